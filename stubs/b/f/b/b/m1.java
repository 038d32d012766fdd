// Stand-in for ExoPlayer's ExoPlayerImpl: repeat mode, playback info, listener events and the
// internal handler that drives the MediaPlayer of r2.
package b.f.b.b;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import b.f.b.b.k3.b0;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

public final class m1 {
    public int r;
    public int s;
    public d2 A = new d2(Collections.emptyList(), 1, null);
    public final Internal g;
    public final Events h = new Events();
    final r2 player;

    m1(r2 player, Looper looper) {
        this.player = player;
        g = new Internal(looper);
    }

    public static void E(int repeatMode, f2.e_2 listener) {
        listener.onRepeatModeChanged(repeatMode);
    }

    // Available commands don't change for a single local file.
    public void Z() {
    }

    public void a0(d2 info, int timelineReason, int discontinuityReason, boolean positionDiscontinuity,
                   boolean seekProcessed, int mediaItemReason, long discontinuityPositionMs, int transitionReason) {
        A = info;
    }

    public final class Internal implements Handler.Callback {
        public final b0 t;

        Internal(Looper looper) {
            t = new b0(looper, this);
        }

        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == 0) {
                s--;
                player.prepareMedia();
            } else if (msg.what == 11) {
                player.mediaPlayer.setLooping(msg.arg1 != 0);
            }
            return true;
        }
    }

    public final class Events {
        private final List<Consumer<f2.e_2>> queued = new ArrayList<>();

        public void d(int eventFlag, Consumer<f2.e_2> event) {
            queued.add(event);
        }

        public void a() {
            for (Consumer<f2.e_2> event : queued) {
                for (f2.e_2 listener : player.h) {
                    event.accept(listener);
                }
            }
            queued.clear();
        }
    }
}
