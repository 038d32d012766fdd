/*
 * Represents a remote material with colour-themed images and a nested list of further materials.
 * It redirects several inherited accessors. getSmall_image returns color_img and getBig_image
 * returns color_fg, while getSmallImg and getBigImg still return the inherited small_image and
 * big_image. As a result, the two accessor families give different images for the same object.
 */
package com.live.cute.girly.wallpaper.data.model;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class RemoteColorWallpaper extends RemoteWallpaperMaterial {
    public String color_image;
    public String color_fg;

    public String color_bgtxt;
    public String color_img;
    /**
     * data_size and index are plain values read from the payload; nothing in this class derives
     * them.
     */
    public int data_size;
    public int index;

    /**
     * Holds the child items belonging to this colour entry.
     */
    public List<RemoteWallpaperMaterial> material;

    public RemoteColorWallpaper() {
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public String getSmallImg() {
        return small_image;
    }
    @Override
    public String getSmall_image() {
        return color_img;
    }
    @Override
    public String getBigImg() {
        return big_image;
    }

    public String getColor_image() {
        return color_image;
    }

    public void setColor_image(String color_image) {
        this.color_image = color_image;
    }

    public String getColor_fg() {
        return color_fg;
    }

    public void setColor_fg(String color_fg) {
        this.color_fg = color_fg;
    }

    public String getColor_bgtxt() {
        return color_bgtxt;
    }

    public void setColor_bgtxt(String color_bgtxt) {
        this.color_bgtxt = color_bgtxt;
    }

    public String getColor_img() {
        return color_img;
    }

    public void setColor_img(String color_img) {
        this.color_img = color_img;
    }

    @Override
    public String getBig_image() {
        return color_fg;
    }

    public int getData_size() {
        return data_size;
    }

    public void setData_size(int data_size) {
        this.data_size = data_size;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public List<RemoteWallpaperMaterial> getMaterial() {
        return material;
    }

    public void setMaterial(List<RemoteWallpaperMaterial> material) {
        this.material = material;
    }

    @Override
    public String getMaterialUrl() {
        return null;
    }

    @Override
    public String getUniqid() {
        return null;
    }
}
