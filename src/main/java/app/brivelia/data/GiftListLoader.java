/*
 * Fetches the daily gift list from a remote endpoint and publishes it through LiveData. loadGifts
 * sets the URL and JSON parameters and runs the request. isAcceptable pushes each parsed list into
 * materialListLive, and onResult sets every item's favorite flag from FavoriteRepository. onError
 * publishes an empty list, so observers still receive a value.
 */
package app.brivelia.data;

import androidx.lifecycle.MutableLiveData;

import app.remote.RemoteRequest;
import app.remote.ResultCallback;
import app.wallpaper.favorite.FavoriteRepository;

import com.google.gson.reflect.TypeToken;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.WallpaperDailyGift;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GiftListLoader implements ResultCallback {

    public final RemoteRequest<List<WallPaperMaterial>> request;
    public final MutableLiveData<List<WallPaperMaterial>> materialListLive;
    public final String requestUrl;
    public final FavoriteRepository favoriteStore;

    public GiftListLoader(String url) {
        request = new RemoteRequest<>(this);
        request.cacheEnabled = false;
        materialListLive = new MutableLiveData<>();

        requestUrl = url;
        // Responses are parsed as WallpaperDailyGift lists, and those items are later cast to
        // WallPaperMaterial, so the two types must stay compatible.
        request.responseType = new TypeToken<List<WallpaperDailyGift>>() {
        }.getType();

        favoriteStore = FavoriteRepository.getInstance();
    }

    @Override
    public boolean isAcceptable(Object result) {
        // Returns true after publishing, so no result is rejected here; a null result is published
        // as null.
        List list = (List) result;
        materialListLive.setValue(list);
        return true;
    }

    @Override
    public void onResult(Object data, boolean cache) {
        for (WallPaperMaterial wallPaperMaterial : (List<WallPaperMaterial>) data) {
            wallPaperMaterial.setFavorite(favoriteStore.isFavorite(wallPaperMaterial));
        }
    }

    @Override
    public void onError(String message) {
        // An empty list lets GiftManager clear the current gift just as it does for an empty
        // response.
        materialListLive.setValue(new ArrayList<>());
    }

    public boolean loadGifts(boolean forceRefresh) {
        request.url = requestUrl;

        JSONObject params = new JSONObject();
        try {
            // A JSONException from put is ignored, and the request goes out with whatever
            // parameters were added.
            params.put("statue", 2);
            params.put("package", WallGlitterApplication.getAppPackageName());
        } catch (JSONException ignore) {
        }
        request.params = params;

        // forceRefresh is passed to RemoteRequest.execute, and its boolean result is returned
        // unchanged.
        return request.execute(forceRefresh);
    }
}
