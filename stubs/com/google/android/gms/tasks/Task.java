// Stand-in for the Play services Task: a result or an error, continuations, and complete
// listeners called on the main thread.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.function.Supplier;

/**
 * Runs the continuation on the thread that completes this task, while Play services runs this
 * overload on the main thread.
 */
public class Task<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    private Task() {
    }

    public Task(T result) {
        complete = true;
        this.result = result;
    }

    private void set(T result, Exception error) {
        List<Runnable> run;
        synchronized (this) {
            complete = true;
            this.result = result;
            this.error = error;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        run.forEach(Runnable::run);
    }

    private void whenDone(Runnable action) {
        synchronized (this) {
            if (!complete) {
                waiting.add(action);
                return;
            }
        }
        action.run();
    }

    public synchronized boolean isSuccessful() {
        return complete && error == null;
    }

    public <R> Task<R> continueWithTask(Executor executor, Function<Task<T>, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenDone(() -> executor.execute(() -> next.follow(() -> continuation.apply(this))));
        return next;
    }

    public <R> Task<R> onSuccessTask(Function<T, Task<R>> continuation) {
        // Calls the continuation inline on the completing thread, where Play services would post
        // it to the main thread.
        return onSuccessTask(Runnable::run, continuation);
    }

    public <R> Task<R> onSuccessTask(Executor executor, Function<T, Task<R>> continuation) {
        Task<R> next = new Task<>();
        whenDone(() -> {
            if (error != null) {
                next.set(null, error);
            } else {
                executor.execute(() -> next.follow(() -> continuation.apply(result)));
            }
        });
        return next;
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this)));
        return this;
    }

    private void follow(Supplier<Task<T>> source) {
        try {
            Task<T> inner = source.get();
            inner.whenDone(() -> set(inner.result, inner.error));
        } catch (Exception e) {
            set(null, e);
        }
    }
}
