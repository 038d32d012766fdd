// Stand-in for blankj utilcode CacheDiskUtils: one file per key under the app's cache dir.
package b.c.a.b;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class d_2 {
    private static d_2 instance;
    private final File dir;
    private final b_2 manager;

    private d_2(File dir) {
        this.dir = dir;
        manager = dir.isDirectory() || dir.mkdirs() ? new b_2(dir) : null;
    }

    /** getInstance(): the cache of the current app. */
    public static synchronized d_2 b() {
        File dir = new File(a_2.L().getCacheDir(), "cacheUtils");
        if (instance == null || !instance.dir.equals(dir)) instance = new d_2(dir);
        return instance;
    }

    /** The disk manager, null when the directory cannot be made. */
    public b_2 a() {
        return manager;
    }

    /** DiskCacheManager: a total size, b_4 file count, e last use per file. */
    public static final class b_2 {
        public final AtomicLong a = new AtomicLong();
        public final AtomicInteger b_4 = new AtomicInteger();
        public final Map<File, Long> e = new ConcurrentHashMap<>();
        private final File dir;

        b_2(File dir) {
            this.dir = dir;
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    a.addAndGet(f.length());
                    b_4.incrementAndGet();
                    e.put(f, f.lastModified());
                }
            }
        }

        /** The file of a key, or null when there is none. */
        public File c(String key) {
            File file = new File(dir, key);
            return file.exists() ? file : null;
        }

        /** Marks a file as used now. */
        public static void a(b_2 manager, File file) {
            long now = System.currentTimeMillis();
            file.setLastModified(now);
            manager.e.put(file, now);
        }

        void d(String key, byte[] data) {
            File file = new File(dir, key);
            File old = c(key);
            if (old != null) {
                a.addAndGet(-old.length());
                b_4.decrementAndGet();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            a.addAndGet(file.length());
            b_4.incrementAndGet();
            a(this, file);
        }
    }
}
