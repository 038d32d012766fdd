/*
 * Gson fills the public fields from the group JSON, and the overrides hand them to
 * WallPaperGroup's accessors. @Keep keeps the field names matching the JSON keys.
 */
package com.live.cute.girly.wallpaper.data.model;

import androidx.annotation.Keep;

import java.util.List;

/** One group of the group endpoints, read by Gson. */
@Keep
public class RemoteWallpaperGroup extends WallPaperGroup<RemoteWallpaperMaterial> {
    public int id;
    public int index;
    public String name;
    public String icon;
    public List<RemoteWallpaperMaterial> material;

    @Override
    public int getGroupId() {
        return id;
    }

    @Override
    public int getGroupIndex() {
        return index;
    }

    @Override
    public String getGroupName() {
        return name;
    }

    @Override
    public String getGroupIcon() {
        return icon;
    }

    @Override
    public List<RemoteWallpaperMaterial> getMaterial() {
        // Null when the JSON carried no material list.
        return material;
    }
}
