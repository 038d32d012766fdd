/*
 * Drives a gift screen from three view-model streams: the gift-list state, the current gift and
 * the material list. It fills a three-column grid and turns the remaining time from GiftViewModel
 * into one of several footer states with an hours/minutes/seconds countdown. refreshButtons is the
 * hub: onGiftsLoaded, purchase, onResume and the timer's finish all call it, and it can start a
 * new timer through startCountdown. A claim goes through purchase, which opens
 * WallpaperDetailActivity with the latest gift only when claimGiftSync succeeds. The timer exists
 * only while the fragment is resumed, since onPause cancels it and startCountdown refuses to start
 * one otherwise.
 */
package com.live.cute.girly.wallpaper.ui.activity.colorwallpaper;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Rect;
import android.os.CountDownTimer;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;

import com.scwang.smart.refresh.layout.api.RefreshHeader;

import com.live.cute.girly.wallpaper.R;
import app.ads.manager.AdViewPool;
import com.live.cute.girly.wallpaper.base.BaseFragment;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.FragmentMainGiftBinding;
import app.config.RequestGate;
import app.remote.ServerClock;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.adapters.GiftListAdapter;
import app.brivelia.callback.BlurTransformation;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftViewModel;

import java.util.HashMap;
import java.util.List;

public class ColorHomeFragment extends BaseFragment {

