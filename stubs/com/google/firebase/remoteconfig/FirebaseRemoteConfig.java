// Stand-in for FirebaseRemoteConfig: keeps the defaults the app sets; fetch and activate make
// them the active values; getString reads active values, then defaults.
package com.google.firebase.remoteconfig;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

public final class FirebaseRemoteConfig {
    private static FirebaseRemoteConfig instance;
    public final Context context;
    public final Executor executor = Runnable::run;
    public final ConfigContainer.Cache defaultConfigsCache = new ConfigContainer.Cache();
    public final ConfigFetchHandler fetchHandler;
    private final ConfigContainer.Cache active = new ConfigContainer.Cache();

    private FirebaseRemoteConfig(Context context) {
        this.context = context;
        fetchHandler = new ConfigFetchHandler(context, defaultConfigsCache, executor);
    }

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) {
            instance = new FirebaseRemoteConfig(FirebaseApp.getInstance().applicationContext);
        }
        return instance;
    }

    /** setDefaultsAsync's last step: the stored defaults become a Task<Void>. */
    public static Task<Void> afterDefaultsSet(ConfigContainer defaults) {
        return new Task<>(null);
    }

    /** fetch's last step: the fetched container becomes a Task<Void>. */
    public static Task<Void> afterFetch(ConfigContainer fetched) {
        return new Task<>(null);
    }

    public Task<Boolean> activate() {
        ConfigContainer fetched = fetchHandler.fetchedConfigsCache.current();
        active.put(fetched);
        return new Task<>(fetched != null);
    }

    public String getString(String key) {
        for (ConfigContainer container : new ConfigContainer[]{active.current(), defaultConfigsCache.current()}) {
            if (container != null && container.configs.has(key)) {
                return container.configs.optString(key);
            }
        }
        return "";
    }
}
