// Stand-in for ExoPlayer's SimpleExoPlayer: plays one local file onto a Surface through
// android.media.MediaPlayer (repeat mode, volume, play-when-ready).
package com.google.android.exoplayer2;

import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Only the first item's file path is played, through android.media.MediaPlayer rather than
 * ExoPlayer's renderers; the state becomes 3 when MediaPlayer is prepared, 4 on completion and 1
 * with an error, and no listener is told of these changes.
 */
public class SimpleExoPlayer implements ExoPlayer {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Looper looper;
    public final ExoPlayerImpl player;
    public final AudioFocusManager audioFocusManager = new AudioFocusManager();
    public final Player.Listener componentListener = new Player.Listener() {
    };
    public final Set<Player.Listener> listeners = new CopyOnWriteArraySet<>();
    public boolean throwsWhenUsingWrongThread = true;
    public float volume = 1.0F;
    private boolean playWhenReady;
    private String path;
    private Surface surface;

    public SimpleExoPlayer(ExoPlayer.Builder builder) {
        Looper current = Looper.myLooper();
        looper = current != null ? current : Looper.getMainLooper();
        player = new ExoPlayerImpl(this, looper);
        mediaPlayer.setOnPreparedListener(mp -> {
            player.playbackInfo = player.playbackInfo.copyWithPlaybackState(3);
            applyPlayWhenReady();
        });
        mediaPlayer.setOnCompletionListener(mp -> player.playbackInfo = player.playbackInfo.copyWithPlaybackState(4));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w("SimpleExoPlayer", "playback error " + what + "/" + extra);
            player.playbackInfo = player.playbackInfo.copyWithPlaybackError(what).copyWithPlaybackState(1);
            return true;
        });
    }

    public void setMediaItems(List<MediaItem> items, boolean resetPosition) {
        verifyApplicationThread();
        path = items.isEmpty() ? null : items.get(0).localConfiguration.uri.getPath();
        player.playbackInfo = new PlaybackInfo(items, 1, null);
    }

    public void verifyApplicationThread() {
        if (Looper.myLooper() != looper) {
            if (throwsWhenUsingWrongThread) {
                throw new IllegalStateException("Player is accessed on the wrong thread");
            }
            Log.w("SimpleExoPlayer", "Player is accessed on the wrong thread");
        }
    }

    /**
     * trackType is ignored, and only message type 2, the volume, is acted on.
     */
    public void sendRendererMessage(int trackType, int messageType, Object payload) {
        if (messageType == 2) {
            float volume = (Float) payload;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void setPlayWhenReady(boolean playWhenReady) {
        verifyApplicationThread();
        int command = audioFocusManager.updateAudioFocus(playWhenReady, player.playbackInfo.playbackState);
        updatePlayWhenReady(playWhenReady, command, getPlayWhenReadyChangeReason(playWhenReady, command));
    }

    public boolean getPlayWhenReady() {
        return playWhenReady;
    }

    public static int getPlayWhenReadyChangeReason(boolean playWhenReady, int playerCommand) {
        return playWhenReady && playerCommand != 1 ? 2 : 1;
    }

    public void updatePlayWhenReady(boolean playWhenReady, int playerCommand, int reason) {
        this.playWhenReady = playWhenReady && playerCommand != -1;
        applyPlayWhenReady();
    }

    public void setVideoSurface(Surface surface) {
        this.surface = surface;
        mediaPlayer.setSurface(surface);
    }

    public void prepare() {
        if (player.playbackInfo.playbackState == 1) {
            player.playbackInfo = player.playbackInfo.copyWithPlaybackError(null).copyWithPlaybackState(player.playbackInfo.timeline.isEmpty() ? 4 : 2);
            player.pendingOperationAcks++;
            player.internalPlayer.handler.obtainMessage(0).sendToTarget();
        }
    }

    @Override
    public void release() {
        player.internalPlayer.handler.handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    void prepareMedia() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setLooping(player.repeatMode != 0);
            mediaPlayer.setVolume(audioFocusManager.volumeMultiplier * volume, audioFocusManager.volumeMultiplier * volume);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            Log.w("SimpleExoPlayer", "cannot play " + path, ex);
            player.playbackInfo = player.playbackInfo.copyWithPlaybackError(ex).copyWithPlaybackState(1);
        }
    }

    private void applyPlayWhenReady() {
        if (player.playbackInfo.playbackState != 3) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static final class AudioFocusManager {
        public float volumeMultiplier = 1.0F;

        /**
         * Both arguments are ignored: it always returns 1 and never requests audio focus.
         */
        public int updateAudioFocus(boolean playWhenReady, int playbackState) {
            return 1;
        }
    }
}
