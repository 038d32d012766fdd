/*
 * Builds the list of materials shown by WallpaperListFragment, choosing one LiveData source in the
 * constructor from the saved-state arguments. The favorite flag takes the repository's favorites
 * for the type, type -2 takes GiftManager's list, type 5 takes the colour wallpapers, type 1
 * flattens every group, and any other type takes one group picked by index. Each branch returns
 * early, so exactly one source feeds materials, and every emission is published as a new list.
 */
package com.live.cute.girly.wallpaper.ui.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.SavedStateHandle;

import app.state.AppState;
import app.wallpaper.favorite.FavoriteRepository;
import app.remote.ConfigLoader;
import app.brivelia.data.GiftManager;

import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;
import com.live.cute.girly.wallpaper.data.model.WallPaperGroup;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

import java.util.ArrayList;
import java.util.List;

public class WallPaperListViewModel extends AndroidViewModel {

    public final MediatorLiveData<List<WallPaperMaterial>> materials;

    public final int materialType;
    public final int materialGroupIndex;
    public final FavoriteRepository repository;
    public final AppState settings;
    public final boolean favorite;

    public WallPaperListViewModel(@NonNull Application application, @NonNull SavedStateHandle savedHandle) {
        super(application);
        Integer materialType = savedHandle.get("material_type");
        Integer materialGroupIndex = savedHandle.get("material_group_index");
        Boolean isFavorite = savedHandle.get("is_favorite");

        this.materialType = materialType == null ? 0 : materialType;
        this.materialGroupIndex = materialGroupIndex == null ? 0 : materialGroupIndex;
        this.favorite = isFavorite != null && isFavorite;

        repository = FavoriteRepository.getInstance();
        settings = AppState.Holder.INSTANCE;

        materials = new MediatorLiveData<>();
        // The favorite flag is checked first, so it overrides every material type.
        if (favorite){
            materials.addSource(repository.getCategory(this.materialType),favorites -> materials.setValue(new ArrayList<>(favorites)));
            return;
        }

        if (this.materialType == -2){
            materials.addSource(GiftManager.getInstance().materialListLive, list ->
                    materials.setValue(new ArrayList<>(list)));
            return;
        }

        if (5 == this.materialType) {
            materials.addSource(ConfigLoader.Holder.INSTANCE.colorWallpaperLoader.colorsLiveData,colorWallpapers->{
                materials.setValue(new ArrayList<>(colorWallpapers));
            });
            return;
        }

        if (1 == this.materialType) {
            materials.addSource(ConfigLoader.Holder.INSTANCE.loaderFor(this.materialType).groupsLiveData, this::publishMaterials);
            return;
        }

        materials.addSource(ConfigLoader.Holder.INSTANCE.loaderFor(this.materialType).groupsLiveData, groups -> {
            // A null list or an index outside 0 to size-1 publishes nothing and leaves the
            // previous value: index 4 with 3 groups, for example, changes nothing. The chosen
            // group is cast to RemoteWallpaperGroup.
            if (groups != null && groups.size() > this.materialGroupIndex && this.materialGroupIndex >= 0) {
                materials.setValue(new ArrayList<>(((RemoteWallpaperGroup) groups.get(this.materialGroupIndex)).getMaterial()));
            }
        });
    }

    /**
     * A null or empty group list keeps the previous value. When a path is set and the list is not
     * a favorites list, an Add_Wallpaper entry goes first. Then the materials of each group are
     * appended in group order, and groups with a null material list are skipped.
     */
    public void publishMaterials(List groupList) {
        if (groupList == null || groupList.size() <= 0) return;
        final List<WallPaperMaterial> result = new ArrayList<>();
        if (AppState.Holder.INSTANCE.getPath() != null && !favorite) {
            RemoteWallpaperMaterial addWallpaper = new RemoteWallpaperMaterial();
            addWallpaper.setName("Add_Wallpaper");
            result.add(0, addWallpaper);
        }
        for (WallPaperGroup<? extends WallPaperMaterial> group : (List<WallPaperGroup<? extends WallPaperMaterial>>) groupList) {
            final List<? extends WallPaperMaterial> groupMaterials = group.getMaterial();
            if (groupMaterials != null) result.addAll(groupMaterials);
        }
        // A new list is built on every call, so the adapter's differ always receives a new
        // instance.
        materials.setValue(result);
    }
}
