/*
 * Republishes the group list for one material type. The type comes from the saved-state arguments,
 * or 0 when missing, and ConfigLoader supplies the matching loader, whose group LiveData is
 * followed by groups.
 */
package com.live.cute.girly.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.wallpaper.favorite.RemoteWallpaperLoader;
import app.remote.ConfigLoader;

import com.live.cute.girly.wallpaper.data.model.WallPaperGroup;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

import java.util.ArrayList;
import java.util.List;

public class WallPaperGroupViewModel extends AndroidViewModel {
    public final MediatorLiveData<List<WallPaperGroup<? extends WallPaperMaterial>>> groups = new MediatorLiveData<>();

    public RemoteWallpaperLoader groupSource;

    public WallPaperGroupViewModel(@NonNull Application application, SavedStateHandle savedStateHandle) {
        super(application);
        Integer value = savedStateHandle.get("material_type");
        int type = value == null ? 0 : value;
        groupSource = ConfigLoader.Holder.INSTANCE.loaderFor(type);
        // postValue delivers later on the main thread, and a new ArrayList is made for each
        // emission, so observers never share the loader's list.
        groups.addSource(groupSource.groupsLiveData, groupList -> groups.postValue(new ArrayList<>(groupList)));
    }

    @Override
    public void onCleared() {
        super.onCleared();
    }
}
