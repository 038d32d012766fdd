/*
 * Color-wallpaper record that Gson fills from JSON through the @SerializedName keys and that
 * presents itself through the WallPaperMaterial getters. It always reports material type -2.
 * color_bgtxt serves as both the material URL and the colour background, color_img as the big
 * image and color_fg as the small one. Equality and hashing both rest on id, type and uniqid.
 */
package com.live.cute.girly.wallpaper.ui.activity.colorwallpaper;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

@Keep
public class WallpaperColor extends WallPaperMaterial {


    /**
     * The same -2 that ColorHomeFragment.openDetail passes to WallpaperDetailActivity.
     */
    @Override
    public int getMaterialType() {
        return -2;
    }

    /**
     * Returns the same field as getColorBg.
     */
    @Override
    public String getMaterialUrl() {
        return color_bgtxt;
    }

    @Override
    public String getBigImg() {
        return color_img;
    }

    @Override
    public String getSmallImg() {
        return color_fg;
    }

    @Override
    public String getColorBg() {

        return color_bgtxt;
    }

    @SerializedName("id")
    public int id;

    @SerializedName("uniqid")
    public String uniqid;

    @SerializedName("name")
    public String name;

    @SerializedName("data_size")
    public int dataSize;

    @SerializedName("type")
    public int type;

    @SerializedName("like")
    public int like;

    @SerializedName("statue")
    public int statue;

    @SerializedName("color_img")
    public String color_img;

    @SerializedName("color_fg")
    public String color_fg;

    @SerializedName("color_bgtxt")
    public String color_bgtxt;

    /**
     * None of the overrides here read color_image; only its own getter does.
     */
    @SerializedName("color_image")
    public String color_image;

    @Override
    public String getUniqid() {
        return uniqid;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUniqid(String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getDataSize() {
        return dataSize;
    }

    public void setDataSize(int dataSize) {
        this.dataSize = dataSize;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public String getColor_img() {
        return color_img;
    }

    public void setColor_img(String color_img) {
        this.color_img = color_img;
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

    public String getColor_image() {
        return color_image;
    }

    public void setColor_image(String color_image) {
        this.color_image = color_image;
    }

    /**
     * Needs the exact class, so subclass instances are never equal. The final step relies on
     * uniqid being non-null on this object.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || WallpaperColor.class != o.getClass()) {
            return false;
        }
        WallpaperColor wallpaperColor = (WallpaperColor) o;
        if (this.id != wallpaperColor.id) {
            return false;
        }
        if (this.type != wallpaperColor.type) {
            return false;
        }
        return this.uniqid.equals(wallpaperColor.getUniqid());
    }

    /**
     * Uses the same three fields as equals, so equal objects hash alike. For example, id 1 and
     * type 2 give (31 + h) * 31 + 2, where h is the uniqid hash; int overflow simply wraps.
     */
    @Override
    public int hashCode() {
        int result = id;
        result = 31 * result + uniqid.hashCode();
        result = 31 * result + type;
        return result;
    }
}
