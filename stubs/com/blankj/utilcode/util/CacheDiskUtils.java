// Stand-in for blankj utilcode CacheDiskUtils: one file per key under the app's cache dir.
package com.blankj.utilcode.util;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

public final class CacheDiskUtils {
    private static CacheDiskUtils instance;
    private final File dir;
    private final DiskCacheManager manager;

    private CacheDiskUtils(File dir) {
        this.dir = dir;
        manager = dir.isDirectory() || dir.mkdirs() ? new DiskCacheManager(dir) : null;
    }

    /** The cache of the current app. */
    public static synchronized CacheDiskUtils getInstance() {
        File dir = new File(UtilsBridge.getApp().getCacheDir(), "cacheUtils");
        if (instance == null || !instance.dir.equals(dir)) instance = new CacheDiskUtils(dir);
        return instance;
    }

    /** The disk manager, null when the directory cannot be made. */
    public DiskCacheManager getDiskCacheManager() {
        return manager;
    }

    /** Total size, file count and last use per file of the cache directory. */
    public static final class DiskCacheManager {
        public final AtomicLong cacheSize = new AtomicLong();
        public final AtomicInteger cacheCount = new AtomicInteger();
        public final Map<File, Long> lastUsageDates = new ConcurrentHashMap<>();
        private final File dir;

        DiskCacheManager(File dir) {
            this.dir = dir;
            File[] files = dir.listFiles();
            if (files != null) {
                for (File f : files) {
                    cacheSize.addAndGet(f.length());
                    cacheCount.incrementAndGet();
                    lastUsageDates.put(f, f.lastModified());
                }
            }
        }

        /** The file of a key, or null when there is none. */
        public File getFileIfExists(String key) {
            File file = new File(dir, key);
            return file.exists() ? file : null;
        }

        /** Marks a file as used now. */
        public static void updateModify(DiskCacheManager manager, File file) {
            long now = System.currentTimeMillis();
            file.setLastModified(now);
            manager.lastUsageDates.put(file, now);
        }

        void put(String key, byte[] data) {
            File file = new File(dir, key);
            File old = getFileIfExists(key);
            if (old != null) {
                cacheSize.addAndGet(-old.length());
                cacheCount.decrementAndGet();
            }
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(data);
            } catch (IOException ex) {
                ex.printStackTrace();
                return;
            }
            cacheSize.addAndGet(file.length());
            cacheCount.incrementAndGet();
            updateModify(this, file);
        }
    }
}
