/*
 * Walks the app in order from the launcher activity, through the splash hand-off, to MainActivity
 * on a 360x640 dp xhdpi screen drawn with native graphics. Three snapshots are taken: the launch
 * screen, the main screen with its drawer open, and the main screen after back closes the drawer.
 * Each shot draws the window's decor view into a bitmap and saves it as a PNG under the
 * screens.dir property or target/screens.
 */
package com.live.cute.girly.wallpaper;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.live.cute.girly.wallpaper.ui.activity.MainActivity;
import com.live.cute.girly.wallpaper.ui.fragment.WallpaperGroupFragment;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The start command: runs the app from its launcher entry and writes a PNG of each screen it reaches. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {
  @Test
  @SuppressWarnings("unchecked")
  public void start() throws Exception {
    System.out.println("API stand-in at " + TestSupport.api().url());
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // The launcher class is read from the manifest's launch intent, so the run follows whichever
    // activity the manifest marks as the launcher.
    Class<? extends Activity> launcher =
        (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
    Activity splash = Robolectric.buildActivity(launcher, launch).setup().get();
    shot(splash, "1-launch");
    // 1.6 seconds of main-looper time lets the splash's delayed hand-off run. Robolectric does not
    // start the next activity by itself, so the started intent is used to build MainActivity by
    // hand.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1600));
    Intent next = shadowOf(splash).getNextStartedActivity();
    MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
    // The shots wait until the first tab's groups have loaded, so the main screen is captured with
    // content in it.
    TestSupport.await("the first tab's groups", () -> main.homePagerAdapter.primaryItem
        instanceof WallpaperGroupFragment f && f.viewModel.groups.getValue() != null);
    main.toggleDrawer();
    settle(main);
    shot(main, "2-main-drawer");
    main.onBackPressed();
    settle(main);
    shot(main, "3-main");
  }

  /** No frames are drawn here: runs the drawer's computeScroll as a frame would. */
  private static void settle(MainActivity main) {
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    main.drawerLayout.computeScroll();
    // The second idle runs whatever that scroll step posted before the shot is taken.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
  }

  private static void shot(Activity activity, String name) throws Exception {
    View view = activity.getWindow().getDecorView();
    Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
    view.draw(new Canvas(bitmap));
    // The screens.dir system property chooses the output folder; it defaults to target/screens,
    // relative to the working directory.
    File file = new File(System.getProperty("screens.dir", "target/screens"), name + ".png");
    // Creates the folder if it is missing; the result of mkdirs is ignored.
    file.getParentFile().mkdirs();
    try (FileOutputStream out = new FileOutputStream(file)) {
      bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
    }
    System.out.println("screen " + activity.getClass().getSimpleName() + " -> " + file);
  }
}
