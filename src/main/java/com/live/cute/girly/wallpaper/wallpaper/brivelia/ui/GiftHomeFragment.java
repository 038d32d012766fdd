/*
 * Drives the gift screen. initView builds the ad helper, the ViewModel, a three-column gift grid
 * and a pull-to-refresh header, and observeData then feeds the current material images and the
 * loaded list into the views. Each state change funnels into updateGiftViews, which reads the
 * next-available time and switches the button, grey filter and countdown between coming-soon,
 * ready and waiting states. One CountDownTimer lives in countDownTimer: it is cancelled on pause,
 * restarted by onResume through updateGiftViews, and its finish re-runs updateGiftViews. List
 * clicks and the gift button may go through interstitial or rewarded ads before openDetail or
 * claimGiftIfReady run.
 */
package com.live.cute.girly.wallpaper.wallpaper.brivelia.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import lib.common.util.storage.PrefsManager;
import lib.common.util.storage.PrefsUtil;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import app.ads.manager.AdViewPool;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.ads.manager.AdHelper;
import app.ads.manager.format.InterstitialAdManager;
import app.ads.manager.format.RemoteConfig;
import app.remote.ServerClock;
import app.brivelia.callback.BlurTransformation;
import app.brivelia.callback.GiftAdCloseListener;
import app.brivelia.callback.GiftRewardListener;
import app.config.RequestGate;

import com.live.cute.girly.wallpaper.base.BaseFragment;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.adapters.GiftListAdapter;

import java.util.HashMap;
import java.util.List;

/**
 * Gift home fragment: shows the gift entry, the gift list and the claim countdown.
 */
public class GiftHomeFragment extends BaseFragment {
    public GiftViewModel viewModel;
    public AdHelper adHelper;
    public GiftListAdapter adapter;
    public WallPaperMaterial selectedMaterial;
    /**
     * A saturation-0 filter is built once in initView and applied to both gift images to grey them
     * out while the gift cannot be opened.
     */
    public ColorMatrixColorFilter grayFilter;
    /**
     * At most one timer runs: startCountdown cancels any existing one first, and onPause and
     * onFinish null the field.
     */
    public CountDownTimer countDownTimer;

    // Pending state: after an ad, retry the claim or open the detail page; handled in onActivityResult
    public boolean pendingClaim;
    public boolean pendingDetail;
    /**
     * This is the adapter position openDetail uses. onGetGiftClicked resets it to 0, so a claimed
     * gift opens the first entry.
     */
    public int clickedPosition;

    /**
     * Forwards to openDetail, which opens the detail page at the last stored clickedPosition.
     */
    public static void onAdDismissed(GiftHomeFragment fragment) {
        fragment.openDetail();
    }

    /**
     * Static forwarders let outside callers run the fragment's detail and claim steps.
     */
    public static void grantReward(GiftHomeFragment fragment) {
        fragment.claimGiftIfReady();
    }

    /**
     * Creates the fragment with an empty argument Bundle.
     */
    public static GiftHomeFragment newInstance() {
        Bundle args = new Bundle();
        GiftHomeFragment fragment = new GiftHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return FragmentMainGiftBinding.inflate(getLayoutInflater());
    }

    /**
     * Relies on viewModel and adapter, which are both created in initView. Both must exist before
     * these observers run.
     */
    @Override
    public void observeData() {
        // Each emission of the gift list state is handed to the adapter's setShowTime.
        viewModel.giftState.giftList.observe(this, value -> adapter.setShowTime(value));
        // Current gift material
        viewModel.repository.currentMaterialLive.observe(this, wallPaperMaterial -> {
            // The field is stored even when null, and onGiftsLoaded reads it to choose between the
            // waiting and reload messages. A null material leaves the images that were already
            // loaded in place.
            this.selectedMaterial = wallPaperMaterial;
            if (wallPaperMaterial != null) {
                // Both requests load the same small image. closeImage shows it plain with a 300 ms
                // cross-fade, and giftImage shows it as a background passed through
                // BlurTransformation(25).
                RequestBuilder<Drawable> iconRequest = Glide.with(this)
                        .load(wallPaperMaterial.getSmallImg()).placeholder(R.drawable.placeholder_gift);
                iconRequest.transition(DrawableTransitionOptions.withCrossFade(300)).into(((FragmentMainGiftBinding) binding).closeImage);
                RequestBuilder<Drawable> backgroundRequest = Glide.with(this)
                        .load(wallPaperMaterial.getSmallImg()).placeholder(R.drawable.placeholder_gift_pre)
                        .transition(DrawableTransitionOptions.withCrossFade(300)).transform(new BlurTransformation(25));
                backgroundRequest.into(((FragmentMainGiftBinding) binding).giftImage);
            }
        });
        // Each list emission goes through onGiftsLoaded, which also refreshes the gift views.
        viewModel.repository.materialListLive.observe(this, this::onGiftsLoaded);
    }

