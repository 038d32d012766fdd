/*
 * Represents a wallpaper item parsed from JSON by Gson and adapts it to the WallPaperMaterial
 * accessors. The SerializedName alternates let one class read payloads that use either field
 * naming. For this class, getMaterialType simply returns type, and equality and hashing use only
 * type and uniqid.
 */
package com.live.cute.girly.wallpaper.data.model;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

@Keep
public class RemoteWallpaperMaterial extends WallPaperMaterial {
    /**
     * id is not part of equals or hashCode, so two items that differ only by id compare equal.
     */
    public int id;
    @NonNull
    public String uniqid = "";
    /**
     * Filled from either "name" or "item_name"; the same pattern applies to the two image fields
     * below.
     */
    @SerializedName(value = "name", alternate = "item_name")
    public String name;
    /**
     * Defaults to 1, which getMaterialUrl treats as a plain image.
     */
    public int type = 1;
    @SerializedName(value = "small_image", alternate = "small_image_url")
    public String small_image;
    @SerializedName(value = "big_image", alternate = "big_image_url")
    public String big_image;
    @SerializedName("data_url")
    public String data_url;
    public String group_name;
    public String type_name;
    public int statue;
    public int is_lock;
    public int is_hot;
    public int is_new;
    public int is_hd;
    public int downloads;
    public String desc;
    public String country_code;

    public RemoteWallpaperMaterial() {
    }

    public int getId() {
        return id;
    }


    @Override
    @NonNull
    public String getUniqid() {
        return uniqid;
    }


    @Override
    public String getName() {
        return name;
    }


    @Override
    public int getType() {
        return type;
    }


    public String getSmall_image() {
        return small_image;
    }

    public void setSmall_image(String small_image) {
        this.small_image = small_image;
    }

    public String getBig_image() {
        return big_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getType_name() {
        return type_name;
    }

    public void setType_name(String type_name) {
        this.type_name = type_name;
    }

    public int getStatue() {
        return statue;
    }

    public void setStatue(int statue) {
        this.statue = statue;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
    }

    @Override
    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    @Override
    public int getIs_new() {
        return is_new;
    }

    public void setIs_new(int is_new) {
        this.is_new = is_new;
    }

    public int getIs_hd() {
        return is_hd;
    }

    public void setIs_hd(int is_hd) {
        this.is_hd = is_hd;
    }

    @Override
    public int getDownloads() {
        return downloads;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getCountry_code() {
        return country_code;
    }

    public void setCountry_code(String country_code) {
        this.country_code = country_code;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setUniqid(@NonNull String uniqid) {
        this.uniqid = uniqid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }


    @Override
    public int getMaterialType() {
        // Because this returns type, materialType and type are always equal here. An item with
        // type 2 and uniqid "a" therefore gets the favourite key "2_2_a".
        return type;
    }

    @Override
    public String getSmallImg() {
        return small_image;
    }

    @Override
    public String getBigImg() {
        return big_image;
    }

    // Type 1 materials are plain images served by their big image
    @Override
    public String getMaterialUrl() {
        // Any other type, such as 2, returns data_url, which stays null if the JSON did not carry
        // it.
        return type == 1 ? big_image : data_url;
    }

    @Override
    public String getColorBg() {
        return null;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null || getClass() != obj.getClass()) return false;
        RemoteWallpaperMaterial remoteMaterial = (RemoteWallpaperMaterial) obj;
        if (type != remoteMaterial.type) return false;
        return uniqid.equals(remoteMaterial.uniqid);
    }

    @Override
    public int hashCode() {
        // Kept consistent with equals by using the same two fields. For example, uniqid "a" (hash
        // 97) with type 1 gives 31 * 97 + 1 = 3008.
        int result = uniqid.hashCode();
        result = 31 * result + type;
        return result;
    }
}
