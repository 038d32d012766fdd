/*
 * Decodes a remote list of wallpaper colours through RemoteRequest and publishes it in
 * colorsLiveData, or an empty list on error. The loader acts as the request's callback: onResult
 * tags each colour with this loader's type and its favourite state from FavoriteRepository, and
 * isAcceptable posts the list and always accepts it.
 */
package app.wallpaper.favorite;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import app.remote.RemoteRequest;
import app.remote.ResultCallback;

import com.live.cute.girly.wallpaper.ui.activity.colorwallpaper.WallpaperColor;

import java.util.ArrayList;
import java.util.List;

/**
 * Loads the remote wallpaper colours.
 */
public class WallpaperColorLoader implements ResultCallback {

    public final RemoteRequest<List<WallpaperColor>> request;
    public final MutableLiveData<List<WallpaperColor>> colorsLiveData;
    public final FavoriteRepository repository;
    public final String url;
    public final int type;

    public WallpaperColorLoader(String url, int type) {
        request = new RemoteRequest<>(this);
        colorsLiveData = new MutableLiveData<>();
        this.url = url;
        this.type = type;
        request.responseType = new TypeToken<List<WallpaperColor>>() {
        }.getType();
        repository = FavoriteRepository.getInstance();
    }

    @Override
    public void onResult(Object obj, boolean cache) {
        List<WallpaperColor> data = (List<WallpaperColor>) obj;
        for (WallpaperColor color : data) {
            // The type is set first because isFavorite looks rows up by type.
            color.setType(type);
            color.setFavorite(repository.isFavorite(color));
        }
    }

    @Override
    public boolean isAcceptable(Object obj) {
        List<WallpaperColor> data = (List<WallpaperColor>) obj;
        // setValue must run on the main thread; every list is accepted.
        colorsLiveData.setValue(data);
        return true;
    }

    @Override
    public void onError(String message) {
        colorsLiveData.setValue(new ArrayList<>());
    }
}
