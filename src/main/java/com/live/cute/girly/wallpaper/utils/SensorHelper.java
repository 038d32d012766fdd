/*
 * Registers itself with the accelerometer on register and passes each reading unchanged to the
 * listener until unregister; the sampling period is fixed at construction.
 */
package com.live.cute.girly.wallpaper.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Hands accelerometer events, at up to {@code rate} per second, to the listener while registered
 * (the previews use them for parallax).
 */
public class SensorHelper implements SensorEventListener {
    public interface Listener {
        void onSensorChanged(SensorEvent event);
    }

    private final SensorManager sensorManager;
    private final Sensor sensor;
    private final Listener listener;
    private final int samplingPeriodUs;

    public SensorHelper(Context context, Listener listener, int rate) {
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // The sensor is null when there is no sensor service or no accelerometer, and register
        // then does nothing.
        sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // The period is one second in microseconds divided by rate, so rate 50 gives 20000 µs;
        // rate must not be zero, or the integer division throws.
        samplingPeriodUs = 1000000 / rate;
    }

    public void register() {
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, samplingPeriodUs);
        }
    }

    public void unregister() {
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        listener.onSensorChanged(event);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
