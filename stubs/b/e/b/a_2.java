// Stand-in for the analytics agent's internal event logger: events go to the log only.
package b.e.b;

import android.util.Log;

import java.util.Map;

public final class a_2 {
    private static final a_2 INSTANCE = new a_2();

    public static a_2 n() {
        return INSTANCE;
    }

    public void m(String event, Map<String, String> params, boolean timed, boolean flag) {
        Log.i("Analytics", event + " " + params + " timed=" + timed);
    }
}
