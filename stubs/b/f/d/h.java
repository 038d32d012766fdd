// Stand-in for FirebaseApp: initialization keeps the application context.
package b.f.d;

import android.content.Context;

public final class h {
    private static h instance;
    public final Context a;

    private h(Context context) {
        a = context.getApplicationContext();
    }

    public static synchronized h e(Context context) {
        if (instance == null) {
            instance = new h(context);
        }
        return instance;
    }

    public static synchronized h getInstance() {
        if (instance == null) {
            throw new IllegalStateException("FirebaseApp is not initialized");
        }
        return instance;
    }
}
