/*
 * Holds a picked item's kind and uri as a final pair, compared by value.
 */
package com.live.cute.girly.wallpaper.gallery.model;

import android.net.Uri;

import java.util.Objects;

/**
 * A picked media item: kind 1 is a photo, 2 a video.
 */
public class MediaItem {
    public final int kind;
    public final Uri uri;

    public MediaItem(int kind, Uri uri) {
        this.kind = kind;
        this.uri = uri;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof MediaItem)) return false;
        MediaItem other = (MediaItem) o;
        // Objects.equals treats two null uris as equal, and hashCode hashes the same two fields.
        return kind == other.kind && Objects.equals(uri, other.uri);
    }

    @Override
    public int hashCode() {
        return Objects.hash(kind, uri);
    }
}