    /**
     * Created in initView; the span lookup and item decoration read its view types only at layout
     * time, after it has been assigned.
     */
    public GiftListAdapter adapter;

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return FragmentMainGiftBinding.inflate(getLayoutInflater());
    }
    public GiftViewModel viewModel;
    /**
     * Item whose name openDetail logs; set by onItemClick, or by purchase from latestMaterial.
     */
    public WallPaperMaterial selectedMaterial;
    /**
     * Last value of currentMaterialLive, null included; onGiftsLoaded uses it to choose between
     * the waiting text and the loading state.
     */
    public WallPaperMaterial latestMaterial;
    /**
     * Built from a zero-saturation matrix, so views it is applied to draw in grayscale;
     * refreshButtons puts it on both gift images whenever the gift cannot be opened now.
     */
    public ColorMatrixColorFilter grayFilter;

    @Override
    public void observeData() {
        // Each new gift-list state goes straight to the adapter's setShowTime.
        viewModel.giftState.giftList.observe(this, giftState ->
        {

            adapter.setShowTime(giftState);
        });


        viewModel.repository.currentMaterialLive.observe(this, wallpaperGift ->
        {
            // Stored before the null check, so a cleared gift also clears latestMaterial.
            latestMaterial = wallpaperGift;

            // On null the two images keep whatever they last showed.
            if (wallpaperGift != null) {
                // The same small image is loaded twice: sharp into closeImage and blurred with
                // radius 25 into giftImage, each cross-fading over 300 ms from its own
                // placeholder.
                Glide.with(this).load(wallpaperGift.getSmallImg())
                        .placeholder(R.drawable.placeholder_gift)
                        .transition(DrawableTransitionOptions.withCrossFade(300)).into(((FragmentMainGiftBinding) binding).closeImage);
                Glide.with(this)
                        .load(wallpaperGift.getSmallImg())
                        .placeholder(R.drawable.placeholder_gift_pre).transition(DrawableTransitionOptions.withCrossFade(300))
                        .transform(new BlurTransformation(25))
                        .into(((FragmentMainGiftBinding) binding).giftImage);
            }
        });

        viewModel.repository.materialListLive.observe(this, this::onGiftsLoaded);
    }

    /**
     * Passed to WallpaperDetailActivity by openDetail; onBuyClick resets it to 0 and onItemClick
     * sets it to the tapped position.
     */
    public int selectedPosition = 0;

    @Override
    public void initView() {
        viewModel = new ViewModelProvider(this).get(GiftViewModel.class);
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(0f);
        grayFilter = new ColorMatrixColorFilter(colorMatrix);
        ((FragmentMainGiftBinding) binding).giftContainer.setOnClickListener(this::onBuyClick);

        GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 3);
        // View type 1 fills the whole three-column row; every other type takes one cell.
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

        // Matches the span count of 3 given to the grid above.
        adapter.columnCount = 3;
        adapter.adInterval = 2;
        // The list's left padding doubles as the gap placed around items.
        int spacing = ((FragmentMainGiftBinding) binding).giftList.getPaddingLeft();
        ((FragmentMainGiftBinding) binding).giftList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                int pos = ((RecyclerView.LayoutParams) view.getLayoutParams()).getViewLayoutPosition();
                // Positions 0 to 2 form the first row and get no top gap; full-width type 1 rows
                // get only side gaps; every other item gets the gap on all four sides.
                if (pos < 3) {
                    outRect.set(spacing,0,spacing,spacing);
                } else if (adapter.getItemViewType(pos) == 1) {
                    outRect.set(spacing, 0, spacing, 0);
                } else {
                    outRect.set(spacing, spacing, spacing, spacing);
                }
            }
        });
        ((FragmentMainGiftBinding) binding).giftList.setItemAnimator(null);
        ((FragmentMainGiftBinding) binding).giftList.setAdapter(adapter);
        adapter.setOnItemClickListener((position, wallPaperMaterial) -> {
            onItemClick(position, wallPaperMaterial);
        });
        ((FragmentMainGiftBinding) binding).refreshLayout.finishRefresh(false);
        ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = false;
        ((FragmentMainGiftBinding) binding).refreshLayout.onMultiListener = new com.scwang.smart.refresh.layout.listener.OnMultiListener() {
            @Override
            public void onHeaderStartAnimator(RefreshHeader refreshLayout, int num, int total) {
                // Pull-to-refresh starts disabled and onGiftsLoaded enables it only on an empty or
                // missing result, so this reload runs only from that state; it also shows the
                // congratulations title with an empty subtitle.
                viewModel.repository.listLoader.loadGifts(false);
                ((FragmentMainGiftBinding) binding).titleText.setText(R.string.text_congratulations);
                ((FragmentMainGiftBinding) binding).subtitleText.setText("");
            }
        };
    }

    /**
     * Neither flag is acted on until onActivityResult, which clears it before running the matching
     * action.
     */
    public boolean pendingPurchase = false;
    public boolean pendingOpenDetail = false;

    /**
     * At most one timer runs: startCountdown, the timer's own onFinish and onPause all cancel it
     * or drop the reference before a new one can start.
     */
    public CountDownTimer countDownTimer;

    /**
     * The extra 30 ms makes the timer end just after the target rather than just before. For
     * example, a target 10,000 ms past server time gives a 10,030 ms timer ticking every 1,000 ms.
     */
    public final void startCountdown(long targetTimestampMs) {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        // When not resumed, no timer is created and the field stays null, so the countdown text is
        // left as it was.
        if (!isResumed()) {
            return;
        }
        long remaining = targetTimestampMs
                - ServerClock.Holder.INSTANCE.currentTimeMillis()
                + 30L;
        // Target already reached: shows 00 00 00 and recomputes the buttons at once instead of
        // starting a timer.
        if (remaining <= 0) {
            updateCountdownText(0);
            countDownTimer = null;
            refreshButtons();
            return;
        }
        countDownTimer = new CountDownTimer(remaining, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                updateCountdownText(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                updateCountdownText(0);
                countDownTimer = null;
                refreshButtons();
            }
        };
        countDownTimer.start();
    }

    /**
     * A non-empty list hides the empty-state group and turns pull-to-refresh off. An empty or null
     * list shows that group with either the waiting or the loading texts. Either way the buttons
     * are recomputed before the list goes to the adapter's differ.
     */
    public void onGiftsLoaded(List<WallPaperMaterial> gifts) {
        ((FragmentMainGiftBinding) binding).refreshLayout.finishRefresh();

        if (gifts != null && gifts.size() > 0 ) {
            ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = false;
            // The chained assignment clears both gate flags once gifts have arrived.
            RequestGate.requestMade = RequestGate.refreshRequired = false;
            ((FragmentMainGiftBinding) binding).contentGroup.setVisibility(View.GONE);
        } else {
            ((FragmentMainGiftBinding) binding).contentGroup.setVisibility(View.VISIBLE);
            // An empty but non-null list while a current gift exists means waiting, with refresh
            // off. A null list, or no current gift, means loading with pull-to-refresh on, and
            // refreshRequired is set only if a request had already been made.
            if (gifts !=null && latestMaterial != null) {
                ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = false;
                ((FragmentMainGiftBinding) binding).titleText.setText(R.string.wait_congratulations);
                ((FragmentMainGiftBinding) binding).subtitleText.setText("");
            } else {
                if (RequestGate.requestMade) {
                    RequestGate.refreshRequired = true;
                }
                ((FragmentMainGiftBinding) binding).refreshLayout.enableRefresh = true;
                ((FragmentMainGiftBinding) binding).titleText.setText(R.string.thank_you);
                ((FragmentMainGiftBinding) binding).subtitleText.setText(R.string.loading);
            }
        }
        refreshButtons();
        adapter.differ.submitList(gifts);
    }

    /**
     * Resets the selection to 0. A remaining time of 0 or more runs purchase, and only exactly 0
     * also logs gift_event with by_btn; negative values do nothing.
     */
    public void onBuyClick(View view) {
        selectedPosition = 0;
        long remainTime = viewModel.getRemainingTime();
        if (remainTime > 0L) {
            purchase();

        } else if (remainTime == 0L) {
            purchase();
            HashMap<String, String> map = new HashMap<>();
            map.put("by_btn", "by_btn");
            com.flurry.android.FlurryAgent.logEvent("gift_event", map);
        }
    }

    /**
     * Only records the tapped item and position; it does not open the detail screen.
     */
    public void onItemClick(int position, WallPaperMaterial material) {
        selectedMaterial = material;
        selectedPosition = position;
        pendingOpenDetail = false;

    }

    /**
     * The -2 passed first is the value WallpaperColor.getMaterialType returns. selectedMaterial
     * must be set beforehand, because its name is logged after the start.
     */
    public final void openDetail() {

        WallpaperDetailActivity.start(getContext(), -2, 0,
                selectedPosition, false);
        HashMap<String, String> map = new HashMap<>();
        map.put("name", selectedMaterial.getName());
        com.flurry.android.FlurryAgent.logEvent("wallpaper_gift_list_click", map);
    }

    public final void purchase() {
        // Acts only when claimGiftSync returns true. The latest gift becomes the selection before
        // openDetail reads its name.
        if (viewModel.repository.claimGiftSync()) {
            selectedMaterial = latestMaterial;
            refreshButtons();
            openDetail();
        }
    }

    /**
     * Maps state to footer layout. If not initialized or there is no current gift, both groups are
     * hidden. At -2 only the footer shows. At -1 the view shows coming soon, greyed and disabled,
     * with a countdown. At 0 it shows open now, enabled and in colour. Above 0 it is greyed but
     * enabled, shows the price and runs a countdown. Values below -2 leave the views unchanged.
     */
    public final void refreshButtons() {
        if (!viewModel.repository.initialized) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
            return;
        }

        long remainTime = viewModel.getRemainingTime();
        if (viewModel.repository.currentMaterialLive.getValue() == null) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
        } else if (remainTime == -2L) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
        } else if (remainTime == -1L) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).priceText.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).countText.setText(R.string.text_coming_soon);
            ((FragmentMainGiftBinding) binding).giftContainer.setSelected(false);
            ((FragmentMainGiftBinding) binding).giftContainer.setEnabled(false);
            ((FragmentMainGiftBinding) binding).closeImage.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).giftImage.setColorFilter(grayFilter);
            // 86,400,000 ms is 24 hours, so the countdown targets one day after lastDayMillis.
            startCountdown(viewModel.repository.lastDayMillis + 86_400_000L);
        } else if (remainTime == 0L) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).priceText.setVisibility(View.GONE);
            ((FragmentMainGiftBinding) binding).countText.setText(R.string.text_open_now);
            ((FragmentMainGiftBinding) binding).giftContainer.setSelected(true);
            ((FragmentMainGiftBinding) binding).giftContainer.setEnabled(true);
            ((FragmentMainGiftBinding) binding).closeImage.setColorFilter(null);
            ((FragmentMainGiftBinding) binding).giftImage.setColorFilter(null);
        } else if (remainTime > 0L) {
            ((FragmentMainGiftBinding) binding).footerGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).detailGroup.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).priceText.setVisibility(View.VISIBLE);
            ((FragmentMainGiftBinding) binding).countText.setText(R.string.text_get_s);
            ((FragmentMainGiftBinding) binding).giftContainer.setSelected(false);
            ((FragmentMainGiftBinding) binding).giftContainer.setEnabled(true);
            ((FragmentMainGiftBinding) binding).closeImage.setColorFilter(grayFilter);
            ((FragmentMainGiftBinding) binding).giftImage.setColorFilter(grayFilter);
            // Only the -1 and positive cases start a countdown; the 0 case relies on the earlier
            // timer having finished.
            startCountdown(remainTime);
        }
    }

    @SuppressLint("DefaultLocale")
    public final void updateCountdownText(long millisUntilFinished) {
        // Negative input is clamped so the display never goes below 00 00 00.
        if (millisUntilFinished <= 0) {
            millisUntilFinished = 0;
        }
        // Rounds to the nearest second before splitting. For example, 3,725,400 ms becomes 3,725
        // s, shown as 01, 02 and 05.
        long totalSeconds = (millisUntilFinished + 500) / 1000;
        long seconds = totalSeconds % 60;
        long minutes = (totalSeconds / 60) % 60;
        // Hours are not wrapped at 24, so 90,000 s shows 25.
        long hours = totalSeconds / 3600;

        ((FragmentMainGiftBinding) binding).dateText.setText(String.format("%02d", hours));
        ((FragmentMainGiftBinding) binding).timeText.setText(String.format("%02d", minutes));
        ((FragmentMainGiftBinding) binding).statusText.setText(String.format("%02d", seconds));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // pendingOpenDetail wins when both flags are set; each flag is cleared before its action,
        // so one result triggers at most one action.
        if (pendingOpenDetail) {
            pendingOpenDetail = false;
            openDetail();
        } else if (pendingPurchase) {
            pendingPurchase = false;
            purchase();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // adapter is assigned only in initView, hence the check. The ad pool is released and its
        // reference dropped so a later pass skips it.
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
        if (adapter != null) {
            // Both the field and the setter are updated to stop autoplay while paused.
            adapter.autoPlay = false;
            adapter.setAutoPlay(false);
        }
        // Dropping the timer here is why startCountdown must be reached again after resuming.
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
        // Recomputes the footer on every resume, which restarts the countdown in the -1 and
        // positive cases.
        refreshButtons();
    }
}
