/*
 * Robolectric tests that drive WallpaperDetailActivity the way a user would. open builds the
 * detail from the intent that WallpaperDetailActivity.start records on a bare host activity, and
 * tap sends real touch events through the window so that hit-testing decides which control reacts.
 * Each test clicks bottom-bar controls and follows the chain of activities started for a result:
 * the download page with request code 88 and the live-wallpaper picker with 153. Each of these is
 * built from its recorded intent, and results are fed back with receiveResult. Stored choices are
 * read back from WallpaperSettings' MMKV stores and AppState, and TestSupport.await polls wherever
 * the item or a download completes after the triggering call returns.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.SeekBar;

import app.config.RequestGate;
import app.download.WallpaperDownloader;
import app.settings.WallpaperSettings;

import app.state.AppState;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDetailBinding;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperDownloadBinding;
import com.live.cute.girly.wallpaper.databinding.ActivityWallpaperGlitterDetailNoanimBinding;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDownloadActivity;
import com.live.cute.girly.wallpaper.views.colorview.CustomImageview;
import com.tencent.mmkv.MMKV;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DetailTest {
  /**
   * Shared application context, used for resource strings, the package manager and permission
   * grants.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /** Opens the detail the way a grid tap does and waits for its item. */
  static WallpaperDetailActivity open(int type, int index, boolean favorite) {
    TestSupport.api();
    // Emptying the download directory makes every open start with no downloaded files, so checks
    // on file.exists() or download progress see a fresh download and not a file an earlier test
    // left behind; listFiles returns null when the directory is absent, which the loop guard
    // covers.
    File[] downloads = new File(RequestGate.downloadDir).listFiles();
    for (int i = 0; downloads != null && i < downloads.length; i++) downloads[i].delete();
    // A bare Activity is enough to launch from, since only the intent that start() records on it
    // is used.
    Activity grid = Robolectric.buildActivity(Activity.class).get();
    WallpaperDetailActivity.start(grid, type, 0, index, favorite);
    // Under Robolectric, start() only records the intent, so the detail is built from exactly the
    // extras start() wrote.
    Intent intent = shadowOf(grid).getNextStartedActivity();
    // setup() takes the activity through create, start and resume, but the item arrives later,
    // hence the await on material.
    WallpaperDetailActivity detail = Robolectric.buildActivity(WallpaperDetailActivity.class, intent).setup().get();
    TestSupport.await("detail item", () -> detail.material != null);
    return detail;
  }

  /** A finger's tap at the view's on-screen centre, through the window as the system delivers it. */
  static void tap(Activity activity, View view) {
    // getLocationInWindow gives the top-left corner in window coordinates, and half the size is
    // added to reach the centre; a 200x120 view at (100, 1800) is tapped at (200, 1860).
    int[] at = new int[2];
    view.getLocationInWindow(at);
    float x = at[0] + view.getWidth() / 2f;
    float y = at[1] + view.getHeight() / 2f;
    long t = SystemClock.uptimeMillis();
    // Dispatching to the decor view, not the target, lets the window choose the receiver, so a
    // control covered by another view would lose the tap.
    View window = activity.getWindow().getDecorView();
    window.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
    window.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    // A View's click runs from a callback posted on ACTION_UP, so the main looper is idled before
    // the caller checks the result.
    shadowOf(Looper.getMainLooper()).idle();
  }

  private static ActivityWallpaperDetailBinding views(WallpaperDetailActivity detail) {
    return (ActivityWallpaperDetailBinding) detail.binding;
  }

  @Test
  public void servedItemDownloadsWithProgressAndFavouriteIsStored() throws Exception {
    WallpaperDetailActivity detail = open(3, 1, false);
    // Type 3 at index 1 in normal mode resolves to the item named "Pink Live".
    assertEquals("Pink Live", detail.material.getName());
    File file = new File(WallpaperDownloader.getDownloadPath(detail.material));
    ActivityWallpaperDetailBinding views = views(detail);
    // Layer 1 of the action button's background carries download progress as its drawable level,
    // which runs from 0 to 10000, so "100%@10000" below means the text read 100% while the bar was
    // full.
    LayerDrawable bar = (LayerDrawable) views.detailBottomBinding.actionButton.getBackground();
    assertEquals(0, bar.getDrawable(1).getLevel());
    List<String> shown = new ArrayList<>();
    // Each text change is recorded together with the bar level at that moment, so text and
    // progress are checked together.
    views.detailBottomBinding.actionButton.addTextChangedListener(new TextWatcher() {
      public void beforeTextChanged(CharSequence s, int a, int b, int c) {}
      public void onTextChanged(CharSequence s, int a, int b, int c) {}
      public void afterTextChanged(Editable s) {
        shown.add(s + "@" + bar.getDrawable(1).getLevel());
      }
    });
    // The item is favourited before the download so that the favourites-mode open at the end can
    // find it.
    views.detailBottomBinding.favoriteButton.performClick();
    views.detailBottomBinding.actionButton.performClick();
    // The action click must start the download page for a result with code 88.
    IntentForResult page = shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(88, page.requestCode);
    ActivityController<WallpaperDownloadActivity> pageRun =
        Robolectric.buildActivity(WallpaperDownloadActivity.class, page.intent).setup();
    WallpaperDownloadActivity download = pageRun.get();
    // Both conditions are awaited because the file can appear before the button text switches to
    // select_btn.
    TestSupport.await("apply state", () -> file.exists()
        && detail.getString(R.string.select_btn).contentEquals(views.detailBottomBinding.actionButton.getText()));
    assertTrue(shown.toString(), shown.contains("100%@10000"));
    ((ActivityWallpaperDownloadBinding) download.binding).bottomBar.btnDownload.performClick();
    // Pressing the download page's own button finishes it with RESULT_OK.
    assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
    assertTrue(download.isFinishing());
    pageRun.pause().stop().destroy();
    // Once destroyed, the page must no longer be in the downloader singleton's listener list.
    assertFalse(WallpaperDownloader.Holder.INSTANCE.listeners.contains(download));
    // RESULT_OK is fed back to the detail, and 300 ms of idle time lets the setting chooser come
    // up.
    shadowOf(detail).receiveResult(page.intent, Activity.RESULT_OK, null);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    assertTrue(detail.settingChooser.binding.getRoot().isShown());

    // Index 0 in favourite mode resolves to the item favourited above, with its heart already
    // selected.
    WallpaperDetailActivity favourites = open(3, 0, true);
    assertEquals(detail.material.getUniqid(), favourites.material.getUniqid());
    assertTrue(views(favourites).detailBottomBinding.favoriteButton.isSelected());
  }

  @Test
  public void homeFillsItsStoreAndOpensPickerLockTurnsLiveLockOn() throws Exception {
    WallpaperDetailActivity detail = open(3, 1, false);
    File file = new File(WallpaperDownloader.getDownloadPath(detail.material));
    // A one-byte file at the download path counts as already downloaded: the picker (153) is the
    // next started-for-result activity, with no download page before it.
    file.getParentFile().mkdirs();
    Files.write(file.toPath(), new byte[] {1});
    ActivityWallpaperDetailBinding views = views(detail);
    views.detailBottomBinding.actionButton.performClick();
    detail.settingChooser.binding.firstOptionView.performClick();
    // "home" writes the store named for the lock screen, as the code does.
    MMKV home = WallpaperSettings.forLock().store;
    // The stored type is the item's type, 3, and the path is the downloaded file.
    assertEquals(3, home.decodeInt("wallpaper_type", 0));
    assertEquals(file.getPath(), home.decodeString("wallpaper_path", ""));
    IntentForResult picker = shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(153, picker.requestCode);
    // The picker is the system live-wallpaper chooser, pointed at a service in this package that
    // is guarded by BIND_WALLPAPER.
    assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.intent.getAction());
    ComponentName service = picker.intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT);
    assertEquals(app.getPackageName(), service.getPackageName());
    assertEquals("android.permission.BIND_WALLPAPER",
        app.getPackageManager().getServiceInfo(service, 0).permission);
    // RESULT_OK from the picker leads straight to an "action_apply_success" start.
    shadowOf(detail).receiveResult(picker.intent, Activity.RESULT_OK, null);
    assertEquals("action_apply_success", shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
    // Once the app's service is the wallpaper, "home" applies without the picker.
    shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
    WallpaperManager.getInstance(app).setWallpaperComponent(service);
    // Queued starts are cleared so that the asserts below see only what the second apply starts.
    shadowOf(detail).clearNextStartedActivities();
    views.detailBottomBinding.actionButton.performClick();
    detail.settingChooser.binding.firstOptionView.performClick();
    assertEquals("action_apply_success", shadowOf(detail).getNextStartedActivityForResult().intent.getAction());
    // After the success page nothing else is queued, meaning no picker was started.
    assertEquals(null, shadowOf(detail).getNextStartedActivityForResult());

    views.detailBottomBinding.actionButton.performClick();
    // The third option writes type 3 to the home store and switches AppState's liveLock on.
    detail.settingChooser.binding.thirdOptionView.performClick();
    assertEquals(3, WallpaperSettings.forHome().store.decodeInt("wallpaper_type", 0));
    assertTrue(AppState.Holder.INSTANCE.liveLock.getValue());
    Intent back = shadowOf(detail).getNextStartedActivityForResult().intent;
    assertEquals(MainActivity.class.getName(), back.getComponent().getClassName());
    // Delivering the returned intent to a fresh MainActivity through newIntent is what shows the
    // success toast.
    Robolectric.buildActivity(MainActivity.class).setup().newIntent(back);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals(app.getString(R.string.setup_wallpaper_success), ShadowToast.getTextOfLatestToast());
  }

  @Test
  public void tapsAtEachControlsCentreReachItsOwnHandler() {
    // The type 5, index 0 item is used here for its heart, scale bar and image view.
    WallpaperDetailActivity detail = open(5, 0, false);
    ActivityWallpaperDetailBinding views = views(detail);
    View heart = views.detailBottomBinding.favoriteButton;
    boolean liked = heart.isSelected();
    tap(detail, heart);
    // The heart toggles and no activity starts, which shows the tap landed on the heart and not on
    // a view beneath it.
    assertEquals(!liked, heart.isSelected());
    assertEquals(null, shadowOf(detail).getNextStartedActivity());
    SeekBar scale = views.colorEditLayout.alphaSeekBar;
    CustomImageview image = views.imageView;
    tap(detail, scale);
    // The image scale follows the bar linearly: with minScale 1, maxScale 3 and progress 50,
    // currentScale is 1 + 2 * 50 / 100 = 2.
    assertTrue(scale.getProgress() > 0);
    assertEquals(image.minScale + (image.maxScale - image.minScale) * scale.getProgress() / 100f,
        image.currentScale, 0.001f);
    scale.setProgress(scale.getMax());
    assertEquals(image.maxScale, image.currentScale, 0.001f);

    ActivityWallpaperGlitterDetailNoanimBinding editor =
        ServiceAndEditorTest.openEditor(ServiceAndEditorTest.downloaded(1, "pink.png"));
    Activity screen = (Activity) editor.getRoot().getContext();
    CheckBox[] boxes = {editor.glitterAdjustView.findViewById(R.id.checkBoxFirst),
        editor.glitterAdjustView.findViewById(R.id.checkBoxSecond),
        editor.glitterAdjustView.findViewById(R.id.checkBoxThird)};
    for (CheckBox box : boxes) {
      // The states are snapshotted before each tap so the check below compares against that tap
      // alone.
      boolean[] before = {boxes[0].isChecked(), boxes[1].isChecked(), boxes[2].isChecked()};
      tap(screen, box);
      for (int i = 0; i < 3; i++) {
        // Only the tapped box flips: from {true, false, false}, tapping the second box must give
        // {true, true, false}.
        assertEquals(before[i] != (boxes[i] == box), boxes[i].isChecked());
      }
    }
  }

  @Test
  public void dragAfterPinchMovesImageOnlyByTheDrag() {
    CustomImageview image = views(open(5, 0, false)).imageView;
    float[] before = new float[9];
    float[] after = new float[9];
    long t = SystemClock.uptimeMillis();
    // Two pointers with ids 0 and 1 make up the pinch.
    MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
    ids[1].id = 1;
    MotionEvent.PointerCoords[] at = {new MotionEvent.PointerCoords(), new MotionEvent.PointerCoords()};
    at[0].x = 500; at[0].y = 900; at[1].x = 600; at[1].y = 1000;
    image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 500, 900, 0));
    // OR-ing 1 << 8 puts pointer index 1 into the action's pointer-index bits, so this is the
    // second finger going down at (600, 1000).
    image.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_POINTER_DOWN | (1 << 8), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    for (int i = 1; i <= 5; i++) {
      // Each step moves each finger 60 px outward on both axes, so after five steps the fingers'
      // horizontal gap grows from 100 to 700 px.
      at[0].x = 500 - 60 * i; at[0].y = 900 - 60 * i; at[1].x = 600 + 60 * i; at[1].y = 1000 + 60 * i;
      image.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, MotionEvent.ACTION_MOVE, 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    }
    // The second finger lifts at (800, 1300), leaving the first at (200, 600).
    image.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_POINTER_UP | (1 << 8), 2, ids, at, 0, 0, 1, 1, 0, 0, 0, 0));
    // This move goes to where the remaining finger already is, so it should not shift the image;
    // the 300 ms idle lets any settling finish before the baseline is read.
    image.dispatchTouchEvent(MotionEvent.obtain(t, t + 140, MotionEvent.ACTION_MOVE, 200, 600, 0));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
    image.getImageMatrix().getValues(before);
    image.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_MOVE, 210, 600, 0));
    image.getImageMatrix().getValues(after);
    // Matrix values 2 and 5 are the x and y translation: a 10 px horizontal drag must move the
    // image exactly 10 px right and not at all vertically, with no jump carried over from the
    // pinch.
    assertEquals(10, after[2] - before[2], 0.01f);
    assertEquals(0, after[5] - before[5], 0.01f);
  }

  @Test
  public void colourItemIsSavedAsPngAndApplied() {
    WallpaperDetailActivity detail = open(5, 0, false);
    // The item's colour is loaded after the activity starts, so it is awaited before the preview
    // is used.
    TestSupport.await("background colour", () -> detail.backgroundColor == Color.parseColor("#FFC0CB"));
    ActivityWallpaperDetailBinding views = views(detail);
    views.detailBottomBinding.previewButton.performClick();
    // The first preview click starts the download page (88), which finishes on its own with
    // RESULT_OK, without a button press.
    IntentForResult page = shadowOf(detail).getNextStartedActivityForResult();
    assertEquals(88, page.requestCode);
    WallpaperDownloadActivity download =
        Robolectric.buildActivity(WallpaperDownloadActivity.class, page.intent).setup().get();
    TestSupport.await("colour download", download::isFinishing);
    assertEquals(Activity.RESULT_OK, shadowOf(download).getResultCode());
    // The second preview click shows the colour picker, which holds a single child.
    views.detailBottomBinding.previewButton.performClick();
    assertEquals(View.VISIBLE, views.colorPickerLayout.getRoot().getVisibility());
    assertEquals(1, views.colorPickerLayout.rootView.getChildCount());
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    views.colorPickerLayout.rootView.findViewById(R.id.colorPlate)
        .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
    assertEquals(Color.WHITE, ((ColorDrawable) views.view.getBackground()).getColor());
    assertTrue(views.view.isShown());
    views.detailBottomBinding.actionButton.performClick();
    detail.settingChooser.binding.firstOptionView.performClick();
    String png = RequestGate.wallpaperPath + "wallpaper_color.png";
    // Applying with the first option writes the colour as a non-empty wallpaper_color.png under
    // wallpaperPath, stores type 1 with that path in the lock store, and then opens the picker.
    assertTrue(new File(png).length() > 0);
    MMKV store = WallpaperSettings.forLock().store;
    assertEquals(1, store.decodeInt("wallpaper_type", 0));
    assertEquals(png, store.decodeString("wallpaper_path", ""));
    assertEquals(153, shadowOf(detail).getNextStartedActivityForResult().requestCode);
  }

  @Test
  public void hotItemAsksForRewardAndWithoutAdOnlyTellsTheUser() {
    WallpaperDetailActivity detail = open(3, 1, false);
    ActivityWallpaperDetailBinding views = views(detail);
    // Page 0 of the pager holds "Peach Live", which carries the hot badge.
    views.viewPager2.setCurrentItem(0, false);
    shadowOf(Looper.getMainLooper()).idle();
    assertEquals("Peach Live", detail.material.getName());
    assertEquals(View.VISIBLE, views.detailBottomBinding.hotBadge.getVisibility());
    views.detailBottomBinding.actionButton.performClick();
    // The action click on a hot item starts no activity; a dialog comes up instead.
    assertEquals(null, shadowOf(detail).getNextStartedActivity());
    ShadowDialog.getLatestDialog().findViewById(R.id.header_view).performClick();
    // Tapping the dialog header shows gift_toast004 and still starts nothing.
    assertEquals(app.getString(R.string.gift_toast004), ShadowToast.getTextOfLatestToast());
    assertEquals(null, shadowOf(detail).getNextStartedActivity());
  }

  @Test
  public void downloadThatCannotStartIsNotLeftRunning() {
    WallpaperDetailActivity detail = open(3, 1, false);
    // a served item whose video address is a bare path, which no request can be built from
    ((RemoteWallpaperMaterial) detail.material).setData_url("files/pink live.mp4");
    views(detail).detailBottomBinding.actionButton.performClick();
    Robolectric.buildActivity(WallpaperDownloadActivity.class,
        shadowOf(detail).getNextStartedActivityForResult().intent).setup();
    // After the page is set up with an address it cannot request, the downloader must not report
    // the item as downloading.
    assertFalse(WallpaperDownloader.isDownloading(detail.material));
  }
}
