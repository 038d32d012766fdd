package com.live.cute.girly.wallpaper.config;

import app.state.AppState;

/** Reaches the one {@link AppState}. */
public final class AppConfig {
    public static AppState getInstance() {
        return AppState.Holder.INSTANCE;
    }
}
