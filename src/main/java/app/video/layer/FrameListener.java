package app.video.layer;

/**
 * Told by a renderer that a new frame can be drawn; the host then requests a render.
 */
public interface FrameListener {
    void notifyFrameReady();
}
