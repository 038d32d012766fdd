// Stand-in for the Flurry analytics agent (events and its Builder): events go to the log only.
package com.flurry.android;

import android.content.Context;
import android.util.Log;

import java.util.Map;

public final class FlurryAgent {
    static boolean initialized;

    public static boolean isSessionActive() {
        return initialized;
    }

    public static void logEvent(String event, Map<String, String> params) {
        Log.i("Analytics", event + " " + params);
    }

    public static final class Builder {
        public boolean logEnabled;

        public void build(Context context, String apiKey) {
            initialized = true;
            Log.i("Analytics", "init");
        }
    }
}
