/*
 * Reads the material type, group index and favorite flag from the saved-state arguments, using 0,
 * 0 and false when they are missing or null, and looks up the shared FavoriteRepository and
 * AppState. All of these stay local to the constructor, so the view model holds no fields.
 */
package com.live.cute.girly.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.SavedStateHandle;

import app.state.AppState;
import app.wallpaper.favorite.FavoriteRepository;

public class WallPaperGlitterViewModel extends AndroidViewModel {

    public WallPaperGlitterViewModel(@NonNull Application application, @NonNull SavedStateHandle savedHandle) {
        super(application);
        Integer materialType = savedHandle.get("material_type");
        Integer materialGroupIndex = savedHandle.get("material_group_index");
        Boolean isFavorite = savedHandle.get("is_favorite");

        final int formType = materialType == null ? 0 : materialType;
        final int groupIndex = materialGroupIndex == null ? 0 : materialGroupIndex;
        final boolean favorite = isFavorite != null && isFavorite;
        final FavoriteRepository repository = FavoriteRepository.getInstance();
        final AppState settings = AppState.Holder.INSTANCE;
    }
}
