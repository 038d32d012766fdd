/*
 * Fetches wallpaper groups from a URL through RemoteRequest and publishes them in groupsLiveData.
 * The loader acts as the request's callback. onResult stamps every material with this loader's
 * type and its current favourite state from FavoriteRepository. isAcceptable posts the list and
 * always accepts it. On error an empty list is posted, so observers still receive a value.
 */
package app.wallpaper.favorite;

import androidx.lifecycle.MutableLiveData;

import com.google.gson.reflect.TypeToken;
import app.remote.RemoteRequest;
import app.remote.ResultCallback;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperGroup;
import com.live.cute.girly.wallpaper.data.model.RemoteWallpaperMaterial;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Loads the remote wallpaper groups.
 */
public class RemoteWallpaperLoader implements ResultCallback {

    public final RemoteRequest<List<RemoteWallpaperGroup>> request;
    public final MutableLiveData<List<RemoteWallpaperGroup>> groupsLiveData;
    public final FavoriteRepository repository;
    public final String url;
    public final int type;

    public RemoteWallpaperLoader(String url, int type) {
        request = new RemoteRequest<>(this);
        groupsLiveData = new MutableLiveData<>();
        this.url = url;
        this.type = type;
        // The anonymous TypeToken subclass keeps the full generic type List<RemoteWallpaperGroup>
        // for decoding, which a plain class literal would lose to erasure.
        request.responseType = new TypeToken<List<RemoteWallpaperGroup>>() {
        }.getType();
        // getInstance is marked for the main thread, so construct loaders there.
        repository = FavoriteRepository.getInstance();
    }

    /**
     * Requests groups from url with fixed params. force is passed to execute, and its result is
     * returned unchanged.
     */
    public boolean load(boolean force) {
        request.url = url;
        // Params are rebuilt on each call, so every load sends the current package name.
        JSONObject params = new JSONObject();
        try {
            params.put("statue", 2);
            params.put("package", WallGlitterApplication.getAppPackageName());
        } catch (JSONException ignore) {
        }
        request.params = params;
        return request.execute(force);
    }

    @Override
    public void onResult(Object obj, boolean cache) {
        List<RemoteWallpaperGroup> groups = (List<RemoteWallpaperGroup>) obj;
        for (RemoteWallpaperGroup group : groups) {
            List<RemoteWallpaperMaterial> materials = group.getMaterial();
            for (RemoteWallpaperMaterial material : materials) {
                // The type is set before the favourite lookup because isFavorite matches rows by
                // type.
                material.setType(type);
                material.setFavorite(repository.isFavorite(material));
            }
        }
    }

    @Override
    public boolean isAcceptable(Object obj) {
        List<RemoteWallpaperGroup> data = (List<RemoteWallpaperGroup>) obj;
        // LiveData.setValue must run on the main thread; the list is posted as is and always
        // accepted.
        groupsLiveData.setValue(data);
        return true;
    }

    @Override
    public void onError(String message) {
        // An empty list rather than null lets observers iterate without a null check.
        groupsLiveData.setValue(new ArrayList<>());
    }
}
