/*
 * Each action draws the detail image view over the activity's background color into a bitmap,
 * saves it under a directory from RequestGate, and applies the saved file. Home uses wallpaperPath
 * with the static apply, and lock uses sharePath with the live apply and true. Both uses
 * setWallpaperPath, running the live apply with false and then the static apply. The three methods
 * repeat the same capture-and-save steps and differ only in directory and apply calls.
 */
package app.wallpaper.detail;

import app.config.RequestGate;

import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDetailBinding;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.listener.DetailActionListener;

import shared.util.FileUtils;

import java.io.File;

public class WallpaperSaveActions implements DetailActionListener {
    public final WallpaperDetailActivity activity;

    public WallpaperSaveActions(WallpaperDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onHomeScreen() {
        String directory = RequestGate.wallpaperPath;
        File file = new File(FileUtils.addSuffix(directory, ".png"));
        // The parent folder of the path with a .png suffix is created first, so the save has an
        // existing folder to write into.
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        // The apply call receives the path returned by saveBitmapToFile, not the directory.
        String savedPath = WallpaperDetailActivity.saveBitmapToFile(directory, WallpaperDetailActivity.captureView(activity, ((ActivityWallpaperDetailBinding) activity.binding).imageView, activity.backgroundColor));
        WallpaperDetailActivity.applyAsWallpaperFromPath(activity, savedPath);
    }

    @Override
    public void onBothScreens() {
        String directory = RequestGate.setWallpaperPath;
        File file = new File(FileUtils.addSuffix(directory, ".png"));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String savedPath = WallpaperDetailActivity.saveBitmapToFile(directory, WallpaperDetailActivity.captureView(activity, ((ActivityWallpaperDetailBinding) activity.binding).imageView, activity.backgroundColor));
        WallpaperDetailActivity.applyAsLiveFromPath(activity, false, savedPath);
        WallpaperDetailActivity.applyAsWallpaperFromPath(activity, savedPath);
    }

    @Override
    public void onLockScreen() {
        String directory = RequestGate.sharePath;
        File file = new File(FileUtils.addSuffix(directory, ".png"));
        if (!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        String savedPath = WallpaperDetailActivity.saveBitmapToFile(directory, WallpaperDetailActivity.captureView(activity, ((ActivityWallpaperDetailBinding) activity.binding).imageView, activity.backgroundColor));
        WallpaperDetailActivity.applyAsLiveFromPath(activity, true, savedPath);
    }
}
