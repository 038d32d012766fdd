// Stand-in for the analytics agent (events and its Builder): events go to the log only.
package b.e.a;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class b_2 {
    static boolean initialized;

    public static boolean a() {
        return initialized;
    }

    public static void b(String event, Map<String, String> params) {
        Log.i("Analytics", event + " " + params);
    }

    public static final class a_2 {
        public boolean b_4;

        public void a(Context context, String apiKey) {
            initialized = true;
            Log.i("Analytics", "init");
        }
    }
}
