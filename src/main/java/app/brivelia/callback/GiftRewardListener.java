/*
 * Handles the end of the gift reward flow driven by AdHelper. When a reward ad finishes, the gift
 * is granted only if the ad was shown, and a Flurry event is logged either way. When the reward is
 * clicked, an interstitial is tried instead, and the gift is granted once that ad is dismissed.
 * Every grant goes through GiftHomeFragment.grantReward with the fragment held here.
 */
package app.brivelia.callback;

import android.widget.Toast;

import com.live.cute.girly.wallpaper.ads.manager.AdHelper;
import app.ads.manager.format.InterstitialAdManager;
import app.ads.manager.format.RemoteConfig;

import com.flurry.android.FlurryAgent;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

import java.util.HashMap;

public class GiftRewardListener extends AdHelper.Callback {
    public final GiftHomeFragment fragment;

    public GiftRewardListener(GiftHomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAdFinished(boolean show) {
        if (show) {
            GiftHomeFragment.grantReward(fragment);
        }
        HashMap<String, String> params = new HashMap<>();
        // by_ad holds "true" or "false", so the event records which path ended the flow.
        params.put("by_ad", String.valueOf(show));
        FlurryAgent.logEvent("gift_event", params);
    }

    @Override
    public void onRewardClick() {
        // In both branches the gift is granted only from the dismiss callback. When showAd returns
        // false, no ad appears, nothing is granted, and the gift_toast004 message is shown
        // instead.
        if (RemoteConfig.isDisabled("no_reward_st")) {
            fragment.pendingClaim = true;
            fragment.pendingClaim = false;
            if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new com.google.android.gms.ads.FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    GiftHomeFragment.grantReward(fragment);
                }
            }, "gift_reward_inter")) {
                Toast.makeText(fragment.context, R.string.gift_toast004, Toast.LENGTH_SHORT).show();
            }
        } else {
            fragment.pendingClaim = false;
            if (!InterstitialAdManager.getInstance().showAd(fragment.getActivity(), new com.google.android.gms.ads.FullScreenContentCallback() {
                @Override
                public void onAdDismissedFullScreenContent() {
                    GiftHomeFragment.grantReward(fragment);
                }
            }, "gift_reward_inter")) {
                fragment.pendingClaim = false;
                Toast.makeText(fragment.context, R.string.gift_toast004, Toast.LENGTH_SHORT).show();
            }
        }
    }
}
