/*
 * Builds a reward prompt with two image buttons: the first closes the dialog and then calls the
 * reward listener, and the second only closes it.
 */
package com.live.cute.girly.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.live.cute.girly.wallpaper.base.BaseDialog;
import com.live.cute.girly.wallpaper.databinding.DialogDownloadRewardBinding;
import com.live.cute.girly.wallpaper.ui.listener.RewardClickListener;

public final class DownloadRewardDialog {

    // Prompt offering the reward for a download
    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final DialogDownloadRewardBinding binding;
        public final FragmentActivity activity;
        public RewardClickListener onRewardClickListener;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            // The throwaway FrameLayout gives the inflater a parent for layout params without
            // attaching the view to it; setContentView then places the root.
            binding = DialogDownloadRewardBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(binding.getRoot());

            binding.imageView1.setOnClickListener(view -> {
                dismiss();
                // The listener is read at click time, so it can be assigned after construction.
                // With none set, the tap only dismisses.
                if (onRewardClickListener != null) {
                    onRewardClickListener.onRewardClick();
                }
            });
            binding.imageView2.setOnClickListener(view -> dismiss());
        }

        @Override
        public BaseDialog show() {
            return super.show();
        }
    }
}
