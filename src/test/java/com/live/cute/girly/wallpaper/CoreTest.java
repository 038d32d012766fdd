/*
 * Robolectric tests of the data layer against the test API. The first checks that a served item is
 * marked favourite only while a matching favourite row exists. The second checks that a download
 * resumes a partial temp file with an HTTP Range request, reports its progress and completion, and
 * leaves only the finished file. load fetches one list through RemoteWallpaperLoader and waits for
 * its groups, evicting the in-memory call cache first so that each result is freshly read.
 */
package com.live.cute.girly.wallpaper;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.download.DownloadManager;
import app.remote.CachedRemoteCall;
import app.download.WallpaperDownloader;
import app.wallpaper.favorite.FavoriteRepository;
import app.wallpaper.favorite.RemoteWallpaperLoader;

import com.live.cute.girly.wallpaper.data.database.WallpaperDatabase;
import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.WallpaperApiServer;

@RunWith(RobolectricTestRunner.class)
public class CoreTest {
  /**
   * Requests go to the API server's placeholder base plus this path, with the list name appended.
   */
  private static final String API = WallpaperApiServer.PLACEHOLDER + "/V2/CuteWallPaper/";

  private static List<RemoteWallpaperGroup> load(String name) {
    // Loads of one key share the in-memory call and so its items; a load left running by an
    // earlier test could mark them from an older read. Each load here gets items of its own.
    CachedRemoteCall.cacheStore.memoryCache.evictAll();
    RemoteWallpaperLoader loader = new RemoteWallpaperLoader(API + name, 1);
    loader.load(false);
    TestSupport.await(name, () -> loader.groupsLiveData.getValue() != null);
    return loader.groupsLiveData.getValue();
  }

  private static boolean lilacFavourite() {
    // Lilac is item 1 of group 0; each call reloads the list, so the mark reflects the database at
    // that moment.
    return load("getGroupWallPapers").get(0).getMaterial().get(1).isFavorite();
  }

  @Test
  public void servedItemsAreMarkedFromFavourites() throws Exception {
    TestSupport.api();
    RemoteWallpaperMaterial lilac = load("getGroupWallPapers").get(0).getMaterial().get(1);
    FavoriteRepository repository = FavoriteRepository.getInstance();
    FavoriteWallpaper favourite = FavoriteWallpaper.createInstance(lilac);
    // Writes go through the database's write executor, and get() blocks until they are done, so
    // the next load sees the change.
    WallpaperDatabase.databaseWriteExecutor.submit(() -> repository.insert(favourite)).get();
    assertTrue(lilacFavourite());
    WallpaperDatabase.databaseWriteExecutor.submit(() -> repository.delete(favourite)).get();
    assertFalse(lilacFavourite());
  }

  @Test
  public void downloadResumesTempFileWithRangeAndReports() throws Exception {
    WallpaperApiServer api = TestSupport.api();
    RemoteWallpaperMaterial mint = load("getGroupWallPapers").get(1).getMaterial().get(0);
    // The expected bytes are read from the file the server serves, found under basedir or else the
    // working directory.
    byte[] whole = Files.readAllBytes(Paths.get(System.getProperty("basedir", "."),
        "stubs/stubserver/catalogue/files/mint.png"));
    File target = new File(WallpaperDownloader.getDownloadPath(mint));
    File temp = new File(target + ".temp");
    temp.getParentFile().mkdirs();
    target.delete();
    // The temp file holds only the first 30 bytes, so the downloader must ask for the rest
    // starting at offset 30.
    Files.write(temp.toPath(), Arrays.copyOf(whole, 30));
    List<String> events = new ArrayList<>();
    DownloadManager.DownloadListener listener = new DownloadManager.DownloadListener() {
      @Override
      public void onFailure(String url) {
        events.add("failed");
      }

      @Override
      public void onProgress(String url, int progress) {
        events.add("" + progress);
      }

      @Override
      public void onComplete(String url) {
        // Completion for mint's URL is recorded as done, and any other URL is recorded by its
        // text, so a stray download would show up in the list.
        events.add(url.equals(mint.getMaterialUrl()) ? "done" : url);
      }
    };
    WallpaperDownloader.addListener(listener);
    try {
      assertTrue(WallpaperDownloader.startDownload(mint));
      TestSupport.await("download", () -> events.contains("done") || events.contains("failed"));
      // Exactly one progress report of 100, then done; the bytes=30- header confirms the resume
      // started from the temp file's length.
      assertEquals(Arrays.asList("100", "done"), events);
      assertEquals("bytes=30-", api.lastRange);
      assertArrayEquals(whole, Files.readAllBytes(target.toPath()));
      // A finished download leaves the target file and removes the temp file.
      assertFalse(temp.exists());
      assertFalse(WallpaperDownloader.isDownloading(mint));
      assertTrue(WallpaperDownloader.isDownloaded(mint));
    } finally {
      // Removed in finally, because addListener registers with the static downloader, and the
      // listener would otherwise keep collecting events in later tests.
      WallpaperDownloader.removeListener(listener);
    }
  }
}
