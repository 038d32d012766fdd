/*
 * Gson-mapped record for one daily gift wallpaper that fits the shared WallPaperMaterial contract.
 * The small and big image getters return daily_img and daily_image, the material type is fixed at
 * -2, and getMaterialUrl picks its URL by type. Equality and hashing use only id, type and uniqid.
 */
package com.live.cute.girly.wallpaper.wallpaper.brivelia;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

@Keep
public class WallpaperDailyGift extends WallPaperMaterial {
    @SerializedName("id")
    public int id;
    @SerializedName("uniqid")
    public String uniqid;
    @SerializedName("name")
    public String name;
    @SerializedName("statue")
    public int statue;
    @SerializedName("like")
    public int like;
    @SerializedName("daily_img")
    public String daily_img;   // small image
    @SerializedName("desc")
    public String desc;
    @SerializedName("daily_image")
    public String daily_image;    // large preview image
    @SerializedName("daily_4data")
    public String daily_4data;
    /**
     * The Java name differs from the JSON key data_size, so the annotation is what maps it.
     */
    @SerializedName("data_size")
    public int dataSize;  // size
    @SerializedName("type")
    public int type;

    @Override
    public int getMaterialType() {
        // Fixed at -2, the same value the gift screen's openDetail passes as the material type
        // when it starts the detail activity.
        return -2;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    @Override
    public String getUniqid() {
        return uniqid;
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

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getLike() {
        return like;
    }

    public void setLike(int like) {
        this.like = like;
    }

    public String getDaily_img() {
        return daily_img;
    }

    public void setDaily_img(String daily_img) {
        this.daily_img = daily_img;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getDaily_image() {
        return daily_image;
    }

    public void setDaily_image(String daily_image) {
        this.daily_image = daily_image;
    }

    public String getDaily_4data() {
        return daily_4data;
    }

    public void setDaily_4data(String daily_4data) {
        this.daily_4data = daily_4data;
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

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || WallpaperDailyGift.class != o.getClass()) return false;
        WallpaperDailyGift gift = (WallpaperDailyGift) o;
        // Only id, type and uniqid count, so two gifts that differ only in like count, name or
        // images are equal.
        return id == gift.id && type == gift.type && uniqid.equals(gift.uniqid);
    }

    @Override
    public int hashCode() {
        // Built from the same three fields as equals. Both methods dereference uniqid, so it must
        // be set before instances are compared or hashed.
        int result = id;
        result = 31 * result + uniqid.hashCode();
        result = 31 * result + type;
        return result;
    }

    @Override
    public String getColorBg() {
        // Daily gifts supply no background colour, so this returns null.
        return null;
    }

    @Override
    public String getSmallImg() {
        return daily_img;
    }

    @Override
    public String getBigImg() {
        return daily_image;
    }

    @Override
    public String getMaterialUrl() {
        // For example, type 1 yields daily_image and any other type, such as 0 or 2, yields
        // daily_4data.
        return type == 1 ? daily_image : daily_4data;
    }
}
