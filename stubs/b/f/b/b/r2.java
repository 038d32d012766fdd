// Stand-in for ExoPlayer's SimpleExoPlayer: plays one local file onto a Surface through
// android.media.MediaPlayer (repeat mode, volume, play-when-ready).
package b.f.b.b;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.util.Log;
import android.view.Surface;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class r2 implements l1 {
    final MediaPlayer mediaPlayer = new MediaPlayer();
    private final Looper looper;
    public final m1 e;
    public final AudioFocus k = new AudioFocus();
    public final f2.e_2 i = new f2.e_2() {
    };
    public final Set<f2.e_2> h = new CopyOnWriteArraySet<>();
    public boolean J = true;
    public float G = 1.0F;
    private boolean playWhenReady;
    private String path;
    private Surface surface;

    public r2(l1.b_2 builder) {
        Looper current = Looper.myLooper();
        looper = current != null ? current : Looper.getMainLooper();
        e = new m1(this, looper);
        mediaPlayer.setOnPreparedListener(mp -> {
            e.A = e.A.f(3);
            applyPlayWhenReady();
        });
        mediaPlayer.setOnCompletionListener(mp -> e.A = e.A.f(4));
        mediaPlayer.setOnErrorListener((mp, what, extra) -> {
            Log.w("r2", "playback error " + what + "/" + extra);
            e.A = e.A.e(what).f(1);
            return true;
        });
    }

    public void x(List<v1> items, boolean resetPosition) {
        B();
        path = items.isEmpty() ? null : items.get(0).b.a.getPath();
        e.A = new d2(items, 1, null);
    }

    public void B() {
        if (Looper.myLooper() != looper) {
            if (J) {
                throw new IllegalStateException("Player is accessed on the wrong thread");
            }
            Log.w("r2", "Player is accessed on the wrong thread");
        }
    }

    public void w(int trackType, int messageType, Object payload) {
        if (messageType == 2) {
            float volume = (Float) payload;
            mediaPlayer.setVolume(volume, volume);
        }
    }

    public void e(boolean playWhenReady) {
        B();
        int command = k.f(playWhenReady, e.A.e);
        A(playWhenReady, command, t(playWhenReady, command));
    }

    public boolean s() {
        return playWhenReady;
    }

    public static int t(boolean playWhenReady, int playerCommand) {
        return playWhenReady && playerCommand != 1 ? 2 : 1;
    }

    public void A(boolean playWhenReady, int playerCommand, int reason) {
        this.playWhenReady = playWhenReady && playerCommand != -1;
        applyPlayWhenReady();
    }

    public void z(Surface surface) {
        this.surface = surface;
        mediaPlayer.setSurface(surface);
    }

    public void p() {
        if (e.A.e == 1) {
            e.A = e.A.e(null).f(e.A.a.q() ? 4 : 2);
            e.s++;
            e.g.t.c(0).b();
        }
    }

    @Override
    public void release() {
        e.g.t.handler.removeCallbacksAndMessages(null);
        mediaPlayer.release();
    }

    void prepareMedia() {
        try {
            mediaPlayer.reset();
            mediaPlayer.setLooping(e.r != 0);
            mediaPlayer.setVolume(k.g * G, k.g * G);
            if (surface != null) {
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setDataSource(path);
            mediaPlayer.prepareAsync();
        } catch (Exception ex) {
            Log.w("r2", "cannot play " + path, ex);
            e.A = e.A.e(ex).f(1);
        }
    }

    private void applyPlayWhenReady() {
        if (e.A.e != 3) {
            return;
        }
        if (playWhenReady && !mediaPlayer.isPlaying()) {
            mediaPlayer.start();
        } else if (!playWhenReady && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    public static final class AudioFocus {
        public float g = 1.0F;

        public int f(boolean playWhenReady, int playbackState) {
            return 1;
        }
    }
}
