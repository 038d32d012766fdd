/*
 * Contract for favourite wallpaper rows: two observable list queries, one lookup by uniqid,
 * materialType and type, and insert and delete.
 */
package app.wallpaper.dao;

import androidx.lifecycle.LiveData;

import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;

import java.util.List;

/** Favourite rows of the FavoriteWallpaper table. */
public interface FavoriteDao {
    LiveData<List<FavoriteWallpaper>> getAll();

    LiveData<List<FavoriteWallpaper>> getByCategory(int type);

    FavoriteWallpaper find(String uniqid, int materialType, int type);

    void insert(FavoriteWallpaper wallpaper);

    void delete(FavoriteWallpaper wallpaper);
}
