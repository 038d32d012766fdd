/*
 * Renders a local video file as a GL layer, muted. Each instance owns a VideoTexture holding the
 * ExoPlayer, an external OES texture and its SurfaceTexture. onSurfaceCreated creates the texture
 * and SurfaceTexture on the GL thread and, when a player already exists, posts attachSurface to
 * the player's handler so that the decoder writes into it. play builds and configures a new player
 * on the calling thread's looper. Frame arrivals set frameAvailable and are forwarded through
 * notifyFrameReady, and onDrawFrame latches the newest frame and draws it. pause and release tear
 * down the player.
 */
package app.video.render;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.net.Uri;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.opengl.Matrix;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.MainThread;

import app.settings.SettingsBase;
import app.video.layer.FrameListener;
import app.video.layer.LayerRenderer;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ExoPlayerImpl;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackInfo;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Assertions;
import com.google.android.exoplayer2.util.SystemHandlerWrapper;
import com.google.android.exoplayer2.util.Util;

import com.google.common.collect.ImmutableList;

import java.io.File;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class VideoSurfaceRenderer implements LayerRenderer, FrameListener {
    public float[] projectionMatrix = new float[16];
    public final Context context;
    public FrameListener listener;
    /**
     * play, pause, release and the GL callbacks use this without a null check, so the constructor
     * must receive a source that setSource accepts.
     */
    public VideoTexture texture;
    public SettingsBase videoSource;

    public VideoSurfaceRenderer(Context context, SettingsBase videoSourceItem) {
        this.context = context;
        setSource(videoSourceItem);
    }

    @Override
    public void notifyFrameReady() {
        FrameListener frameListener = listener;
        if (frameListener != null) {
            frameListener.notifyFrameReady();
        }
    }

    @Override
    public void release() {
        if (videoSource != null) {
            videoSource = null;
        }
        VideoTexture texture = this.texture;
        // Releases the program, then lets releasePlayer post the player release and free the
        // SurfaceTexture.
        texture.renderer.release();
        texture.releasePlayer();
    }

    @Override
    public void setSource(SettingsBase videoSourceItem) {
        // A new VideoTexture is created only for a type 3 source whose path differs from the
        // current one; a null source, any other type or the same path keeps the current texture.
        if (videoSourceItem != null && videoSourceItem.type == 3 && (videoSource == null || !Objects.equals(videoSource.path, videoSourceItem.path))) {
            texture = new VideoTexture(context, videoSourceItem.path);
            texture.frameListener = this;
            videoSource = videoSourceItem;
        }
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        int finalWidth;
        // Zero sizes are clamped to 1 so glViewport always gets a non-empty area, e.g. 1080x0
        // becomes 1080x1.
        if (width == 0) {
            finalWidth = 1;
        } else {
            finalWidth = width;
        }

        int finalHeight;
        if (height == 0) {
            finalHeight = 1;
        } else {
            finalHeight = height;
        }

        GLES20.glViewport(0, 0, finalWidth, finalHeight);
        // A fixed frustum from -0.1 to 0.1 on both axes, with near 0.1 and far 2.0, regardless of
        // the surface's aspect ratio.
        Matrix.frustumM(projectionMatrix, 0, -0.1F, 0.1F, -0.1F, 0.1F, 0.1F, 2.0F);
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        GLES20.glEnable(GLES20.GL_BLEND);
        // Premultiplied-alpha blending: the source is added as is, and the destination is scaled
        // by one minus the source alpha.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        GLES20.glClearColor(0.0F, 0.0F, 0.0F, 1.0F);
        // Runs on every GL surface creation, so a new texture name and SurfaceTexture replace the
        // old ones; a SurfaceTexture still held is released first.
        VideoTexture texture = this.texture;
        if (texture.surfaceTexture != null) {
            texture.surfaceTexture.release();
        }
        // external (OES) texture that receives the decoded video frames
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameterf(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        texture.textureId = textures[0];
        SurfaceTexture surfaceTexture = texture.surfaceTexture = new SurfaceTexture(texture.textureId);
        // Cleared so that onDrawFrame waits for the first frame from the new SurfaceTexture.
        texture.frameAvailable = false;
        // Each decoded frame sets frameAvailable and notifies this renderer, which passes the
        // notice on to its own listener.
        surfaceTexture.setOnFrameAvailableListener(st -> texture.onFrameAvailable(st));
        // The program is set up again on every surface creation, together with the identity
        // transform matrix from VideoTexture.
        texture.renderer.init();
        texture.renderer.setTransformMatrix(texture.transformMatrix);
        if (texture.player != null) {
            Handler handler = texture.handler;
            if (handler != null) {
                // Posting to the player's handler runs attachSurface on the thread that built the
                // player rather than on the GL thread.
                handler.post(() -> texture.attachSurface());
            }
        }
    }

    @Override
    public boolean onDrawFrame(GL10 gl) {
        VideoTexture texture = this.texture;
        boolean drawn;
        // Until the first frame after surface creation arrives, nothing is drawn and false is
        // returned; after that, each call latches and draws.
        if (!texture.frameAvailable) {
            drawn = false;
        } else {
            SurfaceTexture surfaceTexture = texture.surfaceTexture;
            if (surfaceTexture != null) {
                try {
                    // updateTexImage must run on the GL thread that owns the texture; an exception
                    // here is ignored, and the previously latched image is drawn again.
                    surfaceTexture.updateTexImage();
                } catch (Exception e) {
                }
            }
            texture.renderer.draw(texture.textureId, texture.vertexBuffer, texture.textureBuffer);
            drawn = true;
        }
        return drawn;
    }

    @Override
    public int getRenderMode() {
        return 0;
    }

    @Override
    public void setListener(FrameListener listener) {
        this.listener = listener;
    }

    @Override
    @MainThread
    public void play(boolean resume) {
        VideoTexture texture = this.texture;
        // Any earlier player is released first, and releasePlayer also frees the SurfaceTexture,
        // so only the next onSurfaceCreated provides a new one.
        texture.releasePlayer();
        // The handler is bound to the calling thread's looper; releasePlayer later posts the
        // player's release there.
        texture.handler = new Handler(Looper.myLooper());
        Context applicationContext = texture.context.getApplicationContext();
        // build a new player for the video file
        ExoPlayer.Builder builder = new ExoPlayer.Builder(applicationContext);
        // Marks the builder as used, the same check ExoPlayer.Builder.build makes, before the
        // player is constructed from it directly.
        Assertions.checkState(!builder.buildCalled);
        builder.buildCalled = true;
        (texture.player = new SimpleExoPlayer(builder)).throwsWhenUsingWrongThread = false;
        // The MediaItem is built field by field for a file URI with no DRM, stream keys or
        // subtitles.
        Uri uri = Uri.fromFile(new File(texture.videoPath));
        MediaItem.ClippingProperties.Builder clipBuilder = new MediaItem.ClippingProperties.Builder();
        MediaItem.DrmConfiguration.Builder drmBuilder = new MediaItem.DrmConfiguration.Builder(null);
        List streamKeys = Collections.emptyList();
        ImmutableList subtitles = ImmutableList.of();
        MediaItem.LiveConfiguration.Builder liveBuilder = new MediaItem.LiveConfiguration.Builder();
        Assertions.checkState(drmBuilder.licenseUri == null || drmBuilder.scheme != null);
        MediaItem.LocalConfiguration properties = uri != null
                ? new MediaItem.LocalConfiguration(uri, null, drmBuilder.scheme != null ? new MediaItem.DrmConfiguration(drmBuilder, null) : null, null, streamKeys, null,
                subtitles, null, null) : null;
        MediaItem mediaItem = new MediaItem("", clipBuilder.build(), properties, liveBuilder.build(), MediaMetadata.EMPTY, null);
        texture.player.setMediaItems(Collections.singletonList(mediaItem), true);
        SimpleExoPlayer player = texture.player;
        player.verifyApplicationThread();
        ExoPlayerImpl impl = player.player;
        // Repeat mode is set to 2 only when it differs; the change is sent to the internal player,
        // and listeners are notified.
        if (impl.repeatMode != 2) {
            impl.repeatMode = 2;
            ((SystemHandlerWrapper.SystemMessage) impl.internalPlayer.handler.obtainMessage(11, 2, 0)).sendToTarget();
            impl.listeners.queueEvent(8, eventListener -> ExoPlayerImpl.notifyRepeatModeChanged(2, eventListener));
            impl.updateAvailableCommands();
            impl.listeners.flushEvents();
        }
        player = texture.player;
        player.verifyApplicationThread();
        // Volume is fixed at 0; renderers and listeners hear about it only when the value actually
        // changes.
        float volume = Util.constrainValue(0.0F, 0.0F, 1.0F);
        if (player.volume != volume) {
            player.volume = volume;
            player.sendRendererMessage(1, 2, player.audioFocusManager.volumeMultiplier * volume);
            player.componentListener.onVolumeChanged(volume);
            for (Player.Listener volumeListener : player.listeners) {
                volumeListener.onVolumeChanged(volume);
            }
        }
        // Play-when-ready stays false while preparing and is set true at the end, so playback
        // starts once the player is ready.
        texture.player.setPlayWhenReady(false);
        player = texture.player;
        player.verifyApplicationThread();
        boolean playWhenReady = player.getPlayWhenReady();
        // Audio focus is re-evaluated for the current play-when-ready value before that value is
        // applied.
        int playerCommand = player.audioFocusManager.updateAudioFocus(playWhenReady, 2);
        player.updatePlayWhenReady(playWhenReady, playerCommand, SimpleExoPlayer.getPlayWhenReadyChangeReason(playWhenReady, playerCommand));
        ExoPlayerImpl prepareImpl = player.player;
        PlaybackInfo info = prepareImpl.playbackInfo;
        // This block runs only when info.playbackState is 1. Otherwise the player's state is left as it is.
        if (info.playbackState == 1) {
            PlaybackInfo cleared = info.copyWithPlaybackError(null);
            // The next state is 4 for an empty timeline and 2 otherwise; a prepare message is sent
            // to the internal player, and pendingOperationAcks is raised for it.
            PlaybackInfo next = cleared.copyWithPlaybackState(cleared.timeline.isEmpty() ? 4 : 2);
            prepareImpl.pendingOperationAcks++;
            ((SystemHandlerWrapper.SystemMessage) prepareImpl.internalPlayer.handler.obtainMessage(0)).sendToTarget();
            prepareImpl.updatePlaybackInfo(next, 1, 1, false, false, 5, -9223372036854775807L, -1);
        }
        texture.player.setPlayWhenReady(true);
    }

    @Override
    @MainThread
    public void pause(boolean immediate) {
        VideoTexture texture = this.texture;
        // Stops playback before releasePlayer posts the release; the SurfaceTexture is freed too,
        // so playing again needs a new surface creation.
        SimpleExoPlayer player = texture.player;
        if (player != null) {
            player.setPlayWhenReady(false);
        }
        texture.releasePlayer();
    }
}
