/*
 * Serves as the Room row for a saved favourite and as a WallPaperMaterial, so stored favourites
 * can be displayed like remote items. Each row is identified by uniqid, type and materialType
 * together. createInstance copies any material into a new row stamped with the current time.
 * Getters such as getSmallImg, getBigImg and getMaterialUrl map the stored columns back onto the
 * base accessors.
 */
package com.live.cute.girly.wallpaper.data.model;

import androidx.annotation.NonNull;
import androidx.room.Entity;

import java.io.Serializable;

@Entity(primaryKeys = {"uniqid", "type", "materialType"}, tableName = "FavoriteWallpaper")
public class FavoriteWallpaper   extends WallPaperMaterial implements Serializable{
    // Must stay non-null because it is part of the primary key and is declared NOT NULL. The
    // empty-string default covers rows built with the no-argument constructor.
    @NonNull
    public String uniqid ="";
    // Defaults to 1, the same default as WallPaperMaterial.getType.
    public int type =1;
    public int materialType = 0;
    public String name;
    public String small_image;
    public String big_image;
    public String data_url;
    // createInstance never sets this field, so copied favourites keep 0.
    public int index;
    // Holds the time of creation in milliseconds, filled from System.currentTimeMillis in
    // createInstance.
    public long timeMils;
    public int is_hot;
    public int is_lock;
    public int is_new;
    public int is_hd;
    public int downloads;
    public String desc;

    public FavoriteWallpaper() {
    }

    @Override
    @NonNull
    public String getUniqid() {
        return uniqid;
    }


    public void setUniqid(@NonNull String uniqid) {
        this.uniqid = uniqid;
    }

    @Override
    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getMaterialType() {
        return materialType;
    }

    public void setMaterialType(int materialType) {
        this.materialType = materialType;
    }
    @Override
    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
    // getSmallImg and getSmall_image read the same column, and the same holds for the big image
    // and data_url pairs.
    @Override
    public String getSmallImg() {
        return small_image;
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

    @Override
    public String getBigImg() {
        return big_image;
    }

    public void setBig_image(String big_image) {
        this.big_image = big_image;
    }
    @Override
    public String getMaterialUrl() {
        return data_url;
    }

    public String getData_url() {
        return data_url;
    }

    public void setData_url(String data_url) {
        this.data_url = data_url;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public long getTimeMils() {
        return timeMils;
    }

    public void setTimeMils(long timeMils) {
        this.timeMils = timeMils;
    }

    @Override
    public int getIs_hot() {
        return is_hot;
    }

    public void setIs_hot(int is_hot) {
        this.is_hot = is_hot;
    }

    public int getIs_lock() {
        return is_lock;
    }

    public void setIs_lock(int is_lock) {
        this.is_lock = is_lock;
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

    // No colour column is stored, so this always returns null.
    @Override
    public String getColorBg() {
        return null;
    }



    @NonNull
    public static FavoriteWallpaper createInstance(@NonNull WallPaperMaterial material){
        FavoriteWallpaper favorite =new FavoriteWallpaper();
        favorite.uniqid=material.getUniqid();
        favorite.type=material.getType();
        favorite.materialType =material.getMaterialType();
        favorite.name =material.getName();
        favorite.timeMils =System.currentTimeMillis();
        favorite.data_url =material.getMaterialUrl();
        favorite.big_image =material.getBigImg();
        favorite.is_hot = material.getIs_hot();
        favorite.small_image =material.getSmallImg();
        // A RemoteColorWallpaper also passes this check, so its inherited flags are copied too.
        if (material instanceof RemoteWallpaperMaterial){
            favorite.is_hd = ((RemoteWallpaperMaterial)material).getIs_hd();
            favorite.is_lock = ((RemoteWallpaperMaterial)material).getIs_lock();
            favorite.is_new = ((RemoteWallpaperMaterial)material).getIs_new();
            favorite.is_hot = material.getIs_hot();
            favorite.desc = ((RemoteWallpaperMaterial)material).getDesc();
            favorite.downloads = ((RemoteWallpaperMaterial) material).getDownloads();
        }
        return favorite;
    }
}
