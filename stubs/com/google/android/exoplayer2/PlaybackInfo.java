// Stand-in for ExoPlayer's PlaybackInfo: state (1 idle, 2 buffering, 3 ready, 4 ended), error, items.
package com.google.android.exoplayer2;

import java.util.List;

/**
 * Keeps only timeline, state and error; Timeline merely wraps the item list, unlike ExoPlayer's.
 */
public final class PlaybackInfo {
    public final Timeline timeline;
    public final int playbackState;
    public final Object playbackError;

    PlaybackInfo(List<MediaItem> items, int state, Object error) {
        this(new Timeline(items), state, error);
    }

    private PlaybackInfo(Timeline timeline, int state, Object error) {
        this.timeline = timeline;
        playbackState = state;
        playbackError = error;
    }

    public PlaybackInfo copyWithPlaybackError(Object playbackError) {
        return new PlaybackInfo(timeline, playbackState, playbackError);
    }

    public PlaybackInfo copyWithPlaybackState(int state) {
        return new PlaybackInfo(timeline, state, playbackError);
    }

    public static final class Timeline {
        final List<MediaItem> items;

        Timeline(List<MediaItem> items) {
            this.items = items;
        }

        public boolean isEmpty() {
            return items.isEmpty();
        }
    }
}
