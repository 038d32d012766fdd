// Stand-in for ExoPlayer's Player interface: its listener (volume and repeat-mode events).
package com.google.android.exoplayer2;

public interface Player {
    interface Listener {
        default void onVolumeChanged(float volume) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }
    }
}
