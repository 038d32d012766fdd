package lib.stats.events;

import java.util.HashMap;
import java.util.Map;

/** Sends an analytics event through the analytics logger. */
public class EventTracker {
    public static void logEvent(String event, Map<String, String> params) {
        com.flurry.android.FlurryAgent.logEvent(event, params == null ? new HashMap<>() : new HashMap<>(params));
    }
}
