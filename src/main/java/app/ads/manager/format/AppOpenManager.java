/*
 * Loads and holds one app-open ad for a single unit, and tracks the activity in front so a caller
 * can show the held ad over it. The constructor registers the object for activity lifecycle
 * callbacks. currentActivity follows the latest started or resumed activity. loadAd starts a
 * request only when none is in flight and no ad is held. Either callback clears the loading flag,
 * so after a failure the next loadAd call can try again. The ad stays in appOpenAd until something
 * clears it, as the dismiss callback does before calling loadAd for the next one.
 */
package app.ads.manager.format;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.ads.manager.AdLog;

import com.google.android.gms.ads.appopen.AppOpenAd;

import com.google.android.gms.ads.AdLoadCallback;

/**
 * Loads the app-open ad of one unit and tracks the activity it would be shown over.
 */
public class AppOpenManager implements Application.ActivityLifecycleCallbacks {
    public static long lastShowTime;
    public static boolean isShowingAd;
    public final String unitId;
    public AppOpenAd appOpenAd;
    public Activity currentActivity;
    /**
     * Stops a second loadAd call during a request from starting another one.
     */
    private boolean loading;

    public AppOpenManager(Application application, String unitId) {
        this.unitId = unitId;
        application.registerActivityLifecycleCallbacks(this);
    }

    public boolean isAdAvailable() {
        return appOpenAd != null;
    }

    public void loadAd() {
        if (loading || isAdAvailable()) {
            return;
        }
        loading = true;
        AppOpenAd.load(unitId, new AdLoadCallback<AppOpenAd>() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                appOpenAd = ad;
                AdLog.debug("AppOpenManager", "Ad loaded.");
            }

            @Override
            public void onAdFailedToLoad(String error) {
                loading = false;
                AdLog.debug("AppOpenManager", "Load failed: " + error);
            }
        });
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        // Clears the field only when the destroyed activity is the tracked one, because a newer
        // activity may already have replaced it.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
    }
}
