package app.video.layer;

import app.settings.SettingsBase;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * A wallpaper layer drawn on a GL thread. The surface callbacks run on that thread, play and pause
 * on the main thread.
 */
public interface LayerRenderer {
    void release();

    void setSource(SettingsBase source);

    void onSurfaceChanged(GL10 gl, int width, int height);

    void onSurfaceCreated(GL10 gl, EGLConfig config);

    /**
     * @return true if a frame was drawn and should be swapped to the screen
     */
    boolean onDrawFrame(GL10 gl);

    /**
     * 0 draws only when the listener is told a frame is ready, 1 draws continuously.
     */
    int getRenderMode();

    void setListener(FrameListener listener);

    void play(boolean resume);

    void pause(boolean immediate);
}
