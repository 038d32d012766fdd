package com.live.cute.girly.wallpaper.ui.listener;

/** The three "set wallpaper as" options: first home, second both, third lock. */
public interface DetailActionListener {
    void onHomeScreen();

    void onBothScreens();

    void onLockScreen();
}
