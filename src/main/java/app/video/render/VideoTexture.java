/*
 * Holds the per-video state shared by the GL thread and the player thread: the file path, the OES
 * texture name and its SurfaceTexture, the Surface handed to the player, the player with the
 * handler that owns it, and the quad buffers the program draws with. onFrameAvailable marks a
 * frame ready and notifies the listener, releasePlayer tears down the player and SurfaceTexture,
 * and attachSurface links the player to the texture.
 */
package app.video.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import androidx.annotation.MainThread;

import app.video.layer.FrameListener;
import app.video.layer.program.ExternalTextureProgram;
import app.video.layer.program.TextureProgram;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.SimpleExoPlayer;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

public class VideoTexture {
    /**
     * Quad corners in clip space, in the order bottom-left, bottom-right, top-left, top-right.
     */
    public static final float[] VERTEX_COORDS = new float[]{
            -1.0F, -1.0F,
            1.0F, -1.0F,
            -1.0F, 1.0F,
            1.0F, 1.0F
    };
    /**
     * The v axis runs opposite to the vertex y: 1 at the two bottom corners and 0 at the two top
     * ones.
     */
    public static final float[] TEXTURE_COORDS = new float[]{
            0.0F, 1.0F,
            1.0F, 1.0F,
            0.0F, 0.0F,
            1.0F, 0.0F
    };
    public final Context context;
    public final String videoPath;
    public FrameListener frameListener;
    /**
     * Identity 4x4 matrix passed to the program in onSurfaceCreated.
     */
    public final float[] transformMatrix = new float[]{
            1.0F, 0.0F, 0.0F, 0.0F,
            0.0F, 1.0F, 0.0F, 0.0F,
            0.0F, 0.0F, 1.0F, 0.0F,
            0.0F, 0.0F, 0.0F, 1.0F
    };
    public boolean frameAvailable;
    /**
     * -1 until onSurfaceCreated generates a texture name.
     */
    public int textureId = -1;
    public FloatBuffer vertexBuffer;
    public FloatBuffer textureBuffer;
    public SimpleExoPlayer player;
    public SurfaceTexture surfaceTexture;
    public Surface surface;
    public Handler handler;
    public TextureProgram renderer;

    public VideoTexture(Context context, String path) {
        this.context = context;
        videoPath = path;
        renderer = new ExternalTextureProgram();
        // Capacity is 8 x 4 x 2 = 64 bytes, room for 16 floats; the 8 coordinates fill the first
        // half, and the position is reset to 0 so reads start at the beginning.
        vertexBuffer = ByteBuffer.allocateDirect(VERTEX_COORDS.length * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) vertexBuffer.put(VERTEX_COORDS)).position(0);
        textureBuffer = ByteBuffer.allocateDirect(TEXTURE_COORDS.length * 4 * 2).order(ByteOrder.nativeOrder()).asFloatBuffer();
        ((Buffer) textureBuffer.put(TEXTURE_COORDS)).position(0);
    }

    public void onFrameAvailable(SurfaceTexture st) {
        // frameAvailable stays true until the next onSurfaceCreated clears it.
        frameAvailable = true;
        FrameListener listener = frameListener;
        if (listener != null) {
            listener.notifyFrameReady();
        }

    }

    @MainThread
    public void releasePlayer() {
        try {
            // The old instance is captured because player is set to null before the posted release
            // runs on the player's own handler; clearing both fields at once means later calls see
            // no player.
            if (handler != null && player != null) {
                ExoPlayer oldPlayer = player;
                handler.post(() -> {
                    try {
                        oldPlayer.release();
                    } catch (Exception e) {
                    }

                });
                handler = null;
                player = null;
            }

            // The SurfaceTexture is released even when no player exists; any exception during
            // teardown is swallowed.
            if (surfaceTexture != null) {
                surfaceTexture.release();
                surfaceTexture = null;
            }
        } catch (Exception e) {
        }

    }

    /**
     * Needs both the player and the SurfaceTexture. Each call wraps the texture in a new Surface
     * and releases the one the previous call made.
     */
    public void attachSurface() {
        if (player != null && surfaceTexture != null) {
            Surface previous = surface;
            surface = new Surface(surfaceTexture);
            player.setVideoSurface(surface);
            if (previous != null) {
                previous.release();
            }
            player.prepare();
        }

    }
}
