/*
 * Keeps one PrefsManager per preferences file name, and each one holds the SharedPreferences that
 * the application instance opens for that name. getInstance builds a manager on the first request
 * for a name and returns that same object on every later request.
 */
package lib.common.util.storage;

import android.content.SharedPreferences;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;

import java.util.HashMap;
import java.util.Map;

/** One SharedPreferences file per name, shared with PrefsUtil. */
public class PrefsManager {
    private static final Map<String, PrefsManager> INSTANCES = new HashMap<>();
    public final SharedPreferences preferences;

    private PrefsManager(String name, int mode) {
        preferences = WallGlitterApplication.instance.getSharedPreferences(name, mode);
    }

    /**
     * The class-level lock stops two threads from each building and storing a manager for the same
     * name.
     */
    public static synchronized PrefsManager getInstance(String name, int mode) {
        // The map is keyed by name alone, so a later call with the same name but a different mode
        // gets the first manager, and its mode is ignored.
        PrefsManager manager = INSTANCES.get(name);
        if (manager == null) {
            manager = new PrefsManager(name, mode);
            INSTANCES.put(name, manager);
        }
        return manager;
    }
}
