package app.ads.manager.format;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Reads Remote Config values. JSON values ("as_js", "adid_js") are parsed once and cached until
 * the cache is cleared after a fetch; plain values ("*_st") are read directly.
 */
public class RemoteConfig {
    public static final Map<String, JSONObject> cache = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    public static JSONObject getJsonObject(String key) {
        JSONObject object = cache.get(key);
        if (object == null) {
            try {
                object = JSON.parseObject(FirebaseRemoteConfig.getInstance().getString(key));
            } catch (Exception e) {
                return null;
            }
            if (object != null) {
                cache.put(key, object);
            }
        }
        return object;
    }

    public static boolean getBoolean(String key, String field) {
        JSONObject object = getJsonObject(key);
        return object != null && object.getBooleanValue(field);
    }

    public static long getLong(String key, String field) {
        JSONObject object = getJsonObject(key);
        return object == null ? 0 : object.getLongValue(field);
    }

    /**
     * -1 when the value or field is missing.
     */
    public static int getIntConfig(String key, String field) {
        JSONObject object = getJsonObject(key);
        return object == null || !object.containsKey(field) ? -1 : object.getIntValue(field);
    }

    /**
     * The field holds a percentage (0-100); true for that share of calls.
     */
    public static boolean isInPercentage(String key, String field) {
        int percent = getIntConfig(key, field);
        return percent > 0 && random.nextInt(100) < percent;
    }

    /**
     * True unless the value is "1" or "true".
     */
    public static boolean isDisabled(String key) {
        String value = FirebaseRemoteConfig.getInstance().getString(key).trim();
        return !"1".equals(value) && !"true".equalsIgnoreCase(value);
    }
}
