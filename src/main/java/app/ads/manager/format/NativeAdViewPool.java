/*
 * Fills the containers of an AdViewPool with native ads. Each load requests one ad through
 * NativeAdLoader and hands the pool a TextView with the ad's headline, or null on failure. Null
 * makes the pool clear the container's tag so it can be tried again.
 */
package app.ads.manager.format;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.ads.manager.AdLog;
import app.ads.manager.AdViewPool;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.function.Consumer;

public class NativeAdViewPool extends AdViewPool {

    public NativeAdViewPool(Context context) {
        super(context);
    }

    @Override
    protected void load(Consumer<View> onResult) {
        NativeAdLoader.load(new AdLoadCallback<NativeAd>() {
            @Override
            public void onAdLoaded(NativeAd ad) {
                // Only the headline is shown; no other asset of the ad is used.
                TextView view = new TextView(context);
                view.setText(ad.getHeadline());
                onResult.accept(view);
            }

            @Override
            public void onAdFailedToLoad(String error) {
                AdLog.debug("NativeAdViewPool", error);
                onResult.accept(null);
            }
        });
    }
}
