package com.live.cute.girly.wallpaper.app;

import android.app.Activity;
import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import b.c.a.b.k;
import b.f.b.c.a.n;
import b.f.b.c.a.w.b.f1;
import b.f.b.c.h.a.au;
import b.f.b.c.h.a.ek;
import b.f.b.c.h.a.iq;
import b.f.b.c.h.a.iu;
import b.f.b.c.h.a.q40;
import b.f.b.c.h.a.u40;
import app.common.AppHelpers;
import b.f.b.c.h.a.ws;
import b.f.b.c.h.a.xs;
import b.f.d.x.j;
import b.f.d.x.l.l;
import app.ads.manager.AdLog;
import app.ads.manager.AdManager;
import app.ads.manager.AdUnitIds;
import app.ads.manager.format.AppOpenFullScreenCallback;
import app.ads.manager.format.AppOpenManager;
import app.ads.manager.format.InterstitialAdLoader;
import app.ads.manager.format.InterstitialAdManager;
import app.ads.manager.format.NativeAdLoader;
import app.ads.manager.format.RemoteConfig;
import app.data.repository.WallpaperRepository;
import app.lifecycle.ForegroundTracker;
import app.settings.SettingsObserver;
import app.settings.SettingsStore;
import b.i.a.b.b.a.c_2;
import b.i.a.b.b.a.d_2;
import b.i.a.b.b.a.e_2;
import b.i.a.b.b.a.f_2;

import com.google.android.gms.internal.ads.zzbkk;
import com.google.firebase.messaging.FirebaseMessaging;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.ui.activity.LiveLockActivity;
import com.live.cute.girly.wallpaper.utils.LockerScreenReceiver;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParserException;

/**
 * Process-wide setup of ads, default refresh header and footer, lock screen receivers, settings
 * and remote config, and the matching teardown.
 */
public class WallGlitterApplication extends Application {

    public static WallGlitterApplication instance;
    public static AppOpenManager appOpenManager;
    public static boolean isInForeground;
    public static boolean isAdShowing;
    public Observer<Boolean> adObserver;
    public boolean lockScreenEnabled;
    public KeyguardManager keyguardManager;
    public String currentAppId = app.ads.manager.AdUnitIds.appOpenUnitId;
    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * instance is assigned in onCreate; calling this earlier throws a NullPointerException.
     */
    public static String getAppPackageName() {
        return instance.getPackageName();
    }

    public static d_2 createRefreshHeader(Context context, f_2 refreshLayout) {
        ClassicsHeader header = new ClassicsHeader(context);
        header.E.setVisibility(View.GONE);
        header.H = false;
        // 通知刷新内核重新测量头部高度
        e_2 kernel = header.s;
        // Only when the header already has a kernel: its status in whichever header or footer slot
        // holds it is replaced through b() if its b flag is set.
        if (kernel != null) {
            SmartRefreshLayout.k kernelImpl = (SmartRefreshLayout.k) kernel;
            if (header.equals(kernelImpl.this$0.G0)) {
                SmartRefreshLayout layout = kernelImpl.this$0;
                b.i.a.b.b.b.a_2 headerStatus = layout.w0;
                if (headerStatus.b) {
                    layout.w0 = headerStatus.b();
                }
            } else if (header.equals(kernelImpl.this$0.H0)) {
                SmartRefreshLayout layout = kernelImpl.this$0;
                b.i.a.b.b.b.a_2 footerStatus = layout.y0;
                if (footerStatus.b) {
                    layout.y0 = footerStatus.b();
                }
            }
        }
        return header;
    }

    public static c_2 createRefreshFooter(Context context, f_2 refreshLayout) {
        ClassicsFooter footer = new ClassicsFooter(context);
        View V1 = footer.q;
        View V2 = footer.r;
        ViewGroup.LayoutParams lp1 = V1.getLayoutParams();
        ViewGroup.LayoutParams lp2 = V2.getLayoutParams();
        // Both views get the same value for width and height, so each ends up square.
        lp1.width = lp2.width = b.i.a.b.b.e.b_2.c(20.0F);
        lp1.height = lp2.height = b.i.a.b.b.e.b_2.c(20.0F);
        V1.setLayoutParams(lp1);
        V2.setLayoutParams(lp2);
        return footer;
    }

