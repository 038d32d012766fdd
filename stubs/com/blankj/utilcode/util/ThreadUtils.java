// Stand-in for blankj utilcode ThreadUtils: pools by type and the one-shot task they run.
package com.blankj.utilcode.util;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadUtils {
    /** Pool each running task was handed to. */
    public static final Map<Task<?>, ExecutorService> TASK_POOL_MAP = new HashMap<>();
    private static final Map<Integer, ExecutorService> POOLS = new HashMap<>();

    /** Pool for a type: -2 cached, -1 single, n > 0 fixed with n threads. */
    public static synchronized ExecutorService getPoolByTypeAndPriority(int type) {
        ExecutorService pool = POOLS.get(type);
        if (pool == null) {
            ThreadFactory daemon = r -> {
                Thread t = new Thread(r, "utils-pool" + type);
                t.setDaemon(true);
                return t;
            };
            pool = type == -2 ? Executors.newCachedThreadPool(daemon) : Executors.newFixedThreadPool(type > 0 ? type : 1, daemon);
            POOLS.put(type, pool);
        }
        return pool;
    }

    /** Task: doInBackground() runs on the pool; state is 0 new, 1 running, 2 failed, 3 done. */
    public abstract static class Task<T> implements Runnable {
        public final AtomicInteger state = new AtomicInteger();

        public abstract T doInBackground() throws Throwable;

        @Override
        public void run() {
            if (!state.compareAndSet(0, 1)) return;
            try {
                doInBackground();
                state.set(3);
            } catch (Throwable t) {
                state.set(2);
                Log.e("ThreadUtils", "task failed", t);
            } finally {
                synchronized (TASK_POOL_MAP) {
                    TASK_POOL_MAP.remove(this);
                }
            }
        }
    }
}
