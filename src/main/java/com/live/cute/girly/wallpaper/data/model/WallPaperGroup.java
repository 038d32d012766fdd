/*
 * Describes an abstract group of materials of one type T, exposing its id, order index, name, icon
 * and member list.
 */
package com.live.cute.girly.wallpaper.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public abstract class WallPaperGroup<T extends WallPaperMaterial> {

    public abstract int getGroupId();
    public abstract int getGroupIndex();
    public abstract String getGroupName();

    public abstract String getGroupIcon();

    public abstract List<T> getMaterial() ;


}
