/*
 * Home screen: a drawer menu plus tabbed wallpaper lists from HomePagerAdapter. initView loads ad
 * config and wires the drawer items for favorites, feedback, live lock, privacy, rating and
 * sharing. It replaces each tab's view with a custom item, sets the phone-preview toggle and
 * observes the daily gift material. It also tries the rate prompt and makes the bars transparent.
 * The live-lock and preview toggles write both the AppState prefs and LiveData, and onReady
 * observes liveLock so the drawer item follows changes made elsewhere. The overlay-permission
 * dialog is offered after live lock is switched on or after a wallpaper apply, and Back closes an
 * open drawer before anything else.
 */
package com.live.cute.girly.wallpaper.ui.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import app.rate.RateDialog;
import app.rate.RateStore;
import app.remote.ServerClock;
import app.state.AppState;
import app.brivelia.data.GiftManager;
import app.wallpaper.detail.MainActivityHolder;

import com.flurry.sdk.EventLogger;
import app.common.AppHelpers;
import com.gyf.immersionbar.ImmersionBar;

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.tabs.TabLayout;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.app.WallGlitterApplication;
import com.live.cute.girly.wallpaper.base.BaseActivity;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.databinding.ActivityMainBinding;
import com.live.cute.girly.wallpaper.databinding.TabMainItemBinding;
import com.live.cute.girly.wallpaper.ui.adapters.HomePagerAdapter;
import com.live.cute.girly.wallpaper.ui.dialog.DrawOverlaysPermissionDialog;
import com.live.cute.girly.wallpaper.wallpaper.brivelia.ui.DailyGiftReceiveDialog;
import com.tencent.mmkv.MMKV;

import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;

public class MainActivity extends BaseActivity {

    /**
     * The drawer and its content view, shared by toggleDrawer and onBackPressed. Both are set in
     * initView.
     */
    public DrawerLayout drawerLayout;
    public ScrollView drawerContent;

    /**
     * Stops the overlay dialog from repeating. It is set when the dialog is shown and cleared each
     * time live lock is switched on.
     */
    public boolean overlayPermissionRequested;
    public HomePagerAdapter homePagerAdapter;

    @NonNull
    @Override
    public ViewBinding inflateBinding() {
        return ActivityMainBinding.inflate(getLayoutInflater());
    }

    @Override
    public String getOpenEvent() {
        return "main";
    }

    @Override
    public void onReady() {
        // Null values are ignored. Otherwise the drawer's live-lock item mirrors the shared state.
        AppState.Holder.INSTANCE.liveLock.observe(this, state -> {
            if (state != null) {
                ((ActivityMainBinding) binding).navigationLayout.thirdItem.setSelected(state);
            }

        });
    }

