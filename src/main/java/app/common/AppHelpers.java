package app.common;

import android.app.Activity;
import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.ContentUris;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;

import com.common.android.base.helper.util.MediaUtils;
import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.DailyGiftReceiveDialog;
import com.screen.display.util.DisplayUtils;

import lib.stats.events.EventTracker;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's own static helpers (events, share, bars, insets, sizes, HTTP, live wallpaper). */
public final class AppHelpers {
    public static final String SERVICE = "com.live.cute.girly.wallpaper.service.GlitterWallpaperService";
    private static final OkHttpClient client = new OkHttpClient();

    /** Logs an event with no parameters. */
    public static void logEvent(String event) {
        EventTracker.logEvent(event, null);
    }

    /** Logs event {@code category} with {@code action} = {@code label}. */
    public static void logEvent(Context context, String category, String action, String label) {
        Map<String, String> params = new HashMap<>();
        params.put(action, label);
        EventTracker.logEvent(category, params);
    }

    /** Called when the rate dialog has done its work; nothing more to do here. */
    public static void onRateDialogDone(Context context) {
    }

    /** Called after the home screen's launch prompts; nothing more to do here. */
    public static void onHomePromptsDone(Activity activity) {
    }

    /** Shares the app's store page as text. */
    public static void shareApp(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        activity.startActivity(Intent.createChooser(intent, null));
    }

    public static DailyGiftReceiveDialog.Builder createDailyGiftDialogBuilder(Context context, WallPaperMaterial material) {
        return new DailyGiftReceiveDialog.Builder(context, material);
    }

    public static void setStatusBarVisible(Activity activity, boolean visible) {
        MediaUtils.setStatusBarVisible(activity, visible);
    }

    public static void setNavigationBarVisible(Activity activity, boolean visible) {
        MediaUtils.setNavigationBarVisible(activity, visible);
    }

    public static void setStatusBarColor(Activity activity, int color) {
        MediaUtils.setStatusBarColor(activity, color);
    }

    public static void applyTopInset(View view) {
        MediaUtils.applyTopInset(view);
    }

    public static void applyBottomInset(View view) {
        MediaUtils.applyBottomInset(view);
    }

    public static Drawable createRoundedDrawable(int radius, int strokeWidth, int fillColor, int startColor, int endColor, int strokeColor) {
        return MediaUtils.createRoundedDrawable(radius, strokeWidth, fillColor, startColor, endColor, strokeColor);
    }

    public static int dpToPx(Context context, float dp) {
        return DisplayUtils.dp(dp);
    }

    /** The longer side of the whole screen in pixels. */
    public static double screenLongerSide(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /** Content Uri of the image row under the cursor. */
    public static Uri imageUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    }

    /** Content Uri of the video row under the cursor. */
    public static Uri videoUri(Cursor cursor) {
        return ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, cursor.getLong(cursor.getColumnIndexOrThrow("_id")));
    }

    /** The wallpaper settings type of a material. */
    public static int wallpaperType(WallPaperMaterial material) {
        return material.getType();
    }

    /** POSTs the form to the url. */
    public static Response postForm(String url, Map<String, String> form) throws IOException {
        FormBody.Builder body = new FormBody.Builder();
        for (Map.Entry<String, String> field : form.entrySet()) {
            body.add(field.getKey(), field.getValue());
        }
        return client.newCall(new Request.Builder().url(url).post(body.build()).build()).execute();
    }

    /** Whether this app's wallpaper service is the current live wallpaper. */
    public static boolean isOwnLiveWallpaperActive() {
        Context context = WallGlitterApplication.instance;
        WallpaperInfo info = WallpaperManager.getInstance(context).getWallpaperInfo();
        return info != null && context.getPackageName().equals(info.getPackageName()) && SERVICE.equals(info.getServiceName());
    }

    /** Opens the system picker at this app's live wallpaper (result 153). */
    public static void openLiveWallpaperPicker(Activity activity) {
        Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
        intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(activity, SERVICE));
        activity.startActivityForResult(intent, 153);
    }
}
