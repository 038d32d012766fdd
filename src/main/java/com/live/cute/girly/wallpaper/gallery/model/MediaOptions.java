package com.live.cute.girly.wallpaper.gallery.model;

/**
 * Picker options. The selection number is only shown when more than one item can be picked.
 */
public class MediaOptions {
    public boolean canSelectMultiPhoto;
    public boolean canSelectMultiVideo;

    public boolean isCountHidden() {
        return !canSelectMultiPhoto && !canSelectMultiVideo;
    }
}
