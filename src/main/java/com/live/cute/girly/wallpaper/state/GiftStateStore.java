package com.live.cute.girly.wallpaper.state;

import androidx.lifecycle.MutableLiveData;

/**
 * Gift-list display state shared by the gift screens: whether the history cells show the date and
 * time.
 */
public class GiftStateStore {
    public final MutableLiveData<Boolean> giftList = new MutableLiveData<>();

    public static class Holder {
        public static final GiftStateStore INSTANCE = new GiftStateStore();
    }
}
