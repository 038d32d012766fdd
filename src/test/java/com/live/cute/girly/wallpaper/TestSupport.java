package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.wallpaper.favorite.FavoriteRepository;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.function.BooleanSupplier;

import stubserver.WallpaperApiServer;

/** Starts the API stand-in once per JVM and points the app at it; waits on background work. */
public final class TestSupport {
  private static WallpaperApiServer server;

  private TestSupport() {}

  public static synchronized WallpaperApiServer api() {
    // The favourite lists are LiveData cached in a singleton that outlives each test's app; one
    // whose posted value a test's end dropped posts no more, so each test starts with new ones.
    FavoriteRepository.getInstance().categoryCache.clear();
    if (server == null) {
      try {
        server = new WallpaperApiServer().start();
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      System.setProperty("wallpaper.api.base", server.url());
    }
    return server;
  }

  /** Runs the main looper until the condition holds, letting background threads work. */
  public static void await(String what, BooleanSupplier condition) {
    long end = System.currentTimeMillis() + 15000;
    while (!condition.getAsBoolean()) {
      assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
      shadowOf(Looper.getMainLooper()).idle();
      try {
        Thread.sleep(20);
      } catch (InterruptedException e) {
        throw new AssertionError(e);
      }
    }
  }
}
