package com.live.cute.girly.wallpaper.util;

import app.download.DownloadManager;

/** The download listener under the names the download screens implement. */
public class DownloadEvents {
    public interface Listener extends DownloadManager.DownloadListener {
        void onDownloadFinished(String url);

        void onDownloadProgress(String url, int progress);

        void onDownloadFailed(String url);

        @Override
        default void onComplete(String url) {
            onDownloadFinished(url);
        }

        @Override
        default void onProgress(String url, int progress) {
            onDownloadProgress(url, progress);
        }

        @Override
        default void onFailure(String url) {
            onDownloadFailed(url);
        }
    }
}
