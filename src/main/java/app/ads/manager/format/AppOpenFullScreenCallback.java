package app.ads.manager.format;

import b.f.b.c.a.b_2;

/**
 * Marks the app-open ad as showing; when it closes, drops it and loads the next one.
 */
public class AppOpenFullScreenCallback extends b_2 {
    private final AppOpenManager manager;

    public AppOpenFullScreenCallback(AppOpenManager manager) {
        this.manager = manager;
    }

    @Override
    public void e() {
        AppOpenManager.isShowingAd = true;
    }

    @Override
    public void b() {
        manager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        manager.loadAd();
    }
}
