/*
 * Checks MainActivity's rating dialog: each star branch's analytics entry, the stored rated flag,
 * the store intent, and the back-press prompt that shows only until the user has rated. The rated
 * flag sits in the is_rate_this_time preferences under key, and the tests clear it between
 * branches so each branch starts unrated. Analytics events are checked through the Analytics log
 * tag.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.EditText;

import app.rate.RateDialog;

import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.librate.R;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class RateTest {
  /**
   * Each call builds a fresh MainActivity after making sure the local API is up.
   */
  private MainActivity main() {
    TestSupport.api();
    return Robolectric.buildActivity(MainActivity.class).setup().get();
  }

  /**
   * Preferences in which the dialog records a rating; key reads "1" after any branch of the dialog
   * has run.
   */
  private static SharedPreferences rated(Context c) {
    return c.getSharedPreferences("is_rate_this_time", Context.MODE_PRIVATE);
  }

  /** Taps a star, lets its animation run, then taps the rate/feedback button. */
  private static void rate(Dialog dialog, int star) {
    dialog.findViewById(star).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    dialog.findViewById(R.id.txt_rate).performClick();
    // The feedback branch and the store branch both close the dialog.
    assertFalse(dialog.isShowing());
  }

  private static Dialog drawerRate(MainActivity main) {
    ((ActivityMainBinding) main.binding).navigationLayout.fifthItem.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    assertTrue(dialog instanceof RateDialog && dialog.isShowing());
    return dialog;
  }

  private static boolean logged(String text) {
    // ShadowLog captures log calls, so an event counts as sent when its text appears under this
    // tag.
    return ShadowLog.getLogsForTag("Analytics").stream().anyMatch(l -> l.msg.contains(text));
  }

  @Test
  public void drawerRateBranchesStoreAndSend() {
    MainActivity main = main();
    shadowOf(main).clearNextStartedActivities();
    // stars 1-4: feedback with the checked problem's tag, or the typed text instead
    Dialog dialog = drawerRate(main);
    dialog.findViewById(R.id.iv_star_3).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // Checking the ads problem adds its tag to the feedback event, giving Feedback_3_ads.
    dialog.findViewById(R.id.rb_ads).performClick();
    dialog.findViewById(R.id.txt_rate).performClick();
    assertTrue(logged("Rate {Rate=Feedback_3_ads}"));
    assertEquals("1", rated(main).getString("key", null));
    // A star-3 feedback starts no activity.
    assertNull(shadowOf(main).getNextStartedActivity());

    rated(main).edit().clear().commit();
    dialog = drawerRate(main);
    ((EditText) dialog.findViewById(R.id.problemEt)).setText("too dark");
    rate(dialog, R.id.iv_star_1);
    assertTrue(logged("Rate {Rate=Feedback_1too dark}"));
    assertEquals("1", rated(main).getString("key", null));

    // star 5: the store page
    rated(main).edit().clear().commit();
    rate(drawerRate(main), R.id.iv_star_5);
    assertTrue(logged("Rate {Rate=Rate_5}"));
    Intent store = shadowOf(main).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // The store page is the market details URI for this app's own package.
    assertEquals("market://details?id=" + main.getPackageName(), store.getDataString());
    assertEquals("1", rated(main).getString("key", null));
  }

  @Test
  public void firstBackPromptsOnceAndRatingStopsIt() {
    MainActivity main = main();
    // The last dialog is remembered so the check below proves that back showed a new one.
    Dialog before = ShadowDialog.getLatestDialog();
    main.onBackPressed();
    Dialog prompt = ShadowDialog.getLatestDialog();
    assertTrue(prompt != before && prompt instanceof RateDialog && prompt.isShowing());
    assertFalse(main.isFinishing());
    // A second back finishes the activity without another dialog.
    main.onBackPressed();
    assertSame(prompt, ShadowDialog.getLatestDialog());
    assertTrue(main.isFinishing());

    // Rating 5 on the prompt writes the rated flag to preferences, where the next activity finds
    // it.
    rate(prompt, R.id.iv_star_5);
    MainActivity again = main();
    again.onBackPressed();
    // The latest dialog is still the old prompt, so the new activity showed none and back finished
    // it at once.
    assertSame(prompt, ShadowDialog.getLatestDialog());
    assertTrue(again.isFinishing());
  }
}
