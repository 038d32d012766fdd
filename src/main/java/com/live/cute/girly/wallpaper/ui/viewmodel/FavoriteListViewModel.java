/*
 * Reads the material type from the saved-state arguments, using 0 when it is missing, and gets the
 * shared FavoriteRepository; the constructor calls getCategory for that type but keeps nothing it
 * returns.
 */
package com.live.cute.girly.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.wallpaper.favorite.FavoriteRepository;

public class FavoriteListViewModel extends AndroidViewModel {

    public final int materialType;
    public final FavoriteRepository repository;

    public FavoriteListViewModel(@NonNull Application application, @NonNull SavedStateHandle savedHandle) {
        super(application);
        Integer materialType = savedHandle.get("material_type");
        this.materialType = materialType == null ? 0 : materialType;
        repository = FavoriteRepository.getInstance();
        repository.getCategory(this.materialType);
    }
}
