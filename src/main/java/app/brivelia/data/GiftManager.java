/*
 * Keeps the daily gift schedule. It observes the list loaded by the shared GiftListLoader and
 * splits it at a persisted position into the current gift and a reversed history of the entries
 * before it. It allows at most three claims per day, with four hours between claims. Position,
 * last claim time and the day's count are restored from the app_config MMKV store when the first
 * non-empty list arrives, and getNextAvailableTime returns -2 until then. claimGiftSync advances
 * the position, persists the state and re-posts the loader's list, which reruns onMaterialsChanged
 * to rebuild both LiveData values.
 */
package app.brivelia.data;

import androidx.lifecycle.MutableLiveData;

import app.remote.ConfigLoader;
import app.remote.ServerClock;

import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.tencent.mmkv.MMKV;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class GiftManager {
    public static volatile GiftManager instance;

    /**
     * Loads the remote gift list.
     */
    public final GiftListLoader listLoader;
    public final MutableLiveData<WallPaperMaterial> currentMaterialLive;
    public final MutableLiveData<List<WallPaperMaterial>> materialListLive;

    public final MMKV configStore;
    /**
     * Index into the loaded list of the next gift; entries before it form the history.
     */
    public int currentPos;

    public long lastRefreshTime;
    /**
     * Local midnight of the day that dailyCount counts claims for.
     */
    public long lastDayMillis;
    public Integer dailyCount;

    public volatile boolean initialized;

    public GiftManager() {
        listLoader = ConfigLoader.Holder.INSTANCE.dailyGiftLoader;

        currentMaterialLive = new MutableLiveData<>();
        materialListLive = new MutableLiveData<>();

        configStore = MMKV.mmkvWithID("app_config");
        // observeForever must be called on the main thread, so the first getInstance call must be
        // made there as well.
        listLoader.materialListLive.observeForever(this::onMaterialsChanged);
    }

    public static GiftManager getInstance() {
        if (instance == null) {
            synchronized (GiftManager.class) {
                if (instance == null) {
                    instance = new GiftManager();
                }
            }
        }
        return instance;
    }

    /**
     * Returns -2 before state is restored, -1 once three gifts were claimed today, and 0 when a
     * claim is allowed now; otherwise it returns the epoch millis when the wait ends.
     */
    public long getNextAvailableTime() {
        if (!initialized) {
            return -2;
        }
        long currentTime = ServerClock.Holder.INSTANCE.currentTimeMillis();
        // After 24 hours past lastDayMillis, the day moves to today's local midnight and the count
        // resets to 0. For example, a lastDayMillis at midnight of day one is reset by any time
        // from midnight of day two onward.
        if (currentTime >= lastDayMillis + 24 * 3600_000) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(currentTime);
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            lastDayMillis = calendar.getTimeInMillis();
            dailyCount = 0;
        }
        if (dailyCount < 3) {
            // Example: with the last claim at 08:00, any time after 12:00 returns 0, while a call
            // at 10:00 returns the 12:00 timestamp.
            if (currentTime - lastRefreshTime > (4 * 3600_000)) {
                return 0;
            }
            return lastRefreshTime + (4 * 3600_000); // always a four-hour wait
        } else {
            return -1;
        }
    }

    public void onMaterialsChanged(List<WallPaperMaterial> list) {
        if (list == null || list.size() == 0) {
            currentMaterialLive.setValue(null);
            materialListLive.setValue(new ArrayList<>());
            return;
        }

        if (!initialized) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(ServerClock.Holder.INSTANCE.currentTimeMillis());
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            currentPos = configStore.getInt("gift_current_pos", 0);
            // The default of four hours before today's midnight lets a first-time user claim
            // straight away.
            lastRefreshTime = configStore.getLong("gift_last_refresh_time", calendar.getTimeInMillis() - 4 * 3600_000);
            // Stored as day millis and count joined by an underscore, the same form claimGiftSync
            // writes.
            String dateInfo = configStore.getString("gift_date_info", calendar.getTimeInMillis() + "_0");
            String[] dateParts = dateInfo.split("_");
            lastDayMillis = Long.parseLong(dateParts[0]);
            dailyCount = Integer.parseInt(dateParts[1]);
            initialized = true;
        }

        List<WallPaperMaterial> history;
        WallPaperMaterial wallPaperMaterial;
        // Example: with five gifts and currentPos 2, history is gifts 1 and 0 and gift 2 is
        // current; once currentPos reaches the list size, every gift is history and the current
        // gift is null.
        if (currentPos < list.size()) {
            history = new ArrayList<>(list.subList(0, currentPos));
            Collections.reverse(history);
            wallPaperMaterial = list.get(currentPos);
        } else {
            history = new ArrayList<>(list);
            Collections.reverse(history);
            wallPaperMaterial = null;
        }
        currentMaterialLive.setValue(wallPaperMaterial);
        materialListLive.setValue(history);
    }

    /**
     * Moves on to the next gift's position.
     *
     * @return whether it moved on
     */
    public boolean claimGiftSync() {
        // Only the negative results, -2 and -1, block the claim.
        if (getNextAvailableTime() < 0) {
            return false;
        }
        // The new position, the claim time and the incremented count are written in one MMKV
        // chain, so a restart restores the same state.
        currentPos++;
        lastRefreshTime = ServerClock.Holder.INSTANCE.currentTimeMillis();
        configStore.putInt("gift_current_pos", currentPos)
                .putLong("gift_last_refresh_time", lastRefreshTime).putString("gift_date_info", lastDayMillis + "_" + (++dailyCount));
        // Setting the same list again reruns onMaterialsChanged, which pushes the new split into
        // both LiveData values; setValue needs the main thread.
        listLoader.materialListLive.setValue(listLoader.materialListLive.getValue());
        return true;
    }
}
