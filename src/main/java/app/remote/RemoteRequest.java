/*
 * Runs CachedRemoteCall.request for one set of parameters on a background pool and reports to a
 * ResultCallback. execute builds a new Task only when the field is empty or its task's state is
 * above 1, registers it with a pool and starts it. The task waits on the returned future. A null
 * result drops the memory entry and is raised as an error, and every failure is posted to onError
 * and rethrown.
 */
package app.remote;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ThreadUtils;

import java.lang.reflect.Type;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;

import org.json.JSONObject;

public class RemoteRequest<T> {
    /**
     * Set url, params, responseType and cacheEnabled before execute; the task reads them when it
     * runs, not when it is built.
     */
    public String url;
    public JSONObject params;
    public Type responseType;
    /**
     * Passed to request as useCache; false means no memory, disk or timestamp lookups for this
     * call.
     */
    public boolean cacheEnabled = true;

    public ThreadUtils.Task<T> task;
    public final ResultCallback<T> callback;

    public RemoteRequest(@NonNull ResultCallback<T> callback) {
        this.callback = callback;
    }

    /**
     * fromCache is only passed on to onResult; whether a cache is used depends on cacheEnabled.
     */
    public boolean execute(boolean fromCache) {
        // A new task is built only when none exists or its state exceeds 1. Otherwise nothing
        // runs and false is returned.
        if (task == null || task.state.get() > 1) {
            task = new ThreadUtils.Task<T>() {
                @Override
                public T doInBackground() throws Throwable {
                    try {
                    Future<T> future = CachedRemoteCall.request(url, params, responseType, cacheEnabled);
                    T result = future.get();
                    if (result == null) {
                        CachedRemoteCall.takeCached(url, params);
                        throw new Throwable("data error");
                    }
                    // onResult runs on the worker thread. Only isAcceptable and onError are posted
                    // to the main thread, and isAcceptable's return value is not used.
                    callback.onResult(result, fromCache);
                    // The callback publishes its result and errors on the main thread.
                    new Handler(Looper.getMainLooper()).post(() -> callback.isAcceptable(result));
                    return result;
                    } catch (Throwable e) {
                        new Handler(Looper.getMainLooper()).post(() -> callback.onError(String.valueOf(e.getMessage())));
                        // Rethrowing after posting onError lets the Task record the failure
                        // itself.
                        throw e;
                    }
                }
            };
            ExecutorService pool = ThreadUtils.getPoolByTypeAndPriority(-2);
            // a task may only be registered with a pool once
            synchronized (ThreadUtils.TASK_POOL_MAP) {
                if (ThreadUtils.TASK_POOL_MAP.get(task) != null) {
                    Log.e("ThreadUtils", "Task can only be executed once.");
                    // Already registered: returns true without starting it again.
                    return true;
                }
                ThreadUtils.TASK_POOL_MAP.put(task, pool);
            }
            pool.execute(task);
            return true;
        }
        return false;
    }
}
