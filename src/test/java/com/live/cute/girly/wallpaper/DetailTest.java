package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.view.View;

import app.remote2.WallpaperDownloader;

import com.live.cute.girly.wallpaper.app.WallpaperSession;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDetailBinding;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDownloadBinding;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDownloadActivity;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
  private final Application app = RuntimeEnvironment.getApplication();

  /** Opens the detail the way a grid tap does and waits for its item. */
  private WallpaperDetailActivity open(int type, int index, boolean favorite) {
    TestSupport.api();
    Activity grid = Robolectric.buildActivity(Activity.class).get();
    WallpaperDetailActivity.start(grid, type, 0, index, favorite);
    Intent intent = shadowOf(grid).getNextStartedActivity();
    WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    TestSupport.await("detail item", () -> detail.material != null);
    return detail;
  }

  private static ActivityWallpaperDetailBinding views(WallpaperDetailActivity detail) {
    return (ActivityWallpaperDetailBinding) detail.binding;
  }

  @Test
  public void servedItemDownloadsWithProgressAndFavouriteIsStored() throws Exception {
    WallpaperDetailActivity detail = open(3, 1, false);
    File file = new File(WallpaperDownloader.getCacheKey(detail.material));
    file.delete();
    ActivityWallpaperDetailBinding v = views(detail);
    LayerDrawable bar = (LayerDrawable) v.detailBottomBinding.actionButton.getBackground();
    assertEquals(0, bar.getDrawable(1).getLevel());
    v.detailBottomBinding.favoriteButton.performClick();
    v.detailBottomBinding.actionButton.performClick();
    IntentForResult page = shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(88, page.requestCode);
    WallpaperDownloadActivity download =
        Robolectric.buildActivity(WallpaperDownloadActivity.class, page.intent).setup().get();
    while (!"100%".contentEquals(v.detailBottomBinding.actionButton.getText())) {
      if (shadowOf(Looper.getMainLooper()).isIdle()) Thread.sleep(10);
      else shadowOf(Looper.getMainLooper()).runOneTask();
    }
    assertEquals(10000, bar.getDrawable(1).getLevel());
    TestSupport.await("apply state", () -> file.exists()
        && detail.getString(R.string.select_btn).contentEquals(v.detailBottomBinding.actionButton.getText()));
    ((ActivityWallpaperDownloadBinding) download.binding).bottomBar.btnDownload.performClick();
    assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
    assertTrue(download.isFinishing());
    shadowOf(detail).receiveResult(page.intent, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(detail.settingChooser.binding.getRoot().isShown());

    WallpaperDetailActivity favourites = open(3, 0, true);
    assertEquals(detail.material.getUniqid(), favourites.material.getUniqid());
    assertTrue(views(favourites).detailBottomBinding.favoriteButton.isSelected());
  }
}
