// Stand-in for ExoPlayer's ExoPlayer interface and its Builder.
package b.f.b.b;

import android.content.Context;

public interface l1 {
    void release();

    class b_2 {
        public boolean u;

        public b_2(Context context) {
        }
    }
}
