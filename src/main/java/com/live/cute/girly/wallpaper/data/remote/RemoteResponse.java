package com.live.cute.girly.wallpaper.data.remote;

import androidx.annotation.Keep;

/** Response envelope: server_time in unix seconds beside the (encoded) data. */
@Keep
public class RemoteResponse<T> {
    public long server_time;
    public T data;

    public long getServer_time() {
        return server_time;
    }

    public T getData() {
        return data;
    }
}
