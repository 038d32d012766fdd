/*
 * Holds the MainActivity it was built with, as a GiftAdCallback; the class declares no methods of
 * its own.
 */
package app.wallpaper.detail;

import app.brivelia.callback.GiftAdCallback;

import com.live.cute.girly.wallpaper.ui.activity.MainActivity;

public class MainActivityHolder implements GiftAdCallback {
    public final MainActivity activity;

    public MainActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
