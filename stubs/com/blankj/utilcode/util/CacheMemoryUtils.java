// Stand-in for blankj utilcode CacheMemoryUtils: named LRU memory caches of entries with a due time.
package com.blankj.utilcode.util;

import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

public final class CacheMemoryUtils {
    /** Caches by name. */
    public static final Map<String, CacheMemoryUtils> CACHE_MAP = new HashMap<>();
    public final LruCache<String, CacheValue> memoryCache;

    public CacheMemoryUtils(String name, LruCache<String, CacheValue> cache) {
        memoryCache = cache;
    }

    /** Puts a value that never expires. */
    public void put(String key, Object value) {
        memoryCache.put(key, new CacheValue(-1L, value));
    }

    /** Entry: a due time in ms (-1 never) and its value. */
    public static final class CacheValue {
        public final long dueTime;
        public final Object value;

        CacheValue(long dueTime, Object value) {
            this.dueTime = dueTime;
            this.value = value;
        }
    }
}
