// Stand-in for ExoPlayer's Player interface: its listener (volume and repeat-mode events).
package b.f.b.b;

public interface f2 {
    interface e_2 {
        default void w(float volume) {
        }

        default void onRepeatModeChanged(int repeatMode) {
        }
    }
}
