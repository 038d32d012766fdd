/*
 * Tests the screen-on path into the live lock page, then the account authenticator service. The
 * first test builds up state one condition at a time: a downloaded wallpaper stored in
 * WallpaperSettings, a locked keyguard, the drawer switch, then the app's live wallpaper
 * component. After each step, screenOn reports which activity the broadcast started, or null,
 * showing which condition the page still lacks. Slides of different lengths then show that only a
 * long slide finishes the page. The second test resolves the authenticator service from the
 * manifest and binds to it.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.graphics.drawable.BitmapDrawable;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Field;

import app.download.WallpaperDownloader;
import app.settings.WallpaperSettings;

import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityLiveLockBinding;
import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.service.GlitterWallpaperService;
import com.live.cute.girly.wallpaper.ui.activity.LiveLockActivity;
import com.live.cute.girly.wallpaper.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowKeyguardManager;

@RunWith(RobolectricTestRunner.class)
public class LockTest {
  /**
   * Robolectric's application for this test; the broadcasts below are sent through it and started
   * activities are read from its shadow.
   */
  private final Application app = RuntimeEnvironment.getApplication();

  /**
   * Sends the screen-on broadcast, runs the main looper so receivers react, and returns the next
   * activity started through the application, or null when none was started.
   */
  private Intent screenOn() {
    app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
    shadowOf(Looper.getMainLooper()).idle();
    return shadowOf(app).getNextStartedActivity();
  }

  @Test
  public void screenOnUnderKeyguardOpensLiveLockAndSlideClosesIt() throws Exception {
    // The cached settings and the static visible flag can outlive earlier tests, so both are reset
    // first.
    WallpaperSettings.instances.clear();
    LiveLockActivity.visible = false;
    // The "lock" apply's wallpaper.
    RemoteWallpaperMaterial pink = ServiceAndEditorTest.downloaded(1, "pink.png");
    WallpaperSettings lock = WallpaperSettings.forHome();
    lock.path = WallpaperDownloader.getDownloadPath(pink);
    lock.prepare();
    ShadowKeyguardManager keyguard = shadowOf(app.getSystemService(KeyguardManager.class));
    // Restricted input mode is what KeyguardManager.inKeyguardRestrictedInputMode reports;
    // together with a locked keyguard it makes the device look locked.
    keyguard.setinRestrictedInputMode(true);
    keyguard.setKeyguardLocked(true);
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    // Drops intents started while MainActivity was set up, so screenOn sees only what the
    // broadcast starts.
    shadowOf(app).clearNextStartedActivities();
    // The drawer switch turns live lock on.
    View lockSwitch = ((ActivityMainBinding) main.binding).navigationLayout.thirdItem;
    lockSwitch.performClick();
    // Live lock is on, but the app's service is not the current live wallpaper, so no page opens.
    assertNull("not the active wallpaper", screenOn());
    // Granted so the setWallpaperComponent call below is permitted.
    shadowOf(app).grantPermissions("android.permission.SET_WALLPAPER_COMPONENT");
    WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, GlitterWallpaperService.class));
    // The switch was turned on above, so this click turns live lock off; the next click turns it
    // on again.
    lockSwitch.performClick();
    assertNull("live lock off", screenOn());
    lockSwitch.performClick();
    Intent next = screenOn();
    assertEquals(LiveLockActivity.class.getName(), next.getComponent().getClassName());
    LiveLockActivity page = Robolectric.buildActivity(LiveLockActivity.class, next).setup().get();
    // While the LiveLockActivity page is showing, another screen-on starts nothing.
    assertNull("pages don't stack", screenOn());
    View preview = ((ActivityLiveLockBinding) page.binding).wallpaperPreviewView;
    ImageView image = preview.findViewById(R.id.background);
    TestSupport.await("stored wallpaper shown", () -> image.getDrawable() instanceof BitmapDrawable);
    // Legacy graphics keep no pixels through Glide's crop: the request's source tells what is shown.
    Object request = image.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag);
    // Reads the pending request's private model field by reflection; it holds the source the image
    // was loaded from.
    Field model = request.getClass().getDeclaredField("model");
    model.setAccessible(true);
    assertEquals(lock.path, model.get(request));

    View slider = ((ActivityLiveLockBinding) page.binding).lockerSliderView;
    // A slide of a quarter of the width is too short to close the page; a slide of nine tenths
    // closes it and clears the visible flag.
    slide(slider, slider.getWidth() / 4f);
    assertFalse("a short slide springs back", page.isFinishing());
    slide(slider, slider.getWidth() * 0.9f);
    assertTrue(page.isFinishing());
    assertFalse(LiveLockActivity.visible);

    // Leaving restricted input mode makes the device look unlocked, so screen-on starts nothing
    // even with live lock on.
    keyguard.setinRestrictedInputMode(false);
    assertNull("unlocked", screenOn());
  }

  /**
   * Dispatches down, move and up at y=100, from x=2 to the given x, 50 ms apart in event time, as
   * a one-finger drag.
   */
  private static void slide(View view, float to) {
    long t = SystemClock.uptimeMillis();
    view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 2, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, to, 100, 0));
    view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, to, 100, 0));
  }

  @Test
  public void boundAuthenticationServiceReturnsAuthenticatorBinder() throws Exception {
    // Finds the service by its authenticator action within this package, not by class name.
    Intent intent = new Intent("android.accounts.AccountAuthenticator").setPackage(app.getPackageName());
    ServiceInfo info = app.getPackageManager().resolveService(intent, PackageManager.GET_META_DATA).serviceInfo;
    assertTrue(info.metaData.containsKey("android.accounts.AccountAuthenticator"));
    android.app.Service service = Robolectric.buildService(
        Class.forName(info.name).asSubclass(android.app.Service.class), intent).create().get();
    IBinder binder = service.onBind(intent);
    // The descriptor shows that the returned binder implements the framework's account
    // authenticator interface.
    assertEquals("android.accounts.IAccountAuthenticator", binder.getInterfaceDescriptor());
  }
}
