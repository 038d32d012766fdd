/*
 * Lets the user pick where a wallpaper goes. One click handler serves three option views and the
 * title: it compares the clicked view's id with R.id.optionOneView, optionTwoView and
 * optionThreeView, calls the matching DetailActionListener method, and then dismisses.
 */
package com.live.cute.girly.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.AppHelpers;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseDialog;
import com.live.cute.girly.wallpaper.databinding.DialogWallpaperSettingChooserBinding;
import com.live.cute.girly.wallpaper.ui.listener.DetailActionListener;

public final class WallpaperSettingChooserDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {
        public final DialogWallpaperSettingChooserBinding binding;
        public DetailActionListener listener;

        public Builder(FragmentActivity activity) {
            super(activity);
            binding = DialogWallpaperSettingChooserBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(binding.getRoot());
            AppHelpers.applyBottomInset(binding.titleView);
            binding.thirdOptionView.setOnClickListener(this);
            binding.secondOptionView.setOnClickListener(this);
            binding.firstOptionView.setOnClickListener(this);
            binding.titleView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Without a listener, any click still dismisses but reports nothing.
            if (listener != null) {
                int id = v.getId();
                if(id == R.id.optionOneView) {
                    listener.onHomeScreen();
                } else if (id == R.id.optionThreeView) {
                    listener.onLockScreen();
                } else if (id == R.id.optionTwoView){
                    listener.onBothScreens();
                }
            }
            // Runs after the callback for every clicked view, whether its id matched an option or
            // not, so a click on the title only closes the dialog.
            dismiss();
        }

        public void setListener(DetailActionListener listener) {
            this.listener = listener;
        }
    }
}
