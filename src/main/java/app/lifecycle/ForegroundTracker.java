/*
 * Counts started activities to tell listeners when the app enters and leaves the foreground. The
 * first start (count 0 to 1) calls onForeground with that activity, and the stop that brings the
 * count back to 0 calls onBackground. The guard keeps the count from going below zero. Listeners
 * are kept in a copy-on-write list, so adding or removing one during a callback does not disturb
 * the loop.
 */
package app.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the first activity starts and when the last one stops. */
public class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public static ForegroundTracker instance;
    public final List<ForegroundListener> listeners = new CopyOnWriteArrayList<>();
    private int started;

    public interface ForegroundListener {
        void onForeground(Activity activity);

        void onBackground();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (started++ == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onForeground(activity);
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (started > 0 && --started == 0) {
            for (ForegroundListener listener : listeners) {
                listener.onBackground();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
