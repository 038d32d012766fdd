package app.ads.manager.format;

import android.app.Activity;
import android.content.Context;

import app.ads.manager.AdLog;
import app.ads.manager.AdManager;

import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.ArrayList;
import java.util.List;

public class InterstitialAdManager {
    private static final InterstitialAdManager INSTANCE = new InterstitialAdManager();
    public Context context;
    public List<String> unitIds;
    public List<InterstitialAdLoader> loaders;
    public InterstitialAdLoader defaultLoader;
    public String defaultUnitId;

    public static InterstitialAdManager getInstance() {
        return INSTANCE;
    }

    /**
     * Shows the first loaded ad of the unit loaders, then of the default loader. Returns false
     * when none is shown: the caller then goes on itself; otherwise callback.onAdDismissedFullScreenContent() goes on when the
     * ad is closed. Loaders without an ad start loading again.
     */
    public boolean showAd(Activity activity, FullScreenContentCallback callback, String placement) {
        List<InterstitialAdLoader> all = new ArrayList<>();
        if (loaders != null) {
            all.addAll(loaders);
        }
        if (defaultLoader != null) {
            all.add(defaultLoader);
        }
        boolean shown = false;
        if (activity != null && AdManager.getInstance().enabled) {
            for (InterstitialAdLoader loader : all) {
                if (loader.show(activity, callback)) {
                    shown = true;
                    break;
                }
            }
        }
        for (InterstitialAdLoader loader : all) {
            loader.load();
        }
        AdLog.debug("InterstitialAdManager", placement + " shown=" + shown);
        return shown;
    }
}
