/*
 * Exposes the gift state store and gift manager instances to the gift screen, and passes through
 * the manager's next-available time, which the fragment branches on as -2, -1, 0 or positive.
 */
package com.live.cute.girly.wallpaper.wallpaper.brivelia.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import app.brivelia.data.GiftManager;
import com.live.cute.girly.wallpaper.state.GiftStateStore;

/**
 * Gift ViewModel: holds the gift home screen's UI state and logic.
 */
public class GiftViewModel extends AndroidViewModel {

    public final GiftStateStore giftState = GiftStateStore.Holder.INSTANCE;
    public final GiftManager repository = GiftManager.getInstance();

    public GiftViewModel(@NonNull Application application) {
        super(application);
    }

    public long getRemainingTime() {
        return repository.getNextAvailableTime();
    }
}
