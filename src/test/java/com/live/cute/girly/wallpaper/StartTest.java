/*
 * Follows the launcher entry to MainActivity. The test checks the application class, builds the
 * launcher activity named by the package's launch intent, and runs 1.6 seconds of main-looper
 * time, after which that activity must have started MainActivity and be finishing. The started
 * intent then builds MainActivity, whose pager must hold five pages.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
  @Test
  @SuppressWarnings("unchecked")
  public void launcherEntryEndsOnMainActivity() throws Exception {
    TestSupport.api();
    Application app = RuntimeEnvironment.getApplication();
    assertTrue(app instanceof WallGlitterApplication);
    // The launcher activity comes from the manifest's launch entry, and its class is loaded
    // reflectively from the component name.
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    Class<? extends Activity> launcher =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    ActivityController<? extends Activity> splash = Robolectric.buildActivity(launcher, launch).setup();
    // Advances the paused looper by 1600 ms, so the delayed tasks due in that span run and the
    // hand-off to MainActivity can happen.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    Intent next = shadowOf(splash.get()).getNextStartedActivity();
    assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    assertTrue(splash.get().isFinishing());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // The pager's five pages match the five home tabs.
    assertEquals(5, main.homePagerAdapter.getCount());
  }
}
