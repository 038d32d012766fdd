/*
 * Defines the Room database that holds the single FavoriteWallpaper table at schema version 3. It
 * also offers a static slot for a shared instance, a fixed pool of ten threads for write work, and
 * a hand-written upgrade from version 2 to version 3.
 */
package com.live.cute.girly.wallpaper.data.database;

import androidx.annotation.NonNull;
import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;

import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

@Database(entities = {FavoriteWallpaper.class}, version = 3, exportSchema = true)
public abstract class WallpaperDatabase extends RoomDatabase {
    public static volatile WallpaperDatabase instance;
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(10);

    // Adds is_hot as a non-null integer defaulting to 0, so rows saved under version 2 read back
    // with is_hot set to 0.
    public static final Migration migration2To3 = new Migration(2, 3) {
        @Override
        public void migrate(@NonNull SupportSQLiteDatabase database) {

            if (database.getVersion() < 3) {
                database.execSQL("ALTER TABLE FavoriteWallpaper ADD COLUMN is_hot INTEGER NOT NULL DEFAULT 0");
            }
        }
    };

}
