/*
 * Holds one process-wide DataSource, created eagerly. Its MutableLiveData carries the material
 * list, so observers of materials receive each list that is posted to it.
 */
package app.data.repository;

import androidx.lifecycle.MutableLiveData;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

import java.util.List;

/** The shared material list, re-posted when the remote config changes. */
public class WallpaperRepository {
    private static final WallpaperRepository instance = new WallpaperRepository();
    public final DataSource dataSource = new DataSource();

    public static WallpaperRepository getInstance() {
        return instance;
    }

    public static class DataSource {
        public final MutableLiveData<List<WallPaperMaterial>> materials = new MutableLiveData<>();
    }
}
