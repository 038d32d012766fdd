package app.lock;

import android.content.Context;
import android.hardware.SensorEvent;

import com.live.cute.girly.wallpaper.utils.SensorHelper;

/** The lock screen's name for {@link SensorHelper}; its listener takes onSensorEvent. */
public class AutoLockTimer extends SensorHelper {
    public interface Listener extends SensorHelper.Listener {
        void onSensorEvent(SensorEvent event);

        @Override
        default void onSensorChanged(SensorEvent event) {
            onSensorEvent(event);
        }
    }

    public AutoLockTimer(Context context, Listener listener, int rate) {
        super(context, listener, rate);
    }
}