    @Override
    public void initView() {
        try {
            // A failure in ad config setup is swallowed so the screen still builds.
            WallGlitterApplication.instance.initAdConfig();
        } catch (Exception ignored) {

        }
        ActivityMainBinding mainBinding = (ActivityMainBinding) binding;
        drawerLayout = mainBinding.rootView;
        drawerContent = mainBinding.navigationLayout.rootView;
        mainBinding.content.icon.setOnClickListener((v) -> toggleDrawer());

        // Initial selection comes from the stored preference, which defaults to false.
        mainBinding.navigationLayout.thirdItem.setSelected(AppState.Holder.INSTANCE.prefs.getBoolean("live_lock", false));
        mainBinding.navigationLayout.thirdItem.setOnClickListener(this::onLiveLockToggle);
        mainBinding.navigationLayout.firstItem.setOnClickListener((v) -> {
            // The item sits in the open drawer, so toggleDrawer closes it before favorites opens.
            toggleDrawer();
            startActivity(new Intent(this, FavoriteActivity.class));
        });
        mainBinding.navigationLayout.fourthItem.setOnClickListener((v) -> {
            AppHelpers.logEvent("st_click_privacy");
            // Any failure to open the link, such as no activity handling the view intent, becomes
            // a short toast.
            try {
                Uri uri = Uri.parse("https://privacy.example/policy");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
            } catch (Exception e) {
                Toast.makeText(this, "no browser", Toast.LENGTH_SHORT).show();
            }

        });
        mainBinding.navigationLayout.secondItem.setOnClickListener(this::sendFeedbackEmail);
        mainBinding.navigationLayout.fifthItem.setOnClickListener((v) -> {
            AppHelpers.logEvent("st_fm_click_rate");
            (new RateDialog(this, null)).show();
        });
        mainBinding.navigationLayout.sixthItem.setOnClickListener((v) -> {
            AppHelpers.logEvent("st_click_share");
            AppHelpers.shareApp(this);
        });

        this.homePagerAdapter = new HomePagerAdapter(this, getSupportFragmentManager());

        // A limit of 5 keeps up to five pages on each side of the current one alive.
        mainBinding.content.viewPager.setOffscreenPageLimit(5);
        mainBinding.content.viewPager.setAdapter(homePagerAdapter);
        mainBinding.content.tabLayout.setupWithViewPager(mainBinding.content.viewPager);

        // The index picks label and tag: 1 is "4d", 2 is "live", 3 is "color", 4 is "gift", and
        // any other index is "4k".
        for (int i = 0; i < mainBinding.content.tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mainBinding.content.tabLayout.getTabAt(i);
            TabMainItemBinding itemBinding = TabMainItemBinding.inflate(LayoutInflater.from(homePagerAdapter.context), mainBinding.content.tabLayout, false);
            if (i == 4) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("gift");
                itemBinding.root.setTag("gift");
            } else if (i == 2) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("live");
                itemBinding.root.setTag("live");
            } else if (i == 3) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("color");
                itemBinding.root.setTag("color");
            } else if (i == 1) {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("4d");
                itemBinding.root.setTag("4d");
            } else {
                itemBinding.icon.setImageResource(R.mipmap.theme_live);
                itemBinding.label.setText("4k");
                itemBinding.root.setTag("4k");
            }
            homePagerAdapter.tabBindings.put(i, itemBinding);
            final LinearLayout tabView = itemBinding.root;
            // A tab is created and appended only when none exists at this index.
            if (tab == null) {
                tab = mainBinding.content.tabLayout.newTab();
                mainBinding.content.tabLayout.addTab(tab);
            }
            tab.setCustomView(tabView);
        }

        // The icon and the view's selected state both start from AppState. onPreviewToggle later
        // flips that selected state.
        if (AppState.Holder.INSTANCE.isPhonePreview()) {
            mainBinding.content.actionIcon.setImageResource(R.mipmap.ic_lock_showed);
        } else {
            mainBinding.content.actionIcon.setImageResource(R.mipmap.ic_lock_hided);
        }
        mainBinding.content.actionIcon.setSelected(AppState.Holder.INSTANCE.isPhonePreview());
        mainBinding.content.actionIcon.setOnClickListener(this::onPreviewToggle);

        // The observer is removed on its first delivery in onGiftMaterialLoaded, so only one
        // material is handled per activity instance.
        GiftManager.getInstance().currentMaterialLive.observe(this, this::onGiftMaterialLoaded);

        try {
            // Errors from the rate prompt or the follow-up home prompts are swallowed.
            new RateStore(true, false).showIfNeeded(this);
            AppHelpers.onHomePromptsDone(this);
        } catch (Exception ignored) {

        }

        // Transparent status and navigation bars, content drawn full screen
        ImmersionBar bar = ImmersionBar.with(this);
        com.gyf.immersionbar.BarParams barParams = bar.barParams;
        barParams.statusBarColor = 0;
        barParams.navigationBarColor = 0;
        barParams.fullScreen = true;
        bar.init();
    }

    /**
     * Called right after live lock is switched on, and after a successful apply when no rate
     * prompt was shown.
     */
    public final void checkOverlayPermission() {
        // The dialog needs four things: not yet asked since live lock was last enabled, live lock
        // on, API 23 or higher, and PermissionUtils.isGrantedDrawOverlays() false.
        if (!this.overlayPermissionRequested && AppState.Holder.INSTANCE.prefs.getBoolean("live_lock", false) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && !PermissionUtils.isGrantedDrawOverlays()) {
            // Set before showing, so repeated calls cannot stack dialogs.
            this.overlayPermissionRequested = true;
            (new DrawOverlaysPermissionDialog.Builder(this)).show();
        }

    }

    public void onLiveLockToggle(View v) {
        // The new state is the opposite of the item's current selection. For example, selected
        // true gives checked false.
        boolean checked = !((ActivityMainBinding) binding).navigationLayout.thirdItem.isSelected();
        ((ActivityMainBinding) binding).navigationLayout.thirdItem.setSelected(checked);

        HashMap<String, String> params = new HashMap<>();
        // Flurry event parameters are strings, so the boolean is sent as "true" or "false".
        params.put("checked", checked ? "true" : "false");
        com.flurry.android.FlurryAgent.logEvent("st_lock_screen", params);

        // The second event is sent only when FlurryAgent.isSessionActive() returns true.
        if (com.flurry.android.FlurryAgent.isSessionActive()) {
            EventLogger.getInstance().logEvent("st_click_lock_screen", Collections.emptyMap(), checked, true);
        }

        AppState appState = AppState.Holder.INSTANCE;
        // Saved to prefs for the next launch and pushed to LiveData. The onReady observer then
        // re-applies the same selection.
        appState.prefs.putBoolean("live_lock", checked);
        appState.liveLock.setValue(checked);
        if (checked) {
            // Clearing the flag first lets each switch-on offer the dialog again.
            overlayPermissionRequested = false;
            this.checkOverlayPermission();
        }
    }

    /**
     * Makes the exit rate prompt a one-time attempt per activity instance.
     */
    public boolean exitPromptShown;

    @Override
    public void onBackPressed() {
        // With the drawer open, Back only closes it.
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawer(drawerContent);
            return;
        }
        if (!exitPromptShown) {
            exitPromptShown = true;
            // On the first Back with the drawer closed, if the prompt shows, Back is consumed. The
            // next Back leaves, because the flag is already set.
            if (new RateStore(true, true).showIfNeeded(this)) {
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only the apply-success action shows the toast. The overlay check runs only when no rate
        // prompt was shown.
        if ("action_apply_success".equals(intent.getAction())) {
            ToastUtils.showShort(R.string.setup_wallpaper_success);
            if (!new RateStore(false, false).showIfNeeded(this)) {
                checkOverlayPermission();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void sendFeedbackEmail(View view) {
        AppHelpers.logEvent("st_fm_click_feedback");
        try {
            Intent intent = new Intent(Intent.ACTION_SENDTO);
            intent.setData(Uri.parse("mailto:feedback@mail.example"));
            intent.putExtra(Intent.EXTRA_SUBJECT, "for CutGailyWallPaper");
            String versionName;
            try {
                // If the package lookup fails, the version is null and the body shows "null"
                // through string concatenation.
                versionName = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                versionName = null;
            }
            intent.putExtra(Intent.EXTRA_TEXT, "App Name: " + "CutGailyWallPaper" + " android\nApp Version:" +
                    versionName + "\nSystem Version:" + Build.VERSION.RELEASE + "\nPhone:" + Build.MODEL + "\n\nYour Question:\n");
            startActivity(intent);
        } catch (Throwable ignored) {

        }
    }

    public void onPreviewToggle(View v) {
        // The new state is the inverse of the icon's selection. It drives the icon, the selection,
        // the prefs and LiveData.
        boolean checked = !((ActivityMainBinding) binding).content.actionIcon.isSelected();

        if (checked) {
            ((ActivityMainBinding) binding).content.actionIcon.setImageResource(R.mipmap.ic_lock_showed);
        } else {
            ((ActivityMainBinding) binding).content.actionIcon.setImageResource(R.mipmap.ic_lock_hided);
        }

        ((ActivityMainBinding) binding).content.actionIcon.setSelected(checked);

        AppState appState = AppState.Holder.INSTANCE;
        appState.prefs.putBoolean("phone_preview", checked);
        appState.phonePreview.setValue(checked);

    }

    public void onGiftMaterialLoaded(WallPaperMaterial wallPaperMaterial) {
        // Removing the observer first means later material updates do not re-run the gift check.
        GiftManager.getInstance().currentMaterialLive.removeObservers(this);
        // Server time is truncated to midnight in the device time zone. For example, 15:42:10.500
        // becomes 00:00:00.000 of the same day, which serves as a per-day key.
        long time = ServerClock.Holder.INSTANCE.currentTimeMillis();
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        long timeStamp = calendar.getTimeInMillis();

        MMKV mmkv = MMKV.defaultMMKV();
        // The first delivery on a new day stores that day's key and may show the gift dialog.
        // Otherwise, including when MMKV is null, the rate prompt is tried instead.
        if (mmkv != null && mmkv.getLong("show_gift_receive_dialog", 0L) != timeStamp) {
            mmkv.encode("show_gift_receive_dialog", timeStamp);
            long next = GiftManager.getInstance().getNextAvailableTime();
            // The gift dialog needs getNextAvailableTime to return 0 and a non-null material.
            // Failing either, that day's key is still stored.
            if (next == 0L && wallPaperMaterial != null) {
                DailyGiftReceiveDialog.Builder builder = AppHelpers.createDailyGiftDialogBuilder(this, wallPaperMaterial);
                builder.presenter = new MainActivityHolder(this);
                builder.show();
            }
        } else {
            try {
                new RateStore(true, false).showIfNeeded(this);
            } catch (Exception ignored) {
            }
        }
        // Runs on both branches. It is also called once from initView.
        AppHelpers.onHomePromptsDone(this);
    }

    /**
     * Opens the drawer when closed and closes it when open.
     */
    public final void toggleDrawer() {
        if (drawerLayout.isDrawerOpen(drawerContent)) {
            drawerLayout.closeDrawer(drawerContent);
        } else {
            drawerLayout.openDrawer(drawerContent);
        }
    }
}
