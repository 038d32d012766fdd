// Stand-in for ExoPlayer's SystemHandlerWrapper: messages to the player's internal handler.
package b.f.b.b.k3;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class b0 {
    public final Handler handler;

    public b0(Looper looper, Handler.Callback callback) {
        handler = new Handler(looper, callback);
    }

    public b_2 a(int what, int arg1, int arg2) {
        return new b_2(handler.obtainMessage(what, arg1, arg2));
    }

    public b_2 c(int what) {
        return new b_2(handler.obtainMessage(what));
    }

    public static final class b_2 {
        private final Message message;

        b_2(Message message) {
            this.message = message;
        }

        public void b() {
            message.sendToTarget();
        }
    }
}
