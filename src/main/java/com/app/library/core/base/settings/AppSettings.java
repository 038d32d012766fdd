package com.app.library.core.base.settings;

import app.state.AppState;

/** Name used by the adapters for the one {@link AppState}. */
public class AppSettings extends lib.wallpaper.app.main.module.settings.AppSettings {
    public static class Holder {
        public static final AppSettings INSTANCE = (AppSettings) AppState.Holder.INSTANCE;
    }
}
