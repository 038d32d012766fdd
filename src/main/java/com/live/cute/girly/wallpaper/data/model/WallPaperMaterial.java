/*
 * Forms the base of every wallpaper item. Subclasses supply the name, image, URL, key and colour
 * accessors, while type defaults to 1, materialType to 0, and is_hot, is_new and downloads to 0.
 * The favourite flag does not live on the item. It lives in a MaterialState shared through a
 * registry keyed by materialType, type and uniqid, so every instance with the same key sees the
 * same flag.
 */
package com.live.cute.girly.wallpaper.data.model;

import androidx.annotation.Keep;
import androidx.room.Ignore;

import app.settings.MaterialState;
import com.live.cute.girly.wallpaper.manager.MaterialStateRegistry;

@Keep
public abstract class WallPaperMaterial {
    @Ignore
    public MaterialState materialStateHolder;

    public boolean isFavorite() {
        if (materialStateHolder == null) {
            // State is shared between instances keyed by materialType_type_uniqid
            MaterialStateRegistry registry = MaterialStateRegistry.Holder.INSTANCE;
            // Example: materialType 0, type 1 and uniqid "abc" give the key "0_1_abc".
            String key = getMaterialType() + "_" + getType() + "_" + getUniqid();
            MaterialState state = registry.states.get(key);
            if (state == null) {
                state = new MaterialState();
                registry.states.put(key, state);
            }
            // The holder is cached after the first lookup, so later changes to type or uniqid do
            // not move this object to another state.
            materialStateHolder = state;
        }
        return materialStateHolder.favorite;
    }

    public void setFavorite(boolean favorite) {
        // Performs the same lookup as isFavorite, so a set made before any read still lands in the
        // shared state.
        if (materialStateHolder == null) {
            MaterialStateRegistry registry = MaterialStateRegistry.Holder.INSTANCE;
            String key = getMaterialType() + "_" + getType() + "_" + getUniqid();
            MaterialState state = registry.states.get(key);
            if (state == null) {
                state = new MaterialState();
                registry.states.put(key, state);
            }
            materialStateHolder = state;
        }
        materialStateHolder.favorite = favorite;
    }


    public abstract String getName();

    public abstract String getSmallImg();

    public abstract String getBigImg();

    public abstract String getMaterialUrl();


    public abstract String getUniqid();

    public abstract String getColorBg();

    public int getType() {
        return 1;
    }

    public int getMaterialType() {
        return 0;
    }

    public int getIs_hot() {
        return 0;
    }

    public int getIs_new() {
        return 0;
    }

    public int getDownloads() {
        return 0;

    }
}
