package app.settings;

import app.state.AppState;

/** Name used by the application for the one {@link AppState}. */
public class SettingsStore extends lib.wallpaper.app.main.module.settings.AppSettings {
    public static class Holder {
        public static final SettingsStore instance = (SettingsStore) AppState.Holder.INSTANCE;
    }
}
