// Stand-in for the Play services Task: a result or an error, continuations, and complete
// listeners called on the main thread.
package b.f.b.c.l;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.Function;
import java.util.function.Supplier;

public class g_2<T> {
    private final List<Runnable> waiting = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception error;

    private g_2() {
    }

    public g_2(T result) {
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

    public synchronized boolean l() {
        return complete && error == null;
    }

    public <R> g_2<R> g(Executor executor, Function<g_2<T>, g_2<R>> continuation) {
        g_2<R> next = new g_2<>();
        whenDone(() -> executor.execute(() -> next.follow(() -> continuation.apply(this))));
        return next;
    }

    public <R> g_2<R> m(Function<T, g_2<R>> continuation) {
        return n(Runnable::run, continuation);
    }

    public <R> g_2<R> n(Executor executor, Function<T, g_2<R>> continuation) {
        g_2<R> next = new g_2<>();
        whenDone(() -> {
            if (error != null) {
                next.set(null, error);
            } else {
                executor.execute(() -> next.follow(() -> continuation.apply(result)));
            }
        });
        return next;
    }

    public g_2<T> b(c_2<T> listener) {
        whenDone(() -> new Handler(Looper.getMainLooper()).post(() -> listener.a(this)));
        return this;
    }

    private void follow(Supplier<g_2<T>> source) {
        try {
            g_2<T> inner = source.get();
            inner.whenDone(() -> set(inner.result, inner.error));
        } catch (Exception e) {
            set(null, e);
        }
    }
}
