// Stand-in for ExoPlayer's ExoPlayerImpl: repeat mode, playback info, listener events and the
// internal handler that drives the MediaPlayer of SimpleExoPlayer.
package com.google.android.exoplayer2;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.android.exoplayer2.util.SystemHandlerWrapper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

/**
 * Playback info is only stored and no listener events are queued, and available commands are never
 * updated, unlike ExoPlayer; the internal handler acts on just messages 0, which prepares the
 * MediaPlayer, and 11, which sets its looping.
 */
public final class ExoPlayerImpl {
    public int repeatMode;
    public int pendingOperationAcks;
    public PlaybackInfo playbackInfo = new PlaybackInfo(Collections.emptyList(), 1, null);
    public final Internal internalPlayer;
    public final ListenerSet listeners = new ListenerSet();
    final SimpleExoPlayer player;

    ExoPlayerImpl(SimpleExoPlayer player, Looper looper) {
        this.player = player;
        internalPlayer = new Internal(looper);
    }

    public static void notifyRepeatModeChanged(int repeatMode, Player.Listener listener) {
        listener.onRepeatModeChanged(repeatMode);
    }

    // Available commands don't change for a single local file.
    public void updateAvailableCommands() {
    }

    public void updatePlaybackInfo(PlaybackInfo info, int timelineReason, int discontinuityReason, boolean positionDiscontinuity,
                   boolean seekProcessed, int mediaItemReason, long discontinuityPositionMs, int transitionReason) {
        playbackInfo = info;
    }

    public final class Internal implements Handler.Callback {
        public final SystemHandlerWrapper handler;

        Internal(Looper looper) {
            handler = new SystemHandlerWrapper(looper, this);
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                pendingOperationAcks--;
                player.prepareMedia();
            } else if (msg.what == 11) {
                player.mediaPlayer.setLooping(msg.arg1 != 0);
            }
            return true;
        }
    }

    public final class ListenerSet {
        private final List<Consumer<Player.Listener>> queued = new ArrayList<>();

        /**
         * The flag is ignored here.
         */
        public void queueEvent(int eventFlag, Consumer<Player.Listener> event) {
            queued.add(event);
        }

        public void flushEvents() {
            for (Consumer<Player.Listener> event : queued) {
                for (Player.Listener listener : player.listeners) {
                    event.accept(listener);
                }
            }
            queued.clear();
        }
    }
}
