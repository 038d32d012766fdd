/*
 * Starts wallpaper downloads through the shared DownloadManager and passes that manager's download
 * events on to listeners registered here. Static helpers build a material's local path from the
 * download directory plus its uniqid. They report "downloading" from the manager's set of
 * in-flight URLs and "downloaded" from whether the file exists. startDownload marks the URL as in
 * flight, then enqueues a ranged request whose DownloadCallback resumes into a ".temp" file. The
 * single instance is created on first access to Holder, and its constructor registers one
 * ListenerDispatcher with the manager, so addListener and removeListener also trigger that
 * registration.
 */
package app.download;

import android.text.TextUtils;

import app.config.RequestGate;

import com.blankj.utilcode.util.FileUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.Request;

public class WallpaperDownloader {

  /**
   * Copy-on-write, so the dispatcher iterates a snapshot and a listener may add or remove
   * listeners inside a callback without a ConcurrentModificationException.
   */
  public List<DownloadManager.DownloadListener> listeners = new CopyOnWriteArrayList<>();

  private final ListenerDispatcher dispatcher = new ListenerDispatcher();

  private WallpaperDownloader() {
    DownloadManager manager = DownloadManager.getInstance();
    // The contains check keeps the dispatcher from being registered twice, which would deliver
    // every event twice.
    if (!manager.listeners.contains(dispatcher)) {
      manager.listeners.add(dispatcher);
    }
  }

  public static String getDownloadPath(WallPaperMaterial wallPaperMaterial) {
    // Plain concatenation: with downloadDir "/data/dl/" and uniqid "abc" the path is
    // "/data/dl/abc", so the directory value itself must carry the trailing separator.
    return RequestGate.downloadDir + wallPaperMaterial.getUniqid();
  }

  public static boolean isDownloading(WallPaperMaterial wallPaperMaterial) {
    if (wallPaperMaterial == null) {
      return false;
    }
    return DownloadManager.getInstance().downloadingUrls.contains(wallPaperMaterial.getMaterialUrl());
  }

  public static boolean isDownloaded(WallPaperMaterial wallPaperMaterial) {
    if (wallPaperMaterial == null) {
      return false;
    }

    String downloadPath = getDownloadPath(wallPaperMaterial);

    // The "Add_Wallpaper" entry counts as downloaded even when no file exists.
    return FileUtils.isFileExists(downloadPath) || "Add_Wallpaper".equals(wallPaperMaterial.getName());
  }

  public static boolean startDownload(WallPaperMaterial wallPaperMaterial) {
    if (wallPaperMaterial == null) {
      return false;
    }

    String downloadPath = getDownloadPath(wallPaperMaterial);
    // Rejects a uniqid that resolves outside the download directory, for example one containing
    // "../".
    if (!isInsideDownloadDir(downloadPath)) {
      return false;
    }

    String url = wallPaperMaterial.getMaterialUrl();

    if (wallPaperMaterial.getName().equals("Add_Wallpaper")) {
    } else {
      if (TextUtils.isEmpty(url) || TextUtils.isEmpty(url)) {
        ToastUtils.showShort("Data Error, Url is empty");
        return false;
      }
    }

    DownloadManager manager = DownloadManager.getInstance();
    boolean is4dWallpaper = wallPaperMaterial.getType() == 2;
    // A URL already in flight gets no second request, but the method still returns true.
    if (!manager.downloadingUrls.contains(url)) {
      manager.downloadingUrls.add(url);
      // partial data goes to a ".temp" file and the request resumes from its current length
      File file = new File(downloadPath + ".temp");
      if (!file.getParentFile().exists()) {
        file.getParentFile().mkdirs();
      }
      try {
        Request request = new Request.Builder().url(url)
            .addHeader("range", "bytes=" + file.length() + "-").build();
        manager.client.newCall(request).enqueue(new DownloadCallback(manager, url, file, is4dWallpaper, downloadPath));
      } catch (Exception e) {
        // no request could be made from the url: nothing runs, so it must not count as downloading
        manager.downloadingUrls.remove(url);
        return false;
      }
    }
    return true;
  }

  public static void addListener(DownloadManager.DownloadListener listener) {
    if (!Holder.INSTANCE.listeners.contains(listener)) {
      Holder.INSTANCE.listeners.add(listener);
    }
  }

  public static void removeListener(DownloadManager.DownloadListener listener) {
    Holder.INSTANCE.listeners.remove(listener);
  }

  /**
   * Both paths are canonicalized, which resolves ".." and links. With dir "/sd/dl/", the path
   * "/sd/dl/../x" becomes "/sd/x" and fails the prefix test. The length check rejects a target
   * equal to the directory itself, and an IOException counts as outside.
   */
  private static boolean isInsideDownloadDir(String path) {
    String dir = String.valueOf(RequestGate.downloadDir);
    try {
      String base = new File(dir).getCanonicalPath();
      // getCanonicalPath drops a trailing separator, so it is restored here; otherwise "/sd/dl"
      // would also accept "/sd/dl2/x".
      if (dir.endsWith(File.separator) && !base.endsWith(File.separator)) {
        base = base + File.separator;
      }
      String target = new File(path).getCanonicalPath();
      return target.startsWith(base) && target.length() > base.length();
    } catch (IOException e) {
      return false;
    }
  }

  /**
   * The JVM initializes this holder class on first use, so the instance and its dispatcher
   * registration happen once, on the first addListener, removeListener or direct access.
   */
  public static class Holder{

    public static final WallpaperDownloader INSTANCE = new WallpaperDownloader();
  }

  /**
   * Forwards each manager event to every listener in this downloader's list, in registration
   * order, on whatever thread the manager calls it.
   */
  private class ListenerDispatcher implements DownloadManager.DownloadListener {

    @Override
    public void onFailure(String url) {
      for (DownloadManager.DownloadListener listener : listeners) {
        listener.onFailure(url);
      }
    }

    @Override
    public void onProgress(String url, int progress) {
      for (DownloadManager.DownloadListener listener : listeners) {
        listener.onProgress(url, progress);
      }
    }

    @Override
    public void onComplete(String url) {
      for (DownloadManager.DownloadListener listener : listeners) {
        listener.onComplete(url);
      }
    }
  }
}
