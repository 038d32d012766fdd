/*
 * Called by DownloadRewardDialog after its reward button dismisses the dialog.
 */
package com.live.cute.girly.wallpaper.ui.listener;

public interface RewardClickListener {
    void onRewardClick();
}
