// Stand-in for blankj utilcode CacheMemoryUtils: named LRU memory caches of entries with a due time.
package b.c.a.b;

import androidx.collection.LruCache;

import java.util.HashMap;
import java.util.Map;

public final class f_2 {
    /** Caches by name. */
    public static final Map<String, f_2> c = new HashMap<>();
    public final LruCache<String, a_2> b;

    public f_2(String name, LruCache<String, a_2> cache) {
        b = cache;
    }

    /** put(key, value): never expires. */
    public void a(String key, Object value) {
        b.put(key, new a_2(-1L, value));
    }

    /** Entry: a due time in ms (-1 never), b value. */
    public static final class a_2 {
        public final long a;
        public final Object b;

        a_2(long dueTime, Object value) {
            a = dueTime;
            b = value;
        }
    }
}
