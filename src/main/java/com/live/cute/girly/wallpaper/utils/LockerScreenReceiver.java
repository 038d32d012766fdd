/*
 * Keeps one shared instance whose two broadcast receivers pass each screen-on, screen-off or
 * home-key broadcast to every listener in its lists. The receivers are inner classes, so each one
 * reads the listener lists of the instance it was made from.
 */
package com.live.cute.girly.wallpaper.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Holds the screen on/off and home-key receivers the application registers, and hands their
 * broadcasts to the listeners.
 */
public class LockerScreenReceiver {
    public static LockerScreenReceiver instance;
    public ScreenReceiver screenReceiver;
    public HomeKeyEventBroadcastReceiver homeKeyReceiver;
    /**
     * Copy-on-write lists let a listener add or remove itself while a broadcast is being
     * delivered, because the loop keeps walking the snapshot it started with.
     */
    public List<LockScreenListener> screenListeners = new CopyOnWriteArrayList<>();
    public List<HomeKeyListener> homeKeyListeners = new CopyOnWriteArrayList<>();

    /**
     * Synchronized so that two first calls on different threads cannot create two instances.
     */
    public static synchronized LockerScreenReceiver getInstance() {
        if (instance == null) {
            instance = new LockerScreenReceiver();
        }
        return instance;
    }

    public interface LockScreenListener {
        void onScreenOn(Context context);

        void onScreenOff(Context context);
    }

    public interface HomeKeyListener {
        void onHomeKey(Context context);
    }

    public class ScreenReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Actions other than screen on and screen off reach no listener, and listeners are
            // called in the order they were added.
            for (LockScreenListener listener : screenListeners) {
                if (Intent.ACTION_SCREEN_ON.equals(action)) {
                    listener.onScreenOn(context);
                } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
                    listener.onScreenOff(context);
                }
            }
        }
    }

    /** CLOSE_SYSTEM_DIALOGS with reason "homekey" is a press of the home key. */
    public class HomeKeyEventBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Both checks must pass, so a dialog close with another reason, or with no reason
            // extra, is ignored.
            if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction()) && "homekey".equals(intent.getStringExtra("reason"))) {
                for (HomeKeyListener listener : homeKeyListeners) {
                    listener.onHomeKey(context);
                }
            }
        }
    }
}