    /**
     * Requires the remote switch, and at least launch_interval_sec since the last show; 30 seconds
     * means 30000 ms after lastShowTime. The request event is logged before availability is
     * checked.
     */
    public static void showAppOpenAd() {
        AppOpenManager manager = appOpenManager;
        if (manager != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (RemoteConfig.getBoolean("as_js", "launch_as")
                    && currentTimeMillis - AppOpenManager.lastShowTime >= RemoteConfig.getLong("as_js", "launch_interval_sec") * 1000) {
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "request_show");
                b.e.a.b_2.b("app_open_ad", params);
                if (!AppOpenManager.isShowingAd && manager.isAdAvailable()) {
                    AdLog.debug("AppOpenManager", "Will show ad.");
                    AppOpenFullScreenCallback callback = new AppOpenFullScreenCallback(manager);
                    // lastShowTime moves only when an ad is actually shown; otherwise a load
                    // starts, and the next call is not held back by the interval.
                    AppOpenManager.lastShowTime = currentTimeMillis;
                    ek appOpenAd = (ek) manager.appOpenAd;
                    appOpenAd.b_4.m = callback;
                    Activity activity = manager.currentActivity;
                    try {
                        if (false) {
                            throw (RemoteException) null;
                        }
                        appOpenAd.a.G2(new b.f.b.c.f.b_2<>(activity), appOpenAd.b_4);
                    } catch (RemoteException e) {
                        f1.l("#007 Could not call remote method.", e);
                    }
                } else {
                    AdLog.debug("AppOpenManager", "Can not show ad.");
                    manager.loadAd();
                }
            }
        }
    }

    /**
     * Builds interstitial loaders from the comma-separated unit list without trimming, so "a, b"
     * yields " b". A null or empty list clears all loaders.
     */
    public void initAdConfig() {
        final String truncatedUnitId = app.ads.manager.AdUnitIds.interstitialUnitId;
        final String truncatedUnitIds = app.ads.manager.AdUnitIds.interstitialUnitIds;
        final ArrayList<String> truncatedAdUnits = new ArrayList<>();
        if (truncatedUnitIds != null && truncatedUnitIds.length() > 0) {
            truncatedAdUnits.addAll(Arrays.asList(truncatedUnitIds.split(",")));
        }
        InterstitialAdManager.getInstance().context = getApplicationContext();
        final InterstitialAdManager inter1 = InterstitialAdManager.getInstance();
        List<String> unitIds = inter1.unitIds;
        // Loaders are rebuilt only when the id list differs, so an unchanged config keeps loaders
        // that are already loading.
        if (unitIds == null || !unitIds.equals(truncatedAdUnits)) {
            inter1.unitIds = truncatedAdUnits;
            List<InterstitialAdLoader> loaders = inter1.loaders;
            if (loaders == null) {
                inter1.loaders = new ArrayList<>();
            } else {
                loaders.clear();
            }
            for (String unitId : truncatedAdUnits) {
                inter1.loaders.add(new InterstitialAdLoader(unitId));
            }
        }
        final InterstitialAdManager inter2 = InterstitialAdManager.getInstance();
        String defaultUnitId;
        if (inter2.defaultLoader == null || (defaultUnitId = inter2.defaultUnitId) == null
                || !defaultUnitId.equals(truncatedUnitId)) {
            inter2.defaultUnitId = truncatedUnitId;
            inter2.defaultLoader = new InterstitialAdLoader(truncatedUnitId);
        }
        InterstitialAdManager.getInstance();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AdManager.getInstance().application = this;

        // Initialize the Google Mobile Ads SDK
        xs adsSettings = xs.a();
        // d is set before any work, so initialization runs at most once per process even if it
        // fails partway.
        synchronized (adsSettings.b_4) {
            if (!adsSettings.d && !adsSettings.e) {
                adsSettings.d = true;
                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    if (q40.b == null) {
                        q40.b = new q40();
                    }
                    q40.b.a(this, null);
                    adsSettings.c(this);
                    adsSettings.c.M3(new u40());
                    adsSettings.c.h();
                    adsSettings.c.S2(null, new b.f.b.c.f.b_2<>(null));
                    // The request configuration is pushed only when one of its two fields differs
                    // from -1.
                    if (adsSettings.f.a != -1 || adsSettings.f.b != -1) {
                        n configuration = adsSettings.f;
                        try {
                            if (false) {
                                throw (RemoteException) null;
                            }
                            adsSettings.c.z0(new zzbkk(configuration));
                        } catch (RemoteException e) {
                            f1.h("Unable to set request configuration parcel.", e);
                        }
                    }
                    iu.c(this);
                    au<Boolean> flag = iu.n3;
                    if (!iq.d.c.a(flag).booleanValue() && !adsSettings.b().endsWith("0")) {
                        f1.g("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        adsSettings.g = new ws(adsSettings);
                    }
                } catch (RemoteException e) {
                    f1.k("MobileAdsSettingManager initialization failed", e);
                }
            }
        }

        AdManager.getInstance().applyTestUnitId(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // 设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(WallGlitterApplication::createRefreshHeader);
        // 设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator(WallGlitterApplication::createRefreshFooter);

        // Net effect: sequenceChar advances by 4 and sequenceCount by 2, so 'a' with 0 becomes 'e'
        // with 2. AdLog.enabled is also turned off.
        char firstChar = ++AdLog.sequenceChar;
        int count = ++AdLog.sequenceCount;
        char secondChar = AdLog.sequenceChar = (char) (firstChar + 1);
        AdLog.enabled = false;
        char thirdChar = AdLog.sequenceChar = (char) (secondChar + 1);
        AdLog.sequenceCount = count + 1;
        AdLog.sequenceChar = (char) (thirdChar + 1);

        MMKV.k(this);

        SettingsStore settingsStore = SettingsStore.Holder.instance;
        SettingsObserver settingsObserver = new SettingsObserver(this);
        adObserver = settingsObserver;
        // observeForever keeps the observer across lifecycles; adObserver is kept so onTerminate
        // can remove it.
        settingsStore.liveLock.observeForever(settingsObserver);

        // 注册锁屏
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        k.b("LockerScreenReceiver", "-----LockerScreenReceiver registerReceiver-----");
        // Any receiver from an earlier registration is removed first, so a repeated onCreate does
        // not deliver each broadcast twice. Failures here are only logged.
        LockerScreenReceiver.ScreenReceiver oldScreenReceiver = receiver.screenReceiver;
        if (oldScreenReceiver != null) {
            try {
                unregisterReceiver(oldScreenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.SCREEN_ON");
            filter.addAction("android.intent.action.SCREEN_OFF");
            registerReceiver(receiver.screenReceiver = receiver.new ScreenReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver oldHomeKeyReceiver = receiver.homeKeyReceiver;
        if (oldHomeKeyReceiver != null) {
            try {
                unregisterReceiver(oldHomeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            IntentFilter filter = new IntentFilter();
            filter.addAction("android.intent.action.CLOSE_SYSTEM_DIALOGS");
            registerReceiver(receiver.homeKeyReceiver = receiver.new HomeKeyEventBroadcastReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.keyguardManager = (KeyguardManager) getSystemService("keyguard");
        // 监听
        LockerScreenReceiver.LockScreenListener lockScreenListener = new LockerScreenReceiver.LockScreenListener() {
            @Override
            public void onScreenOn(Context context) {
                WallGlitterApplication application = WallGlitterApplication.this;
                // The lock page opens only when the feature is on and the keyguard is up. If
                // AppHelpers.isOwnLiveWallpaperActive() is false, an empty reportAdvAdsId suppresses it, and
                // LiveLockActivity.visible keeps pages from stacking.
                if (application.lockScreenEnabled && application.keyguardManager.inKeyguardRestrictedInputMode()) {
                    if (!AppHelpers.isOwnLiveWallpaperActive()) {
                        settingsStore.getConfig();
                        if (TextUtils.isEmpty(settingsStore.getConfig().reportAdvAdsId)) {
                            return;
                        }
                    }
                    // 显示锁屏页面
                    Application lockApplication = WallGlitterApplication.this;
                    try {
                        if (!LiveLockActivity.visible) {
                            Intent intent = new Intent(lockApplication.getApplicationContext(), LiveLockActivity.class);
                            intent.addFlags(268435456);
                            intent.addFlags(8388608);
                            intent.addFlags(134217728);
                            lockApplication.startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onScreenOff(Context context) {
            }
        };
        LockerScreenReceiver lockerInstance = LockerScreenReceiver.instance;
        // If LockerScreenReceiver.instance is null at this point, the listener is dropped without
        // notice.
        if (lockerInstance != null) {
            lockerInstance.screenListeners.add(lockScreenListener);
        }

        // The tracker is created and registered once per process and reused after that.
        if (ForegroundTracker.instance == null) {
            registerActivityLifecycleCallbacks(ForegroundTracker.instance = new ForegroundTracker());
        }
        ForegroundTracker tracker = ForegroundTracker.instance;
        if (tracker == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
        // isInForeground is only ever set to true here; onBackground leaves it unchanged.
        tracker.listeners.add(new ForegroundTracker.ForegroundListener() {

            @Override
            public void onForeground(Activity activity) {
                isInForeground = true;
                // Coming to the foreground asks for the app-open ad.
                showAppOpenAd();
            }

            @Override
            public void onBackground() {
            }
        });

        // Firebase must be initialized before the remote config instance is fetched.
        b.f.d.h.e(this);
        j remoteConfig = j.b();
        Context remoteContext = remoteConfig.a;
        HashMap<String, String> defaults = new HashMap<>();
        // 从 XML 读取远程配置默认值
        try {
            Resources resources = remoteContext.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                // An entry is stored at its closing tag only if both key and value were read;
                // otherwise it is warned about and dropped. A later duplicate key overwrites the
                // earlier one.
                XmlResourceParser xml = resources.getXml(2131951620);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                for (; eventType != 1; eventType = xml.next()) {
                    if (eventType == 2) {
                        tagName = xml.getName();
                    } else if (eventType == 3) {
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            // Reset for every entry, so a missing value cannot inherit the
                            // previous entry's value.
                            key = null;
                            value = null;
                        }
                        // Cleared on every closing tag, so whitespace between tags is not taken as
                        // a key or value.
                        tagName = null;
                    } else if (eventType == 4 && tagName != null) {
                        switch (tagName) {
                            case "key":
                                key = xml.getText();
                                break;
                            case "value":
                                value = xml.getText();
                                break;
                            default:
                                Log.w("FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the defaults XML.");
                                break;
                        }
                    }
                }
            }
        } catch (XmlPullParserException | IOException e) {
            Log.e("FirebaseRemoteConfig", "Encountered an error while parsing the defaults XML file.", e);
        }
        try {
            if (false) {
                throw (JSONException) null;
            }
            // Runs even after a parse error, so entries read before the error still become
            // defaults.
            b.f.d.x.l.k.b_2 defaultsBuilder = b.f.d.x.l.k.b();
            defaultsBuilder.a = new JSONObject(defaults);
            b.f.d.x.l.k defaultsContainer = new b.f.d.x.l.k(defaultsBuilder.a, defaultsBuilder.b_4,
                    defaultsBuilder.c, defaultsBuilder.d);
            remoteConfig.f.f(defaultsContainer).m(j::g);
        } catch (JSONException e) {
            Log.e("FirebaseRemoteConfig", "The provided defaults map could not be processed.", e);
            AppHelpers.completedTask(null);
        }
        l fetchHandler = remoteConfig.g;
        // Uses the stored minimum fetch interval, falling back to l.j when none has been saved.
        long minimumFetchInterval = fetchHandler.h.a.getLong("minimum_fetch_interval_in_seconds", l.j);
        fetchHandler.f.b().g(fetchHandler.c, task -> fetchHandler.e(minimumFetchInterval, task)).m(j::e)
                .n(remoteConfig.c, result -> remoteConfig.f((Void) result))
                .b(new b.f.b.c.l.c_2<Boolean>() {
            @Override
            public void a(@NonNull b.f.b.c.l.g_2<Boolean> task) {
                // Drops cached remote values so later reads see fetched ones; re-setting materials
                // to its own value notifies its observers.
                RemoteConfig.cache.clear();
                MutableLiveData<List<WallPaperMaterial>> materials = WallpaperRepository.getInstance().dataSource.materials;
                materials.setValue(materials.getValue());
                SettingsStore store = SettingsStore.Holder.instance;
                boolean changed = false;
                store.setDayWallpaperEnabled(false);
                SettingsStore.Holder.instance.setDayWallpaperEnabled(RemoteConfig.getBoolean("as_js", "is_use_daywallpaper"));
                SettingsStore.Holder.instance.setDayWallpaperEnabled(RemoteConfig.getBoolean("as_js", "is_use_daywallpaper"));
                WallGlitterApplication.this.getApplicationContext();
                // 根据远程配置更新广告ID
                try {
                    // Each id is replaced only when the remote key is present and its value
                    // differs; missing keys keep the current ids.
                    com.alibaba.fastjson.JSONObject object = RemoteConfig.getJsonObject("adid_js");
                    if (object != null) {
                        boolean idsChanged = false;
                        if (object.containsKey("la_launch")) {
                            String string = object.getString("la_launch");
                            if (!Objects.equals(AdUnitIds.appOpenUnitId, string)) {
                                AdUnitIds.appOpenUnitId = string;
                                idsChanged = true;
                            }
                        }
                        if (object.containsKey("na_ls")) {
                            String string = object.getString("na_ls");
                            if (!Objects.equals(AdUnitIds.nativeLockScreenUnitId, string)) {
                                AdUnitIds.nativeLockScreenUnitId = string;
                                idsChanged = true;
                            }
                        }
                        if (object.containsKey("na_all_id")) {
                            String string = object.getString("na_all_id");
                            if (!Objects.equals(AdUnitIds.nativeUnitId, string)) {
                                AdUnitIds.nativeUnitId = string;
                                NativeAdLoader.unitIdPrefix = "ca-app-pub-3940";
                                idsChanged = true;
                            }
                        }
                        if (object.containsKey("in_ads")) {
                            String string = object.getString("in_ads");
                            if (!Objects.equals(AdUnitIds.interstitialUnitIds, string)) {
                                AdUnitIds.interstitialUnitIds = string;
                                idsChanged = true;
                            }
                        }
                        if (object.containsKey("in_all_id")) {
                            String string = object.getString("in_all_id");
                            if (!Objects.equals(AdUnitIds.interstitialUnitId, string)) {
                                AdUnitIds.interstitialUnitId = string;
                                idsChanged = true;
                            }
                        }
                        changed = idsChanged;
                    }
                } catch (Exception ignored) {
                }
                // Interstitial loaders are rebuilt only when at least one id changed.
                if (changed) {
                    WallGlitterApplication.this.initAdConfig();
                    WallGlitterApplication application = WallGlitterApplication.this;
                    String launchUnitId = AdUnitIds.appOpenUnitId;
                    // The app-open manager is replaced only when the launch id differs; its load
                    // is posted to the main looper.
                    if (!Objects.equals(application.currentAppId, launchUnitId)) {
                        WallGlitterApplication.this.currentAppId = launchUnitId;
                        appOpenManager = new AppOpenManager(instance, launchUnitId);
                        WallGlitterApplication.this.handler.post(() -> appOpenManager.loadAd());
                    }
                }
            }
        });

        // Starts with the field's initial launch id; a later remote config fetch may replace this
        // manager.
        appOpenManager = new AppOpenManager(this, currentAppId);
        appOpenManager.loadAd();

        // 订阅 FCM 主题
        try {
            // Subscribes to the topic once the token task resolves; the outcome is only logged.
            FirebaseMessaging.d().g.m(token -> FirebaseMessaging.p("readers-club", token))
                    .b(new b.f.b.c.l.c_2<Void>() {
                @Override
                public void a(@NonNull b.f.b.c.l.g_2<Void> task) {
                    String msg = "Subscribed";
                    if (!task.l()) {
                        msg = "Subscribe failed";
                    }
                    AdLog.debug("FCM", msg);
                }
            });
            FirebaseMessaging.d().q(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Android does not call onTerminate on real devices, so this cleanup runs only in emulated
     * processes.
     */
    @Override
    public void onTerminate() {
        // 取消锁屏监听
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        k.b("LockerScreenReceiver", "-----LockerScreenReceiver unregisterReceiver-----");
        LockerScreenReceiver.ScreenReceiver screenReceiver = receiver.screenReceiver;
        if (screenReceiver != null) {
            try {
                unregisterReceiver(screenReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LockerScreenReceiver.HomeKeyEventBroadcastReceiver homeKeyReceiver = receiver.homeKeyReceiver;
        if (homeKeyReceiver != null) {
            try {
                unregisterReceiver(homeKeyReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The listener lists are nulled after clearing, so adding to this receiver afterwards
        // throws.
        receiver.screenReceiver = null;
        receiver.homeKeyReceiver = null;
        LockerScreenReceiver.instance = null;
        receiver.screenListeners.clear();
        receiver.screenListeners = null;
        receiver.homeKeyListeners.clear();
        receiver.homeKeyListeners = null;

        SettingsStore.Holder.instance.liveLock.removeObserver(adObserver);

        super.onTerminate();
    }
}
