/*
 * Implements the favourites DAO with raw SQL on a Room database. List queries return LiveData that
 * Room's invalidation tracker reruns when the FavoriteWallpaper table changes, while find reads
 * synchronously. Both go through query, which maps each cursor row into a FavoriteWallpaper.
 * Writes wrap each statement in a transaction.
 */
package app.wallpaper.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.SimpleSQLiteQuery;

import com.live.cute.girly.wallpaper.data.model.FavoriteWallpaper;

import java.util.ArrayList;
import java.util.List;

/** The favourites DAO over the Room database; list queries follow the table through LiveData. */
public class FavoriteDaoImpl implements FavoriteDao {
    private final RoomDatabase db;

    public FavoriteDaoImpl(RoomDatabase db) {
        this.db = db;
    }

    @Override
    public LiveData<List<FavoriteWallpaper>> getAll() {
        // Rows come with the highest timeMils first, and an empty table yields an empty list, not
        // null.
        return live("SELECT * FROM FavoriteWallpaper ORDER BY timeMils DESC");
    }

    @Override
    public LiveData<List<FavoriteWallpaper>> getByCategory(int type) {
        return live("SELECT * FROM FavoriteWallpaper WHERE type = ? ORDER BY timeMils DESC", type);
    }

    @Override
    public FavoriteWallpaper find(String uniqid, int materialType, int type) {
        List<FavoriteWallpaper> rows = query("SELECT * FROM FavoriteWallpaper WHERE uniqid = ? AND materialType = ? AND type = ? LIMIT 1",
                uniqid, materialType, type);
        // Null when no row matches the three keys, and LIMIT 1 keeps only the first match.
        return rows.isEmpty() ? null : rows.get(0);
    }

    @Override
    public void insert(FavoriteWallpaper w) {
        // `index` and `desc` are backticked because both are SQL keywords. OR REPLACE makes a row
        // that clashes with a unique key overwrite the old row instead of failing.
        write("INSERT OR REPLACE INTO FavoriteWallpaper (uniqid,type,materialType,name,small_image,big_image,data_url,`index`,timeMils,is_hot,is_lock,is_new,is_hd,downloads,`desc`)"
                        + " VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
                w.uniqid, w.type, w.materialType, w.name, w.small_image, w.big_image, w.data_url, w.index, w.timeMils,
                w.is_hot, w.is_lock, w.is_new, w.is_hd, w.downloads, w.desc);
    }

    @Override
    public void delete(FavoriteWallpaper w) {
        // Matches on the same three columns as find, so a row found there is the one removed.
        write("DELETE FROM FavoriteWallpaper WHERE uniqid = ? AND type = ? AND materialType = ?", w.uniqid, w.type, w.materialType);
    }

    private LiveData<List<FavoriteWallpaper>> live(String sql, Object... args) {
        // inTransaction is false, so each rerun on invalidation executes the query outside a Room
        // transaction.
        return db.getInvalidationTracker().createLiveData(new String[]{"FavoriteWallpaper"}, false, () -> query(sql, args));
    }

    private List<FavoriteWallpaper> query(String sql, Object... args) {
        List<FavoriteWallpaper> rows = new ArrayList<>();
        // try-with-resources closes the cursor even when a column lookup throws.
        try (Cursor c = db.query(new SimpleSQLiteQuery(sql, args))) {
            while (c.moveToNext()) {
                FavoriteWallpaper w = new FavoriteWallpaper();
                // getColumnIndexOrThrow throws IllegalArgumentException for an absent column, so a
                // table missing any of these 15 columns fails the whole query.
                w.uniqid = c.getString(c.getColumnIndexOrThrow("uniqid"));
                w.type = c.getInt(c.getColumnIndexOrThrow("type"));
                w.materialType = c.getInt(c.getColumnIndexOrThrow("materialType"));
                w.name = c.getString(c.getColumnIndexOrThrow("name"));
                w.small_image = c.getString(c.getColumnIndexOrThrow("small_image"));
                w.big_image = c.getString(c.getColumnIndexOrThrow("big_image"));
                w.data_url = c.getString(c.getColumnIndexOrThrow("data_url"));
                w.index = c.getInt(c.getColumnIndexOrThrow("index"));
                w.timeMils = c.getLong(c.getColumnIndexOrThrow("timeMils"));
                w.is_hot = c.getInt(c.getColumnIndexOrThrow("is_hot"));
                w.is_lock = c.getInt(c.getColumnIndexOrThrow("is_lock"));
                w.is_new = c.getInt(c.getColumnIndexOrThrow("is_new"));
                w.is_hd = c.getInt(c.getColumnIndexOrThrow("is_hd"));
                w.downloads = c.getInt(c.getColumnIndexOrThrow("downloads"));
                w.desc = c.getString(c.getColumnIndexOrThrow("desc"));
                rows.add(w);
            }
        }
        return rows;
    }

    private void write(String sql, Object... args) {
        db.beginTransaction();
        try {
            db.getOpenHelper().getWritableDatabase().execSQL(sql, args);
            db.setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back when execSQL throws, because
            // setTransactionSuccessful was never reached.
            db.endTransaction();
        }
    }
}
