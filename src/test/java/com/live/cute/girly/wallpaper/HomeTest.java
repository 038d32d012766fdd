/*
 * Drives MainActivity under Robolectric through its home tabs, navigation drawer, drawer entries,
 * the live-lock switch and the preview toggle. It checks each effect on views, started intents,
 * dialogs, toasts and the shared AppState. The single test runs as one ordered script on one
 * activity instance: each click's started intent is read with getNextStartedActivity before the
 * next click, so every check sees only its own click's intent. Main-looper time is advanced by
 * hand with idle and settle wherever a click's effect is posted. AppState is a singleton that
 * survives between tests, so the live-lock block first brings it to off.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.rate.RateDialog;
import app.state.AppState;

import com.blankj.utilcode.util.PermissionUtils;
import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.databinding.LayoutMainDrawerBinding;
import com.live.cute.girly.wallpaper.ui.activity.FavoriteActivity;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperGroupFragment;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
  /**
   * Advances the paused main looper by one second of virtual time, so posted tasks and animation
   * frames due in that span run; tab selection and drawer movement depend on it.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  /** Legacy graphics draws no frames: runs the drawer's computeScroll as a frame would. */
  private static void settle(MainActivity main) {
    // The first idle runs the posted click or back that starts the drawer moving; computeScroll
    // then takes one settle step, and the second idle runs whatever that step posts, so
    // isDrawerOpen reports the final state.
    idle();
    main.drawerLayout.computeScroll();
    idle();
  }

  @Test
  public void drawerItemsTabsAndSwitchesDoTheirActions() {
    // Starts the local API server if it is not yet running and clears the cached favourite lists,
    // so the tab pages load fresh data.
    TestSupport.api();
    Application app = RuntimeEnvironment.getApplication();
    ActivityController<MainActivity> controller =
        Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup();
    MainActivity main = controller.get();
    ActivityMainBinding binding = (ActivityMainBinding) main.binding;
    LayoutMainDrawerBinding nav = binding.navigationLayout;
    // App-wide state holder whose prefs and LiveData the switch checks below read.
    AppState state = AppState.Holder.INSTANCE;

    // The five tabs, each with its label and page.
    String[] labels = {"4k", "4d", "live", "color", "gift"};
    // Expected material types of the first four tabs, in tab order; the fifth tab holds a
    // GiftHomeFragment, so it has no entry here.
    int[] types = {1, 2, 3, 5};
    assertEquals(5, binding.content.tabLayout.getTabCount());
    for (int i = 0; i < 5; i++) {
      // Selecting a tab posts the page change, so idle runs it before the adapter's primaryItem is
      // read.
      binding.content.tabLayout.getTabAt(i).select();
      idle();
      assertEquals(labels[i], main.homePagerAdapter.tabBindings.get(i).label.getText().toString());
      Fragment page = (Fragment) main.homePagerAdapter.primaryItem;
      if (i < 4) {
        assertEquals(WallpaperGroupFragment.class, page.getClass());
        assertEquals(types[i], ((WallpaperGroupFragment) page).materialType);
      } else {
        assertTrue(page instanceof GiftHomeFragment);
      }
      // The selected page must be resumed, which shows its lifecycle followed the tab selection.
      assertTrue(page.isResumed());
    }

    // The drawer starts closed, its icon opens it, back closes it and leaves the screen open.
    assertFalse(main.drawerLayout.isDrawerOpen(main.drawerContent));
    binding.content.icon.performClick();
    settle(main);
    assertTrue(main.drawerLayout.isDrawerOpen(main.drawerContent));
    // With the drawer open, back must close it rather than finish the activity; isFinishing checks
    // the second half.
    main.onBackPressed();
    settle(main);
    assertFalse(main.drawerLayout.isDrawerOpen(main.drawerContent));
    assertFalse(main.isFinishing());

    // Favourites, privacy, feedback, share start their intents; rate shows the rate dialog.
    nav.firstItem.performClick();
    // getNextStartedActivity removes the intent it returns, so the next check sees only the
    // following click's intent.
    assertEquals(FavoriteActivity.class.getName(),
        shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    nav.fourthItem.performClick();
    Intent privacy = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, privacy.getAction());
    assertEquals("https", privacy.getData().getScheme());
    nav.secondItem.performClick();
    Intent mail = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_SENDTO, mail.getAction());
    assertEquals("mailto", mail.getData().getScheme());
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).startsWith("App Name:"));
    // The mail body must start with the app name line and carry the version on its own line.
    assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("\nApp Version:1.0\n"));
    nav.sixthItem.performClick();
    Intent share = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, share.getAction());
    // The share entry wraps an ACTION_SEND intent inside a chooser, so the inner intent is read
    // from EXTRA_INTENT.
    assertEquals(Intent.ACTION_SEND,
        share.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class).getAction());
    nav.fifthItem.performClick();
    assertTrue(ShadowDialog.getLatestDialog() instanceof RateDialog);
    assertTrue(ShadowDialog.getLatestDialog().isShowing());

    // Live lock on: stored, published, and the overlay permission asked for once.
    if (nav.thirdItem.isSelected()) {
      nav.thirdItem.performClick(); // AppState outlives a test: start from off
    }
    // Counting shown dialogs first lets the checks below prove that exactly one new dialog, the
    // overlay-permission one, appears.
    int dialogs = ShadowDialog.getShownDialogs().size();
    nav.thirdItem.performClick();
    assertTrue(nav.thirdItem.isSelected());
    assertTrue(state.prefs.getBoolean("live_lock", false));
    assertEquals(Boolean.TRUE, state.liveLock.getValue());
    assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    Dialog overlay = ShadowDialog.getLatestDialog();
    // An applied wallpaper brings MainActivity back with a toast; the overlay dialog is not asked again.
    controller.newIntent(new Intent(app, MainActivity.class).setAction("action_apply_success"));
    idle();
    assertEquals(app.getString(R.string.setup_wallpaper_success), ShadowToast.getTextOfLatestToast());
    assertEquals(dialogs + 1, ShadowDialog.getShownDialogs().size());
    // Tapping the dialog's header closes it and starts the permission request; that intent is read
    // from the application's shadow, not the activity's.
    overlay.findViewById(R.id.header_view).performClick();
    assertFalse(overlay.isShowing());
    Intent request = shadowOf(app).getNextStartedActivity();
    assertEquals(PermissionUtils.PermissionActivityImpl.class.getName(), request.getComponent().getClassName());
    // A missing TYPE extra would read as the default 0, so the check also proves the extra is
    // present.
    assertEquals(3, request.getIntExtra("TYPE", 0));
    // A second click turns live lock off again, leaving AppState off for later tests.
    nav.thirdItem.performClick();
    assertFalse(state.prefs.getBoolean("live_lock", true));
    assertEquals(Boolean.FALSE, state.liveLock.getValue());

    // The phone-preview toggle flips, stores and publishes.
    View preview = binding.content.actionIcon;
    boolean previewBefore = preview.isSelected();
    preview.performClick();
    assertEquals(!previewBefore, preview.isSelected());
    // The default passed to getBoolean is the old value, so the check passes only if the new value
    // was actually written.
    assertEquals(!previewBefore, state.prefs.getBoolean("phone_preview", previewBefore));
    assertEquals(!previewBefore, state.phonePreview.getValue());
  }
}
