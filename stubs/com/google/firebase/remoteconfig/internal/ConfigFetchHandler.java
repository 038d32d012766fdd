// Stand-in for Remote Config's fetch handler: there is no server, so a fetch always succeeds and
// returns the defaults the app has set.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Executor;

public final class ConfigFetchHandler {
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;
    public final Metadata metadata;
    public final ConfigContainer.Cache fetchedConfigsCache = new ConfigContainer.Cache();
    public final Executor executor;
    private final ConfigContainer.Cache defaults;

    public ConfigFetchHandler(Context context, ConfigContainer.Cache defaults, Executor executor) {
        metadata = new Metadata(context.getSharedPreferences("frc_settings", Context.MODE_PRIVATE));
        this.defaults = defaults;
        this.executor = executor;
    }

    public Task<ConfigContainer> fetchIfCacheExpired(long minimumFetchIntervalSeconds, Task<ConfigContainer> cachedFetch) {
        // Both arguments are ignored and no request is made, so the minimum interval never holds
        // back a fetch; the fetched value is null until defaults are set.
        return fetchedConfigsCache.put(defaults.current());
    }

    public static final class Metadata {
        public final SharedPreferences frcMetadata;

        Metadata(SharedPreferences preferences) {
            frcMetadata = preferences;
        }
    }
}