    @Override
    public void initView() {
        adHelper = AdHelper.getInstance(getContext());
        // The helper is preloaded here, before any click handler can ask it to show a rewarded ad.
        adHelper.preload();

        viewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        ColorMatrix matrix = new ColorMatrix();
        // Saturation 0 turns the matrix into a greyscale filter.
        matrix.setSaturation(0);
        grayFilter = new ColorMatrixColorFilter(matrix);

        ((FragmentMainGiftBinding) binding).giftContainer.setOnClickListener(this::onGetGiftClicked);

        // Gift list
        final int paddingLeft = ((FragmentMainGiftBinding) binding).giftList.getPaddingLeft();
        // Three columns match adapter.columnCount, set below.
        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        // The lookup reads adapter only at layout time, after the field is assigned below. Items
        // of view type 1 span all 3 columns, and every other item takes one cell.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (adapter.getItemViewType(position) == 1) {
                    return 3;
                }
                return 1;
            }
        });
        ((FragmentMainGiftBinding) binding).giftList.setLayoutManager(layoutManager);
        adapter = new GiftListAdapter(requireContext(), -1, true);
        adapter.columnCount = 3;
        adapter.adInterval = 2;
        ((FragmentMainGiftBinding) binding).giftList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
                int position = params.getViewLayoutPosition();
                // The list's left padding is used as the gap. Positions 0 to 2 get no top gap,
                // full-width type 1 rows get only side gaps, and all other cells get the gap on
                // every side.
                if (position < 3) { // first row
                    outRect.set(paddingLeft, 0, paddingLeft, paddingLeft);
                } else if (adapter.getItemViewType(position) == 1) {
                    outRect.set(paddingLeft, 0, paddingLeft, 0);
                } else {
                    outRect.set(paddingLeft, paddingLeft, paddingLeft, paddingLeft);
                }
            }
        });
        ((FragmentMainGiftBinding) binding).giftList.setItemAnimator(null);
        ((FragmentMainGiftBinding) binding).giftList.setAdapter(adapter);
        // Clicks go to onItemClicked with the adapter position and material.
        adapter.setOnItemClickListener(this::onItemClicked);

        ((FragmentMainGiftBinding) binding).refreshLayout.finishRefresh(false);
        ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = false;
        ((FragmentMainGiftBinding) binding).refreshLayout.onMultiListener = new com.scwang.smart.refresh.layout.listener.OnMultiListener() {
            // Pull-to-refresh is enabled only by onGiftsLoaded, when the list is null or no
            // current material exists. Starting the header animation reloads the gifts and swaps
            // the titles.
            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshTarget, int offset, int range) {
                viewModel.repository.listLoader.loadGifts(false);
                ((FragmentMainGiftBinding) binding).titleText.setText(R.string.text_congratulations);
                ((FragmentMainGiftBinding) binding).subtitleText.setText("");
            }
        };
    }

    /**
     * A non-empty list hides the empty-state group, disables refresh and clears both RequestGate
     * flags. An empty list with a current material shows the waiting title. A null list, or no
     * material, enables pull-to-refresh with the thank-you and loading texts.
     */
    public void onGiftsLoaded(List<WallPaperMaterial> list) {
        ((FragmentMainGiftBinding) binding).refreshLayout.finishRefresh();
        if (list != null && list.size() > 0) {
            ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = false;
            RequestGate.requestMade = false;
            RequestGate.refreshRequired = false;
            ((FragmentMainGiftBinding) binding).contentGroup.setVisibility(View.GONE);
        } else {
            ((FragmentMainGiftBinding) binding).contentGroup.setVisibility(View.VISIBLE);
            if (list != null && selectedMaterial != null) {
                ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = false;
                ((FragmentMainGiftBinding) binding).titleText.setText(R.string.wait_congratulations);
                ((FragmentMainGiftBinding) binding).subtitleText.setText("");
            } else {
                // refreshRequired is set only when a request was actually marked as made.
                if (RequestGate.requestMade) RequestGate.refreshRequired = true;
                ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = true;
                ((FragmentMainGiftBinding) binding).titleText.setText(R.string.thank_you);
                ((FragmentMainGiftBinding) binding).subtitleText.setText(R.string.loading);
            }
        }

        // The views are refreshed before the new list is handed to the adapter's differ.
        updateGiftViews();
        adapter.differ.submitList(list);
    }


    /**
     * Opens the detail page for a clicked item, possibly after an interstitial ad gated by remote
     * config. Any exception along the way falls back to opening the detail page directly.
     */
    public void onItemClicked(int position, WallPaperMaterial material) {
        clickedPosition = position;
        pendingDetail = false;
        try {
            if (RemoteConfig.isInPercentage("as_js", "click_as")) {
                int interval = RemoteConfig.getIntConfig("as_js", "click_interval");
                // Current click count from the preferences
                int currentCount = PrefsManager.getInstance("", 0).preferences.getInt("theme_click", 0);
                // An ad is tried on each (interval + 1)th click, counting from zero. With interval
                // 2, counts 0, 3 and 6 try an ad, while 1, 2, 4 and 5 open the detail page at
                // once.
                if (currentCount % (interval + 1) == 0) {
                    if (RemoteConfig.isDisabled("click_st")) {
                        pendingDetail = true;
                        pendingDetail = false;
                        // A false return from showAd opens the detail page here. On true, this
                        // method does not open it.
                        if (!InterstitialAdManager.getInstance().showAd(getActivity(), new GiftAdCloseListener(this), "wallpaper_list")) {
                            openDetail();
                        }
                    } else {
                        pendingDetail = false;
                        // When the ad cannot be shown, open the detail page directly
                        if (!InterstitialAdManager.getInstance().showAd(getActivity(), new GiftAdCloseListener(this), "wallpaper_list")) {
                            pendingDetail = false;
                            openDetail();
                        }
                    }
                } else {
                    openDetail();
                }
                // Save the new click count
                PrefsUtil.saveInt("theme_click", currentCount + 1);
            } else {
                // When the percentage gate is off, the click count is left unchanged.
                openDetail();
            }
        } catch (Exception ignored) {
            openDetail();
        }
    }

    /**
     * Starts the detail activity with material type -2, the value
     * WallpaperDailyGift.getMaterialType returns, at clickedPosition.
     */
    public final void openDetail() {
        WallpaperDetailActivity.start(getContext(), -2, 0, clickedPosition, false);
    }

    /**
     * A positive next-available value goes through a rewarded ad. A value of 0 claims at once and
     * logs gift_event with by_btn. Negative values such as -1 or -2 do nothing.
     */
    public void onGetGiftClicked(View view) {
        clickedPosition = 0;
        long remainingTime = viewModel.getRemainingTime();
        if (remainingTime > 0) {
            // Still waiting: claim through a rewarded ad
            adHelper.showRewardAd(getActivity(), new GiftRewardListener(this));
        } else if (remainingTime == 0) {
            claimGiftIfReady();
            HashMap<String, String> eventParam = new HashMap<>();
            eventParam.put("by_btn", "by_btn");
            com.flurry.android.FlurryAgent.logEvent("gift_event", eventParam);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pendingDetail takes priority over pendingClaim. Each flag is cleared before its step
        // runs, so one result triggers that step once.
        if (pendingDetail) {
            pendingDetail = false;
            openDetail();
        } else if (pendingClaim) {
            pendingClaim = false;
            claimGiftIfReady();
        }
    }

    /**
     * After a successful claim, refreshes the views and opens the detail page.
     */
    public final void claimGiftIfReady() {
        // Nothing changes unless claimGiftSync reports a successful claim.
        if (viewModel.repository.claimGiftSync()) {
            updateGiftViews();
            openDetail();
        }
    }

    /**
     * If the manager is uninitialised or there is no current material, footer and detail are
     * hidden. -2 shows only the footer, and -1 greys and disables the button with coming-soon
     * text. 0 enables and highlights it with the filters removed, and a positive value keeps it
     * enabled but greyed, shows the price and counts down.
     */
    public final void updateGiftViews() {
        if (!viewModel.repository.initialized) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
            return;
        }

        long remainingTime = viewModel.getRemainingTime();
        if (viewModel.repository.currentMaterialLive.getValue() == null) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
        } else if (remainingTime == -2) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
        } else if (remainingTime == -1) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).priceText.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).countText.setText(R.string.text_coming_soon);
            ((FragmentMainGiftBinding) binding).giftContainer.setSelected(false);
            ((FragmentMainGiftBinding) binding).giftContainer.setEnabled(false);
            ((FragmentMainGiftBinding) binding).closeImage.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).giftImage.setColorFilter(grayFilter);
            // Counts down to one day (86,400,000 ms) after lastDayMillis.
            long expiredTime = viewModel.repository.lastDayMillis + 86400000L;
            startCountdown(expiredTime);
        } else if (remainingTime == 0) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).priceText.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).countText.setText(R.string.text_open_now);
            ((FragmentMainGiftBinding) binding).giftContainer.setSelected(true);
            ((FragmentMainGiftBinding) binding).giftContainer.setEnabled(true);
            ((FragmentMainGiftBinding) binding).closeImage.setColorFilter(null);
            ((FragmentMainGiftBinding) binding).giftImage.setColorFilter(null);
        } else if (remainingTime > 0) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).priceText.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).countText.setText(R.string.text_get_s);
            ((FragmentMainGiftBinding) binding).giftContainer.setSelected(false);
            ((FragmentMainGiftBinding) binding).giftContainer.setEnabled(true);
            ((FragmentMainGiftBinding) binding).closeImage.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).giftImage.setColorFilter(grayFilter);
            // The positive value is passed as the countdown's end time, not as a duration, because
            // startCountdown subtracts the current server time from it.
            startCountdown(remainingTime);
        }
    }

    /**
     * Takes an absolute end time in server-clock milliseconds.
     */
    public final void startCountdown(long endMillis) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // No timer starts while the fragment is not resumed. onResume calls updateGiftViews, which
        // starts it again.
        if (!isResumed()) return;
        long nowMillis = ServerClock.Holder.INSTANCE.currentTimeMillis();
        // 30 ms margin
        long timeToExpire = endMillis - nowMillis + 30;
        // For example, an end time 5,000 ms ahead gives 5,030 ms. An end already passed shows 00
        // 00 00 and re-runs updateGiftViews at once instead of starting a timer.
        if (timeToExpire <= 0) {
            updateCountdownText(0);
            countDownTimer = null;
            updateGiftViews();
            return;
        }
        countDownTimer = new CountDownTimer(timeToExpire, 1000) { // ticks every second
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateCountdownText(0);
                // The field is cleared before updateGiftViews so the next state can start a fresh
                // timer.
                countDownTimer = null;
                updateGiftViews();
            }
        };
        countDownTimer.start();
    }

    @SuppressLint("DefaultLocale")
    public final void updateCountdownText(long millisUntilFinished) {
        if (millisUntilFinished <= 0) {
            millisUntilFinished = 0;
        }
        // Adding 500 rounds to the nearest second, so 3,725,400 ms becomes 3,725 s, shown as 01,
        // 02 and 05. Hours are not wrapped, so 100 hours or more shows three digits.
        long totalSeconds = (millisUntilFinished + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        long hours = (totalSeconds / 3600);
        ((FragmentMainGiftBinding) binding).dateText.setText(String.format("%02d", hours));
        ((FragmentMainGiftBinding) binding).timeText.setText(String.format("%02d", minutes));
        ((FragmentMainGiftBinding) binding).statusText.setText(String.format("%02d", seconds));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the click listener and releases the adapter's ad view pool, then nulls the pool
        // so a later call skips the release.
        if (adapter != null) {
            adapter.itemClickListener = null;
            AdViewPool adViewPool = adapter.adPool;
            if (adViewPool != null) {
                adViewPool.release();
                adapter.adPool = null;
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Autoplay stops and the timer is cancelled while paused. onResume restores autoplay and
        // rebuilds the timer through updateGiftViews.
        if (adapter != null) {
            adapter.autoPlay = false;
            adapter.setAutoPlay(false);
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adapter != null) {
            adapter.autoPlay = true;
            adapter.setAutoPlay(true);
        }
        updateGiftViews();
    }

}
