// Stand-in for the Flurry agent's internal event logger: events go to the log only.
package com.flurry.sdk;

import android.util.Log;

import java.util.Map;

public final class EventLogger {
    private static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event, Map<String, String> params, boolean timed, boolean flag) {
        Log.i("Analytics", event + " " + params + " timed=" + timed);
    }
}
