/*
 * Shows a prompt for the draw-over-other-apps permission, with its message drawn in a gradient of
 * the two app colours. Showing it logs one analytics event. Tapping its button closes the dialog,
 * logs a second event and opens the permission request only when the permission is not already
 * granted.
 */
package com.live.cute.girly.wallpaper.ui.dialog;

import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import app.common.AppHelpers;

import com.blankj.utilcode.util.PermissionUtils;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseDialog;
import com.live.cute.girly.wallpaper.databinding.DialogRequestDrawOverlaysPermissionBinding;
import com.live.cute.girly.wallpaper.utils.TextGradientUtils;

public final class DrawOverlaysPermissionDialog {

    public static final class Builder extends BaseDialog.Builder<Builder> {

        public final DialogRequestDrawOverlaysPermissionBinding binding;
        public final FragmentActivity activity;

        public Builder(FragmentActivity activity) {
            super(activity);
            this.activity = activity;
            binding = DialogRequestDrawOverlaysPermissionBinding.inflate(LayoutInflater.from(activity), new FrameLayout(activity), false);
            setContentView(binding.getRoot());

            int mainColor = getContext().getColor(R.color.app_main);
            int mainColor2 = getContext().getColor(R.color.app_main_2);
            String text = getContext().getString(R.string.request_draw_overlays_permission_text);
            // The gradient runs between the two colours read just above, app_main then app_main_2.
            binding.textView3.setText(TextGradientUtils.createGradientText(text,new int[] {mainColor,mainColor2}, null, 0));
            // Order matters: the dialog is dismissed and "overlay_pm_dialog_btn_require" is passed to
            // AppHelpers.logEvent before the request starts.
            binding.textView1.setOnClickListener(view -> {
                dismiss();
                AppHelpers.logEvent("overlay_pm_dialog_btn_require");
                requestOverlayPermission();
            });
        }

        @Override
        public BaseDialog show() {
            // Logged on every show call, so showing the same builder twice logs the event twice.
            AppHelpers.logEvent("overlay_pm_dialog_show");
            return super.show();
        }


        /**
         * Does nothing when PermissionUtils.isGrantedDrawOverlays() returns true; otherwise clears PermissionUtils.drawOverlaysCallback, then
         * starts PermissionActivityImpl with 3.
         */
        public void requestOverlayPermission() {
            // Checked when the button is tapped rather than when the dialog is built, so a
            // permission granted while the prompt was open starts no request.
            if (!PermissionUtils.isGrantedDrawOverlays()) {
                // Without the permission, ask for it
                PermissionUtils.drawOverlaysCallback = null;
                PermissionUtils.PermissionActivityImpl.start(3);
            }
        }
    }
}
