/*
 * Covers the glitter live wallpaper engine and the wallpaper editor screen. Wallpapers are
 * downloaded from the local API through WallpaperDownloader and their paths stored in
 * WallpaperSettings. The engine is driven by hand through its lifecycle with a proxy SurfaceHolder
 * whose Canvas records the last bitmap drawn. The editor tests change the preview settings,
 * confirm or cancel, and check what persists and what the detail screen's apply copies into the
 * store the service reads. WallpaperSettings caches its instances; clearing that cache makes the
 * next forX call read from storage, which is how persistence is checked.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.os.Looper;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.download.WallpaperDownloader;
import app.settings.WallpaperSettings;

import app.state.AppState;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDetailBinding;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperGlitterDetailNoanimBinding;
import com.live.cute.girly.wallpaper.service.GlitterWallpaperService;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperGlitterDetailNoAnimActivity;
import com.tencent.mmkv.MMKV;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ServiceAndEditorTest {
  /**
   * Colour the engine test expects at pixel 0,0 once pink.png is drawn; LILAC plays the same role
   * for lilac.png.
   */
  static final int PINK = 0xFFFFB6C1;
  static final int LILAC = 0xFFC8A2C8;

  @Before
  public void freshStores() {
    // Cached settings from another test would hide what was stored, so each test starts with an
    // empty cache.
    WallpaperSettings.instances.clear();
  }

  /** A served type-1 item, downloaded from the API stand-in the way the app downloads it. */
  static RemoteWallpaperMaterial downloaded(int type, String file) {
    RemoteWallpaperMaterial material = new RemoteWallpaperMaterial();
    // The id is built from the file name, so each file is a distinct item with its own download
    // path.
    material.uniqid = "w_" + file;
    material.name = file;
    material.type = type;
    // Both image URLs point at the same file on the local server.
    material.big_image = material.data_url = TestSupport.api().url() + "/files/" + file;
    WallpaperDownloader.startDownload(material);
    // The download runs in the background; await pumps the main looper until the file is reported
    // downloaded, or fails after 15 seconds.
    TestSupport.await("download of " + file, () -> WallpaperDownloader.isDownloaded(material));
    return material;
  }

  /** What the "home" apply stores: the live wallpaper's settings. */
  static void applyHome(int type, String path) {
    // The instance written here is the forLock one; type and path are set before prepare() runs.
    WallpaperSettings home = WallpaperSettings.forLock();
    home.type = type;
    home.path = path;
    home.prepare();
  }

  @Test
  public void engineDrawsStoredWallpaperAndFollowsChanges() {
    applyHome(1, WallpaperDownloader.getDownloadPath(downloaded(1, "pink.png")));
    // Clearing the cache makes the engine load the settings from storage instead of sharing the
    // instance just written.
    WallpaperSettings.instances.clear();
    Bitmap[] drawn = new Bitmap[1];
    // A canvas over a 90 by 160 bitmap that records the bitmap passed to drawBitmap(Bitmap,
    // Matrix, Paint) instead of drawing it; only that overload is captured.
    Canvas canvas = new Canvas(Bitmap.createBitmap(90, 160, Bitmap.Config.ARGB_8888)) {
      @Override
      public void drawBitmap(Bitmap bitmap, Matrix matrix, Paint paint) {
        drawn[0] = bitmap;
      }
    };
    // lockCanvas hands back the recording canvas; every other call through the proxy returns null.
    SurfaceHolder holder = (SurfaceHolder) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[] {SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
    WallpaperService.Engine engine = Robolectric.setupService(GlitterWallpaperService.class).onCreateEngine();
    // Drives the engine as the system would, in order: create, surface created, surface changed to
    // 90 by 160, then visible.
    engine.onCreate(holder);
    engine.onSurfaceCreated(holder);
    engine.onSurfaceChanged(holder, PixelFormat.RGBA_8888, 90, 160);
    engine.onVisibilityChanged(true);
    TestSupport.await("pink drawn", () -> drawn[0] != null && drawn[0].getPixel(0, 0) == PINK);

    // The new path is stored while the engine runs; the test expects hiding and showing it again
    // to make it draw the new wallpaper.
    applyHome(1, WallpaperDownloader.getDownloadPath(downloaded(1, "lilac.png")));
    engine.onVisibilityChanged(false);
    engine.onVisibilityChanged(true);
    TestSupport.await("lilac drawn", () -> drawn[0].getPixel(0, 0) == LILAC);

    // A video: no GL here, but the engine's own handling must not fail.
    applyHome(3, WallpaperDownloader.getDownloadPath(downloaded(3, "live.mp4")));
    engine.onVisibilityChanged(true);
    engine.onVisibilityChanged(false);
    engine.onSurfaceDestroyed(holder);
    engine.onDestroy();
  }

  @Test
  public void editorConfirmPersistsAndApplyCarriesItCancelRestores() throws Exception {
    // Opens a detail screen and waits for its material's download before the preview button is
    // used.
    WallpaperDetailActivity detail = DetailTest.open(1, 0, false);
    WallpaperDownloader.startDownload(detail.material);
    TestSupport.await("download", () -> WallpaperDownloader.isDownloaded(detail.material));
    ((ActivityWallpaperDetailBinding) detail.binding).detailBottomBinding.previewButton.performClick();
    ShadowActivity.IntentForResult edit = shadowOf(detail).getNextStartedActivityForResult();
    // The preview button must start the editor for a result with request code 88.
    assertEquals(88, edit.requestCode);
    ActivityWallpaperGlitterDetailNoanimBinding editorViews = (ActivityWallpaperGlitterDetailNoanimBinding)
        Robolectric.buildActivity(WallpaperGlitterDetailNoAnimActivity.class, edit.intent).setup().get().binding;
    WallpaperSettings preview = WallpaperSettings.forPreview();
    // The starting values are read first so the checks hold whatever values earlier tests or
    // defaults left behind.
    boolean invert = preview.useInvert;
    int size = preview.sizeProgress;
    ((CheckBox) editorViews.glitterAdjustView.findViewById(R.id.checkBoxFirst)).performClick();
    assertEquals(!invert, preview.useInvert);
    // Selects the adjust view's second tab before the seek bar is moved.
    editorViews.glitterAdjustView.tabLayout.getChildAt(1).performClick();
    ((SeekBar) editorViews.glitterAdjustView.findViewById(R.id.seekBar)).setProgress(size + 17);
    assertEquals(size + 17, preview.sizeProgress);
    editorViews.btnConfirm.performClick();
    Activity editor = (Activity) editorViews.getRoot().getContext();
    assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    assertTrue(editor.isFinishing());
    // Clearing the cache and reading again shows that confirm wrote the edits to storage, not only
    // to the cached object.
    WallpaperSettings.instances.clear();
    WallpaperSettings stored = WallpaperSettings.forPreview();
    assertEquals(!invert, stored.useInvert);
    assertEquals(size + 17, stored.sizeProgress);

    // Back on the detail, the action button comes again: "home" carries the edits into the
    // store that the wallpaper service reads.
    shadowOf(detail).receiveResult(edit.intent, Activity.RESULT_OK, null);
    // Delivers the editor's result and gives the detail 300 ms of looper time to react and show
    // its setting chooser.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    detail.settingChooser.binding.firstOptionView.performClick();
    MMKV live = WallpaperSettings.forLock().store;
    // The store the service reads must now hold the edited values under use_invert and
    // size_progress.
    assertEquals(!invert, live.decodeBool("use_invert", invert));
    assertEquals(size + 17, live.getInt("size_progress", 0));

    editorViews = openEditor(downloaded(1, "pink.png"));
    ((CheckBox) editorViews.glitterAdjustView.findViewById(R.id.checkBoxFirst)).performClick();
    // stored is still the cached preview instance, so the new editor's toggle changes it at once,
    // from !invert back to invert.
    assertEquals(invert, stored.useInvert);
    editorViews.btnCancel.performClick();
    editor = (Activity) editorViews.getRoot().getContext();
    assertTrue(editor.isFinishing());
    assertEquals(Activity.RESULT_CANCELED, shadowOf(editor).getResultCode());
    // Cancel restores the confirmed value both in the cached instance and, after the cache is
    // cleared, in storage.
    assertEquals(!invert, stored.useInvert);
    WallpaperSettings.instances.clear();
    assertEquals(!invert, WallpaperSettings.forPreview().useInvert);

    // The custom item's editor shows the user's picture.
    String picture = WallpaperDownloader.getDownloadPath(detail.material);
    // The custom item's editor loads the path held in AppState, here the picture downloaded above.
    AppState.Holder.INSTANCE.setPath(picture);
    RemoteWallpaperMaterial custom = new RemoteWallpaperMaterial();
    custom.setName("Add_Wallpaper");
    editorViews = openEditor(custom);
    Object request = editorViews.ivWallpaper.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    Field model = request.getClass().getDeclaredField("model");
    model.setAccessible(true);
    assertEquals(picture, model.get(request));
    editorViews.btnCancel.performClick();
    AppState.Holder.INSTANCE.setPath(null); // the state singleton outlives this test
  }

  @Test
  public void editorRecreatedLetsGoOfTheDownloader() {
    // A bare Activity acts as the caller, so start() can be invoked without a detail screen.
    Activity detail = Robolectric.setupActivity(Activity.class);
    WallpaperGlitterDetailNoAnimActivity.start(detail, downloaded(1, "pink.png"));
    ActivityController<WallpaperGlitterDetailNoAnimActivity> editor = Robolectric.buildActivity(
        WallpaperGlitterDetailNoAnimActivity.class, shadowOf(detail).getNextStartedActivityForResult().intent).setup();
    WallpaperGlitterDetailNoAnimActivity first = editor.get();
    // recreate destroys the first instance and builds a new one; the destroyed instance must no
    // longer be registered as a downloader listener.
    editor.recreate();
    assertFalse(WallpaperDownloader.Holder.INSTANCE.listeners.contains(first));
  }

  /** The detail screen's "edit": start() for request 88. */
  static ActivityWallpaperGlitterDetailNoanimBinding openEditor(RemoteWallpaperMaterial material) {
    // Starts the editor from a bare activity and builds it from the captured intent; the
    // not-finishing check shows the editor accepted the material.
    Activity detail = Robolectric.setupActivity(Activity.class);
    WallpaperGlitterDetailNoAnimActivity.start(detail, material);
    ShadowActivity.IntentForResult next = shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(88, next.requestCode);
    WallpaperGlitterDetailNoAnimActivity editor =
        Robolectric.buildActivity(WallpaperGlitterDetailNoAnimActivity.class, next.intent).setup().get();
    assertFalse(editor.isFinishing());
    return (ActivityWallpaperGlitterDetailNoanimBinding) editor.binding;
  }
}
