/*
 * Gives the app one shared access point to the favourite-wallpaper table. The constructor builds
 * the shared Room database on first use with double-checked locking, then gets the favourites DAO
 * the same way. All favourites are exposed as LiveData that emits only on change. Per-category
 * LiveData is built on first request, passed through FavoriteMarker so every row comes out
 * flagged, and cached by category type. isFavorite, insert and delete call the DAO directly on the
 * calling thread.
 */
package app.wallpaper.favorite;

import android.content.Context;
import android.widget.Toast;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Transformations;
import androidx.room.Entity;
import androidx.room.Room;

import app.wallpaper.dao.FavoriteDao;
import app.wallpaper.dao.FavoriteDaoImpl;

import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.data.database.WallpaperDatabase;
import com.live.cute.girly.wallpaper.data.database.WallpaperDatabase_Impl;
import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;

import java.util.HashMap;
import java.util.List;

@Entity
public class FavoriteRepository {
    /**
     * volatile lets the double-checked lock in getInstance publish a fully built repository.
     */
    public static volatile FavoriteRepository instance;
    public final FavoriteDao dao;
    public final LiveData<List<FavoriteWallpaper>> favorites;
    /**
     * Keyed by category type; the map has no locking of its own.
     */
    public final HashMap<Integer, LiveData<List<FavoriteWallpaper>>> categoryCache;

    public FavoriteRepository() {
        Context context = WallGlitterApplication.instance;
        if (WallpaperDatabase.instance == null) {
            synchronized (WallpaperDatabase.class) {
                if (WallpaperDatabase.instance == null) {
                    try {
                        // A build failure is printed and leaves the shared database unset.
                        WallpaperDatabase.instance = Room.databaseBuilder(context.getApplicationContext(),
                                WallpaperDatabase.class, "black_wallpaper").addMigrations(WallpaperDatabase.migration2To3).build();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        // Casting to the generated implementation gives direct access to its favoriteDao field.
        WallpaperDatabase_Impl database = (WallpaperDatabase_Impl) WallpaperDatabase.instance;
        FavoriteDao favoriteDao;
        if (database.favoriteDao != null) {
            favoriteDao = database.favoriteDao;
        } else {
            synchronized (database) {
                // The second check under the database lock stops two threads each creating a DAO.
                if (database.favoriteDao == null) {
                    database.favoriteDao = new FavoriteDaoImpl(database);
                }
                favoriteDao = database.favoriteDao;
            }
        }
        dao = favoriteDao;
        // distinctUntilChanged drops emissions equal to the previous list.
        favorites = Transformations.distinctUntilChanged(dao.getAll());
        categoryCache = new HashMap<>();
        if (dao == null || favorites == null) {
            Toast.makeText(WallGlitterApplication.instance, "Data source error, please push and reload", Toast.LENGTH_SHORT).show();
        }
    }

    @MainThread
    public static FavoriteRepository getInstance() {
        if (instance == null) {
            synchronized (FavoriteRepository.class) {
                if (instance == null) {
                    // Only the first caller through the lock constructs; later callers get the
                    // same object.
                    instance = new FavoriteRepository();
                }
            }
        }
        return instance;
    }

    /**
     * Changes each element in place and returns the same list; an empty list passes through
     * unchanged.
     */
    public static List<FavoriteWallpaper> markFavorite(List<FavoriteWallpaper> wallpapers) {
        for (FavoriteWallpaper wallpaper : wallpapers) {
            wallpaper.setFavorite(true);
        }
        return wallpapers;
    }

    public LiveData<List<FavoriteWallpaper>> getCategory(int type) {
        // A cache hit returns the same LiveData object, so every observer of a category shares one
        // source; the first getCategory(3) builds and stores it, later calls return it.
        LiveData<List<FavoriteWallpaper>> category = categoryCache.get(type);
        if (category == null) {
            category = Transformations.distinctUntilChanged(
                    Transformations.map(dao.getByCategory(type), FavoriteMarker.instance));
            categoryCache.put(type, category);
        }
        return category;
    }

    public boolean isFavorite(@NonNull WallPaperMaterial wallpaper) {
        // A row matching uniqid, material type and type means the wallpaper is a favourite.
        return dao.find(wallpaper.getUniqid(), wallpaper.getMaterialType(), wallpaper.getType()) != null;
    }

    public void insert(FavoriteWallpaper wallpaper) {
        dao.insert(wallpaper);
    }

    public void delete(FavoriteWallpaper wallpaper) {
        dao.delete(wallpaper);
    }
}
