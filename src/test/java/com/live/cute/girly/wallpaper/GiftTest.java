package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.ads.manager.AdManager;
import app.brivelia.data.GiftManager;
import app.remote.ServerClock;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.databinding.FragmentMainGiftBinding;
import com.live.cute.girly.wallpaper.databinding.ItemFavoriteWallpaperListBinding;
import com.live.cute.girly.wallpaper.ui.activity.LaunchActivity;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.activity.WallpaperDetailActivity;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.GiftHomeFragment;

import java.time.Duration;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class GiftTest {
  /**
   * One hour in milliseconds.
   */
  private static final long H = 3600_000L;

  @Test
  @Config(qualifiers = "h800dp")
  public void a_giftTabShowsServedListAndClaimOpensDetail() {
    TestSupport.api();
    // The offset is reset to 0 so that the await below shows that launching fetched the server
    // time.
    ServerClock.Holder.INSTANCE.offset = 0;
    LaunchActivity launch = Robolectric.buildActivity(LaunchActivity.class).setup().get();
    TestSupport.await("server time", () -> ServerClock.Holder.INSTANCE.offset != 0);
    // 1600 ms of idle time lets the launch screen start MainActivity, whose intent is taken from
    // it.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(launch).getNextStartedActivity()).setup().get();
    GiftManager gifts = GiftManager.getInstance();
    TestSupport.await("daily list", () -> gifts.currentMaterialLive.getValue() != null);

    Dialog popup = ShadowDialog.getLatestDialog();
    assertTrue(popup.isShowing());
    // A second MainActivity must not raise another popup; the latest dialog stays the same one.
    Robolectric.buildActivity(MainActivity.class).setup();
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(popup, ShadowDialog.getLatestDialog());

    // the popup: a tap shakes the box onto the gift tab, a second tap claims
    int pos = gifts.currentPos;
    popup.findViewById(R.id.header_view).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    // The second tap closes the popup and advances currentPos by one claim.
    popup.findViewById(R.id.header_view).performClick();
    assertFalse(popup.isShowing());
    assertEquals(pos + 1, gifts.currentPos);
    assertDetail(main);
    ActivityMainBinding mainViews = (ActivityMainBinding) main.binding;
    // The pager moves to item 4, where the gift tab is.
    assertEquals(4, mainViews.content.viewPager.getCurrentItem());
    GiftHomeFragment tab = null;
    for (Fragment f : main.getSupportFragmentManager().getFragments()) {
      if (f instanceof GiftHomeFragment) tab = (GiftHomeFragment) f;
    }
    FragmentMainGiftBinding gift = (FragmentMainGiftBinding) tab.binding;

    // inside four hours a tap asks for a reward ad; with none filled nothing is claimed
    assertEquals(View.VISIBLE, gift.footerGroup.getVisibility());
    assertFalse(gift.giftContainer.isSelected());
    TestSupport.await("countdown", () -> gift.dateText.length() > 0);
    // Right after a claim the countdown shows "04".
    assertEquals("04", gift.dateText.getText().toString());
    // an ad an earlier test class left loaded in the reward singleton must not show here
    AdManager.getInstance().setEnabled(false);
    gift.giftContainer.performClick();
    // Ads are re-enabled straight after the click so that later code runs with them on.
    AdManager.getInstance().setEnabled(true);
    assertEquals(pos + 1, gifts.currentPos);
    // With no ad shown nothing is claimed: currentPos is unchanged and gift_toast004 is shown.
    assertEquals(main.getString(R.string.gift_toast004), ShadowToast.getTextOfLatestToast());

    // four hours on, the tap claims directly and opens the claimed gift
    at(ServerClock.Holder.INSTANCE.currentTimeMillis() + 4 * H + 1000);
    WallPaperMaterial claimed = gifts.currentMaterialLive.getValue();
    gift.giftContainer.performClick();
    assertEquals(pos + 2, gifts.currentPos);
    // The claim replaces the current material with a new one.
    assertNotSame(claimed, gifts.currentMaterialLive.getValue());
    TestSupport.await("history", () -> gift.giftList.getChildCount() == 2);
    // The history now holds two items, and the first shows the name of the material just claimed.
    assertEquals(claimed.getName(), ItemFavoriteWallpaperListBinding.bind(gift.giftList.getChildAt(0)).priceTextView.getText().toString());
    // only a type 2 (hot) gift wears a badge: the history holds one of type 1 and one of type 2
    for (int i = 0; i < 2; i++) {
      assertEquals(tab.adapter.differ.getCurrentList().get(i).getType() == 2,
          ItemFavoriteWallpaperListBinding.bind(gift.giftList.getChildAt(i)).ivCheck.getDrawable() != null);
    }
    // The detail opened by the second claim shows exactly the claimed material.
    WallpaperDetailActivity shown = Robolectric.buildActivity(WallpaperDetailActivity.class, assertDetail(main)).setup().get();
    TestSupport.await("detail", () -> shown.material != null);
    assertEquals(claimed, shown.material);
  }

  /**
   * Takes the next started activity, checks that it is the detail at index 0, and returns its
   * intent for building that detail.
   */
  private static Intent assertDetail(MainActivity main) {
    Intent detail = shadowOf(main).getNextStartedActivity();
    assertEquals(WallpaperDetailActivity.class.getName(), detail.getComponent().getClassName());
    assertEquals(0, detail.getIntExtra("material_index", -1));
    return detail;
  }

  @Test
  public void b_rulesThreeADayFourHoursApartNextDayOpens() {
    TestSupport.api();
    GiftManager gifts = GiftManager.getInstance();
    TestSupport.await("daily list", () -> gifts.initialized);
    // day is one full day after GiftManager's lastDayMillis, so every check below happens on a
    // later day.
    long day = gifts.lastDayMillis + 24 * H;
    at(day + 5 * H);
    assertTrue(gifts.claimGiftSync());
    at(day + 9 * H - 60_000);
    // A claim at 5h makes the next one available exactly 4 hours later, at 9h; a minute before
    // that, the time is reported.
    assertEquals(day + 9 * H, gifts.getNextAvailableTime());
    at(day + 9 * H + 1000);
    // Once the wait is over, getNextAvailableTime returns 0 and a claim succeeds.
    assertEquals(0, gifts.getNextAvailableTime());
    assertTrue(gifts.claimGiftSync());
    at(day + 13 * H + 2000);
    assertTrue(gifts.claimGiftSync());
    at(day + 17 * H + 3000);
    // After claims at 5h, 9h and 13h, a fourth at 17h is refused and -1 is reported.
    assertEquals(-1, gifts.getNextAvailableTime());
    assertFalse(gifts.claimGiftSync());
    at(day + 29 * H);
    // At 29h, which is 5h into the following day, claiming is open again.
    assertEquals(0, gifts.getNextAvailableTime());
    assertTrue(gifts.claimGiftSync());
  }

  private static void at(long serverMillis) {
    // The offset is set so that elapsedRealtime plus offset equals serverMillis at this moment.
    ServerClock.Holder.INSTANCE.offset = serverMillis - SystemClock.elapsedRealtime();
  }
}
