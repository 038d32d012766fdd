package app.rate;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * When RateDialog shows: never after the user rated or gave feedback ("is_rate_this_time"), at most
 * once per app run (the back-press prompt excepted), and for limited prompts only while it has
 * been shown fewer than MAX_TIMES times ("rate_times", counted by RateDialog).
 */
public class RateStore {
    static final int MAX_TIMES = 3;
    static boolean shownThisRun;

    public final boolean limited, onExit;

    /** onExit: the back-press prompt, which an earlier prompt this run does not stop. */
    public RateStore(boolean limited, boolean onExit) {
        this.limited = limited;
        this.onExit = onExit;
    }

    public boolean showIfNeeded(Activity activity) {
        if (shownThisRun && !onExit || activity.isFinishing()
                || "1".equals(activity.getSharedPreferences("is_rate_this_time", Context.MODE_PRIVATE).getString("key", null))) {
            return false;
        }
        int times = activity.getSharedPreferences("rate_times", Context.MODE_PRIVATE).getInt("rate_times", 0);
        if (limited && times >= MAX_TIMES) {
            return false;
        }
        shownThisRun = true;
        new RateDialog(activity, null).show();
        return true;
    }

    public static void openRatePage(Context context) {
        String id = context.getPackageName();
        try {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
