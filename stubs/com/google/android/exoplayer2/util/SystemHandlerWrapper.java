// Stand-in for ExoPlayer's SystemHandlerWrapper: messages to the player's internal handler.
package com.google.android.exoplayer2.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public final class SystemHandlerWrapper {
    public final Handler handler;

    public SystemHandlerWrapper(Looper looper, Handler.Callback callback) {
        handler = new Handler(looper, callback);
    }

    public SystemMessage obtainMessage(int what, int arg1, int arg2) {
        return new SystemMessage(handler.obtainMessage(what, arg1, arg2));
    }

    public SystemMessage obtainMessage(int what) {
        return new SystemMessage(handler.obtainMessage(what));
    }

    public static final class SystemMessage {
        private final Message message;

        SystemMessage(Message message) {
            this.message = message;
        }

        public void sendToTarget() {
            message.sendToTarget();
        }
    }
}
