// Stand-in for Remote Config's ConfigContainer, its Builder, and the cache holding one container.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.Date;

public final class ConfigContainer {
    public final JSONObject configs;

    /**
     * Keeps only configs and drops the fetch time, experiments and personalization, all of which
     * Remote Config's container stores.
     */
    public ConfigContainer(JSONObject configs, Date fetchTime, JSONArray abtExperiments, JSONObject personalization) {
        this.configs = configs;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public static final class Builder {
        public JSONObject configsJson = new JSONObject();
        public Date fetchTime = new Date(0L);
        public JSONArray abtExperiments = new JSONArray();
        public JSONObject personalizationMetadata = new JSONObject();
    }

    public static final class Cache {
        private volatile ConfigContainer current;

        public Task<ConfigContainer> put(ConfigContainer container) {
            current = container;
            return new Task<>(container);
        }

        public Task<ConfigContainer> get() {
            return new Task<>(current);
        }

        public ConfigContainer current() {
            return current;
        }
    }
}
