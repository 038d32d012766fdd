// Stand-in for ExoPlayer's PlaybackInfo: state (1 idle, 2 buffering, 3 ready, 4 ended), error, items.
package b.f.b.b;

import java.util.List;

public final class d2 {
    public final Timeline a;
    public final int e;
    public final Object error;

    d2(List<v1> items, int state, Object error) {
        this(new Timeline(items), state, error);
    }

    private d2(Timeline timeline, int state, Object error) {
        a = timeline;
        e = state;
        this.error = error;
    }

    public d2 e(Object playbackError) {
        return new d2(a, e, playbackError);
    }

    public d2 f(int state) {
        return new d2(a, state, error);
    }

    public static final class Timeline {
        final List<v1> items;

        Timeline(List<v1> items) {
            this.items = items;
        }

        public boolean q() {
            return items.isEmpty();
        }
    }
}
