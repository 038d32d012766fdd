/*
 * Shows a daily gift. The material's small image loads over a placeholder, and a button first
 * shakes a cover image, then turns into a download button that claims the gift. The claimed flag
 * carries this two-step state between clicks; the shake's end listener sets it and swaps which
 * views are visible. presenter, when set, must be a MainActivityHolder, because both the shake
 * listener and the click handler cast it to reach the main activity.
 */
package com.live.cute.girly.wallpaper.wallpaper.brivelia.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.CycleInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseDialog;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.databinding.DialogGiftDailyReceiveBinding;
import app.brivelia.data.GiftManager;
import app.brivelia.callback.GiftAdCallback;
import app.wallpaper.detail.MainActivityHolder;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;

import java.util.HashMap;

public final class DailyGiftReceiveDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {
        public final WallPaperMaterial material;
        public final DialogGiftDailyReceiveBinding binding;

        public Builder(Context context, WallPaperMaterial material) {
            super(context);

            this.material = material;
            binding = DialogGiftDailyReceiveBinding.inflate(LayoutInflater.from(context), new FrameLayout(context), false);
            this.setContentView(binding.getRoot());

            RequestBuilder<Drawable> imageRequest = Glide.with(context)
                    .load(material.getSmallImg()).placeholder(R.drawable.placeholder_gift_dialog);
            imageRequest.into(binding.imageView3);

            // The dialog starts unclaimed: the cover (imageView2) and imageView4 are visible, and
            // the prize card stays hidden until the shake ends.
            claimed = false;
            binding.imageView2.setVisibility(View.VISIBLE);
            binding.imageView4.setVisibility(View.VISIBLE);
            binding.cardView.setVisibility(View.INVISIBLE);

            // Endless spin
            spinAnimation = new RotateAnimation(0f, 360f,
                    Animation.RELATIVE_TO_SELF, 0.5f, // pivotX
                    Animation.RELATIVE_TO_SELF, 0.5f // pivotY
            );
            spinAnimation.setInterpolator(new LinearInterpolator());
            spinAnimation.setDuration(4000);
            // A linear interpolator with infinite repeats gives a constant-speed spin of one full
            // turn every 4000 ms.
            spinAnimation.setRepeatCount(Animation.INFINITE);
            spinAnimation.setFillAfter(true);
            spinAnimation.setStartOffset(0);

            // Shake
            float intensity = 10; // shake angle in degrees
            shakeAnimation = new RotateAnimation(0f, intensity,
                    Animation.RELATIVE_TO_SELF, 0.5f, // pivotX
                    Animation.RELATIVE_TO_SELF, 0.5f // pivotY
            );
            // CycleInterpolator(2) maps progress t to sin(4πt), so the 0..10 rotation becomes a
            // swing between +10 and -10 degrees. That is two full swings of 400 ms each within the
            // 800 ms run, ending back at 0 degrees.
            shakeAnimation.setInterpolator(new CycleInterpolator(2)); // the cycle count sets how often it swings
            shakeAnimation.setDuration(800);
            shakeAnimation.setRepeatCount(0);
            shakeAnimation.setFillAfter(true);
            shakeAnimation.setStartOffset(0);

            shakeAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    // With a presenter set, the main activity's view pager moves to page 4 as soon
                    // as the shake begins. The casts throw if the presenter or its activity
                    // binding is of another type.
                    if (presenter != null) {
                        ((ActivityMainBinding) ((MainActivityHolder) presenter).activity.binding).content.viewPager.setCurrentItem(4);
                    }
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // claimed is set only here, so the second tap that claims the gift is possible
                    // only after the shake has fully run.
                    claimed = true;
                    binding.textView.setEnabled(true);
                    binding.imageView2.clearAnimation();
                    binding.textView.setText(R.string.download_btn);
                    binding.imageView2.setVisibility(View.INVISIBLE);
                    binding.cardView.setVisibility(View.VISIBLE);
                    binding.imageView4.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            binding.imageView1.setOnClickListener(v -> dismiss());
            binding.textView.setOnClickListener(this);
        }

        public final Animation spinAnimation;
        public final Animation shakeAnimation;
        public boolean claimed;
        public GiftAdCallback presenter;

        @Override
        public void onClick(View view) {
            // Only a view whose id is R.id.header_view is handled; a click from any other view
            // does nothing.
            if (view.getId() == R.id.header_view) {
                if (claimed) {
                    // The dialog closes before the event is logged and the gift is claimed.
                    dismiss();
                    if (presenter != null) {
                        MainActivityHolder holder = (MainActivityHolder) presenter;
                        HashMap<String, String> eventParam = new HashMap<>();
                        eventParam.put("by_dialog", "by_dialog");
                        com.flurry.android.FlurryAgent.logEvent("gift_event", eventParam);
                        // The detail screen opens only when claimGiftSync reports success;
                        // otherwise the dialog just closes.
                        if (GiftManager.getInstance().claimGiftSync()) {
                            WallpaperDetailActivity.start(holder.activity, -2, 0, 0, false);
                        }
                    }
                } else {
                    // Disabling the button stops a second tap from restarting the shake midway.
                    // onAnimationEnd enables it again as the download button.
                    binding.textView.setEnabled(false);
                    binding.imageView2.startAnimation(shakeAnimation);
                    binding.imageView4.setVisibility(View.VISIBLE);
                }
            }
        }

    }
}
