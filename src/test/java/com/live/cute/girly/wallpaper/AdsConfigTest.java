/*
 * Robolectric tests of the app's ad paths, with ad fill switched on and off through
 * MobileAds.setTestFill: app-open ads when the app returns to the foreground, the remote-config
 * gates on app-open and list native ads, ads on back press, and reward ads with their fallback.
 * Methods run in name order, so the a_ test runs first, just after newProcess clears the
 * foreground tracker. fetch swaps the active remote config. After each test, restore turns fill
 * off, reactivates the default config and rebuilds the ad loader singletons, so the next test
 * starts from app defaults.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import app.ads.manager.AdManager;
import app.ads.manager.AdUnitIds;
import app.ads.manager.AdViewPool;
import app.ads.manager.format.AppOpenManager;
import app.ads.manager.format.InterstitialAdManager;
import app.ads.manager.format.NativeAdLoader;
import app.ads.manager.format.RemoteConfig;
import app.lifecycle.ForegroundTracker;

import com.google.android.gms.ads.MobileAds;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.live.cute.girly.wallpaper.ads.manager.RewardAdManager;
import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.ui.activity.FavoriteActivity;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.adapters.WallPaperListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class AdsConfigTest {
  /**
   * Runs the tasks queued on the main looper, so that posted callbacks and ad load results arrive
   * before the next assertion.
   */
  private static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  /** As a fetch does: the fetched values become active and the parsed ones are dropped. */
  static void fetch(JSONObject values) {
    FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
    // Puts the values straight into the fetched-config cache, so activate can promote them without
    // a network call.
    config.fetchHandler.fetchedConfigsCache.put(new ConfigContainer(values, null, null, null));
    config.activate();
    // Without this, RemoteConfig keeps answering from values it parsed before the swap.
    RemoteConfig.cache.clear();
  }

  @After
  public void restore() {
    MobileAds.setTestFill(false);
    // Reactivates the default configs themselves, which undoes any fetch a test made, such as the
    // as_js values in gatesFollowTheConfig.
    fetch(FirebaseRemoteConfig.getInstance().defaultConfigsCache.current().configs);
    rebuildLoaders();
  }

  // The loaders are process singletons: rebuilt as the app builds them, they hold no ad left from
  // another test, nor a load whose callback went with that test's looper.
  private static void rebuildLoaders() {
    InterstitialAdManager ads = InterstitialAdManager.getInstance();
    // Clearing both fields before initAdConfig lets the app set the unit ids and the default
    // loader again, as it does on first start.
    ads.unitIds = null;
    ads.defaultLoader = null;
    ((WallGlitterApplication) RuntimeEnvironment.getApplication()).initAdConfig();
    idle();
  }

  // Statics outlive each test's app here, and the app registers its foreground tracker only when
  // there is none: the first test of this class starts from none, as a new process does.
  @BeforeClass
  public static void newProcess() {
    ForegroundTracker.instance = null;
  }

  @Test
  public void a_comingBackToTheForegroundRunsTheAppOpenPath() {
    ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
    idle();
    // This is a one-element array so that the anonymous subclass can increment the count from
    // inside loadAd.
    int[] loads = {0};
    // The manager is replaced after setup, so only loads triggered by the foreground return are
    // counted.
    WallGlitterApplication.appOpenManager = new AppOpenManager(RuntimeEnvironment.getApplication(), AdUnitIds.appOpenUnitId) {
      @Override
      public void loadAd() {
        loads[0]++;
        super.loadAd();
      }
    };
    // Baseline count of app_open_ad analytics logs; the return to the foreground must add exactly
    // one.
    int requests = requests();
    // Stopping and then restarting the activity sends the app to the background and brings it
    // back, which is the event under test.
    main.pause().stop();
    main.restart().start().resume();
    idle();
    assertEquals(requests + 1, requests());
    assertEquals(1, loads[0]);
    // Fill was never turned on, so the single load yields no ad, and the activity must still stay
    // open.
    assertFalse(WallGlitterApplication.appOpenManager.isAdAvailable());
    assertFalse(main.get().isFinishing());
  }

  private static int requests() {
    // Logged analytics events are seen only as Analytics-tagged log lines, so this counts the
    // lines that start with app_open_ad.
    return (int) ShadowLog.getLogsForTag("Analytics").stream().filter(l -> l.msg.startsWith("app_open_ad")).count();
  }

  @Test
  public void gatesFollowTheConfig() throws Exception {
    idle();
    // The full native unit id is the loader's prefix joined to the id in AdUnitIds, and the test
    // checks the joined string.
    assertEquals("ca-app-pub-3940256099942544/2247696110", NativeAdLoader.unitIdPrefix + AdUnitIds.nativeUnitId);
    AppOpenManager open = WallGlitterApplication.appOpenManager;
    assertEquals(AdUnitIds.appOpenUnitId, open.unitId);
    Application app = RuntimeEnvironment.getApplication();
    // Under the default config the list adapter gets no ad pool, which means list native ads are
    // off.
    assertNull(new WallPaperListAdapter(app, 3, true).adController);

    MobileAds.setTestFill(true);
    // lastShowTime doubles as the record of a show: 0 means no show since this reset.
    AppOpenManager.lastShowTime = 0;
    // With fill on, this first call only loads an ad; lastShowTime is still 0 at the check after
    // the next call, which shows it did not display one.
    WallGlitterApplication.showAppOpenAd();
    idle();
    assertTrue(open.isAdAvailable());
    // With launch_as false, the ad that is ready is not shown and lastShowTime stays 0.
    fetch(new JSONObject().put("as_js", "{\"launch_as\":false}"));
    WallGlitterApplication.showAppOpenAd();
    assertEquals(0, AppOpenManager.lastShowTime);
    // launch_as true with a 30-second interval lets the ad show now; list_native_as 100 is read
    // later, when the list adapter is built.
    fetch(new JSONObject().put("as_js", "{\"launch_as\":true,\"launch_interval_sec\":30,\"list_native_as\":100}"));
    WallGlitterApplication.showAppOpenAd();
    long shown = AppOpenManager.lastShowTime;
    assertTrue(shown > 0);
    idle();
    // After idling, the show has ended and another ad has loaded.
    assertFalse(AppOpenManager.isShowingAd);
    assertTrue(open.isAdAvailable());
    // A second call inside the 30-second interval leaves lastShowTime unchanged, so no second show
    // took place.
    WallGlitterApplication.showAppOpenAd();
    assertEquals(shown, AppOpenManager.lastShowTime);

    // With list_native_as now 100, a new adapter does get an ad pool.
    AdViewPool pool = new WallPaperListAdapter(app, 3, true).adController;
    MobileAds.setTestFill(false);
    // With fill off, the slot at position 9 is still empty after idling.
    FrameLayout slot = (FrameLayout) pool.getView(9);
    idle();
    assertEquals(0, slot.getChildCount());
    MobileAds.setTestFill(true);
    // Marking position 9 as the last visible one and the pool as visible makes it load again, this
    // time with fill, so the slot receives one ad view.
    pool.lastVisiblePosition = 9;
    pool.setVisible(true);
    idle();
    assertEquals(1, slot.getChildCount());
  }

  @Test
  public void adPathsGoOnWithAndWithoutAnAd() {
    idle();
    AdManager.getInstance().setEnabled(true);
    rebuildLoaders();
    FavoriteActivity first = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    // Fill is turned on only after the first activity is built, so its back press finds no ad
    // ready and the activity finishes at once.
    MobileAds.setTestFill(true);
    first.onBackPressed();
    assertTrue(first.isFinishing());
    // Idling lets the load made with fill on complete, so the next back press has an ad to show.
    idle();
    FavoriteActivity second = Robolectric.buildActivity(FavoriteActivity.class).setup().get();
    // With an ad ready, the back press shows it instead of finishing; the activity finishes only
    // after idling runs the ad through to its close.
    second.onBackPressed();
    assertFalse(second.isFinishing());
    idle();
    assertTrue(second.isFinishing());

    List<String> got = new ArrayList<>();
    RewardAdManager.Callback callback = new RewardAdManager.Callback() {
      @Override
      public void onRewardResult(boolean byAd) {
        got.add("reward " + byAd);
      }

      @Override
      public void onRewardFallback() {
        got.add("fallback");
      }
    };
    RewardAdManager reward = RewardAdManager.getInstance(second);
    // init loads a reward ad while fill is on, and idling completes that load before the first
    // show.
    reward.init();
    idle();
    reward.show(second, callback);
    // The first show reports a reward earned by ad. With fill off and the looper idled, the second
    // show finds no ad and calls onRewardFallback, in that order.
    MobileAds.setTestFill(false);
    idle();
    reward.show(second, callback);
    assertEquals(Arrays.asList("reward true", "fallback"), got);
  }
}
