package com.live.cute.girly.wallpaper.live.download.tracker;

import android.content.Context;

import com.live.cute.girly.wallpaper.util.DownloadEvents;
import com.live.cute.girly.wallpaper.utils.SensorHelper;

/** The detail screen's name for {@link SensorHelper}; its nested Listener is a download listener. */
public class DownloadTracker extends SensorHelper {
    public DownloadTracker(Context context, SensorHelper.Listener listener, int rate) {
        super(context, listener, rate);
    }

    /** The download listener under the names the detail screen implements. */
    public interface Listener extends DownloadEvents.Listener {
        void onDownloadComplete(String url);

        @Override
        default void onDownloadFinished(String url) {
            onDownloadComplete(url);
        }
    }
}
