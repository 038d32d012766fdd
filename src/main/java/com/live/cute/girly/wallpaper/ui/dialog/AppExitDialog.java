/*
 * Builds the exit dialog on BaseDialog.Builder and handles its two button taps in onClick.
 */
package com.live.cute.girly.wallpaper.ui.dialog;

import android.view.View;

import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.base.BaseDialog;

public final class AppExitDialog {

    public static class Builder extends BaseDialog.Builder<Builder> implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int id = v.getId();
            // Both buttons only dismiss the dialog; neither tap leads to any further action.
            if(id == R.id.iv_go_now) {
                dismiss();
            } else if (id == R.id.iv_no_thanks) {
                dismiss();
            }
        }

        protected Builder() {
            // Gives the base builder null in place of an activity.
            super(null);
        }
    }
}
