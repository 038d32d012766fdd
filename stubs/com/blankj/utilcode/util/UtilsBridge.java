// Stand-in for blankj utilcode's internal UtilsBridge: the app, byte helpers and the disk-cache put.
package com.blankj.utilcode.util;

import android.app.ActivityThread;
import android.app.Application;

import java.util.Arrays;

public final class UtilsBridge {
    public static Application getApp() {
        return ActivityThread.currentApplication();
    }

    /** The "_$" + 10 digits + "$_" due-time header. */
    public static boolean hasTimeInfo(byte[] data) {
        return data != null && data.length >= 14 && data[0] == '_' && data[1] == '$' && data[12] == '$' && data[13] == '_';
    }

    public static byte[] copyOfRange(byte[] data, int from, int to) {
        return Arrays.copyOfRange(data, from, to);
    }

    /** CacheDiskUtils.getInstance().put(key, value): a string entry, no due time. */
    public static void putStringToCacheDisk(String key, String value) {
        CacheDiskUtils.DiskCacheManager manager = CacheDiskUtils.getInstance().getDiskCacheManager();
        if (manager != null) manager.put("st_" + key, value.getBytes());
    }
}
