package app.ads.manager.format;

import com.google.android.gms.ads.FullScreenContentCallback;

/**
 * Marks the app-open ad as showing; when it closes, drops it and loads the next one.
 */
public class AppOpenFullScreenCallback extends FullScreenContentCallback {
    private final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
