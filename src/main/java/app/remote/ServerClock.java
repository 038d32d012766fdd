package app.remote;

import android.os.SystemClock;

/**
 * Estimated server time: the offset (server ms minus elapsedRealtime) set from the last uncached
 * response, or the device clock while no offset is known.
 */
public class ServerClock {
    public long offset;

    public long currentTimeMillis() {
        return offset == 0L ? System.currentTimeMillis() : offset + SystemClock.elapsedRealtime();
    }

    public static class Holder {
        public static final ServerClock INSTANCE = new ServerClock();
    }
}
