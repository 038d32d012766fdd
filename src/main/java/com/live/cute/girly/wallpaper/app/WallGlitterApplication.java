/*
 * Sets up process-wide services at app start: Google Mobile Ads initialization, default
 * pull-to-refresh header and footer, MMKV storage, lock-screen broadcast receivers, a foreground
 * tracker, Firebase Remote Config and an FCM topic subscription. onCreate wires these in order and
 * stores the instance and the app-open manager in static fields that other code reads. When remote
 * config finishes, new ad unit ids can rebuild the interstitial loaders through initAdConfig, and
 * a changed launch id replaces the app-open manager. showAppOpenAd runs on each return to the
 * foreground. onTerminate unregisters the receivers and removes the observer that onCreate added.
 */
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
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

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
import app.state.AppState;
import app.common.AppHelpers;

import com.blankj.utilcode.util.LogUtils;
import com.flurry.android.FlurryAgent;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.internal.util.AdsLogger;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterInitializationListener;
import com.google.android.gms.internal.ads.AdsFlags;
import com.google.android.gms.internal.ads.ClientSingletons;
import com.google.android.gms.internal.ads.InitializationUnavailableStatus;
import com.google.android.gms.internal.ads.MediationAdapterRegistry;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.RequestConfigurationParcel;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.live.cute.girly.wallpaper.R;
import com.live.cute.girly.wallpaper.data.model.WallPaperMaterial;
import com.live.cute.girly.wallpaper.ui.activity.LiveLockActivity;
import com.live.cute.girly.wallpaper.utils.LockerScreenReceiver;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.header.ClassicsHeader;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.DimensionStatus;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.tencent.mmkv.MMKV;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WallGlitterApplication extends Application {

    /**
     * Assigned first thing in onCreate; getAppPackageName dereferences it, so calling that before
     * onCreate throws NullPointerException.
     */
    public static WallGlitterApplication instance;
    /**
     * Built in onCreate and rebuilt by the remote config callback when the launch unit id changes;
     * showAppOpenAd does nothing while it is null.
     */
    public static AppOpenManager appOpenManager;
    /**
     * Set to true by the foreground listener registered in onCreate.
     */
    public static boolean isInForeground;
    public static boolean isAdShowing;
    /**
     * Keeps the SettingsObserver registered on liveLock so onTerminate can remove that same
     * instance.
     */
    public Observer<Boolean> adObserver;
    /**
     * Read by the lock screen listener, which starts LiveLockActivity only while this is true.
     */
    public boolean lockScreenEnabled;
    /**
     * Fetched in onCreate; the lock screen listener calls inKeyguardRestrictedInputMode on it.
     */
    public KeyguardManager keyguardManager;
    /**
     * Unit id the current AppOpenManager was built with, taken from AdUnitIds at construction
     * time. The remote config callback compares the new launch id with it to decide whether a new
     * manager is needed.
     */
    public String currentAppId = AdUnitIds.appOpenUnitId;
    /**
     * Bound to the main looper; the remote config callback posts the replacement manager's first
     * load through it.
     */
    public Handler handler = new Handler(Looper.getMainLooper());

    public static String getAppPackageName() {
        return instance.getPackageName();
    }

    public static RefreshHeader createRefreshHeader(Context context, RefreshLayout refreshLayout) {
        ClassicsHeader header = new ClassicsHeader(context);
        header.lastUpdateText.setVisibility(View.GONE);
        header.enableLastTime = false;
        // Asks the refresh kernel to measure the header height again
        RefreshKernel kernel = header.refreshKernel;
        // Only when the header already has a kernel: the height status of whichever header or
        // footer slot holds it is replaced through unNotify() if it is notified.
        if (kernel != null) {
            // The cast assumes the kernel is SmartRefreshLayout's own implementation; any other
            // RefreshKernel type would throw ClassCastException here.
            SmartRefreshLayout.RefreshKernelImpl kernelImpl = (SmartRefreshLayout.RefreshKernelImpl) kernel;
            // The header slot is checked before the footer slot; if the header sits in neither
            // slot, no status changes.
            if (header.equals(kernelImpl.refreshLayout.refreshHeader)) {
                SmartRefreshLayout layout = kernelImpl.refreshLayout;
                DimensionStatus headerStatus = layout.headerHeightStatus;
                // unNotify runs only on a notified status; a status that is not notified stays as
                // it is.
                if (headerStatus.notified) {
                    layout.headerHeightStatus = headerStatus.unNotify();
                }
            } else if (header.equals(kernelImpl.refreshLayout.refreshFooter)) {
                SmartRefreshLayout layout = kernelImpl.refreshLayout;
                DimensionStatus footerStatus = layout.footerHeightStatus;
                if (footerStatus.notified) {
                    layout.footerHeightStatus = footerStatus.unNotify();
                }
            }
        }
        return header;
    }

    /**
     * Default footer factory passed to SmartRefreshLayout. It gives the arrow and the progress
     * view the same 20 dp square size; dp2px scales by screen density, so at density 2.0 both
     * sides become 40 px.
     */
    public static RefreshFooter createRefreshFooter(Context context, RefreshLayout refreshLayout) {
        ClassicsFooter footer = new ClassicsFooter(context);
        View arrowView = footer.arrowView;
        View progressView = footer.progressView;
        ViewGroup.LayoutParams arrowParams = arrowView.getLayoutParams();
        ViewGroup.LayoutParams progressParams = progressView.getLayoutParams();
        // The chained assignment gives both views one width; the params are changed in place and
        // then set back on the views so each relayouts with the new size.
        arrowParams.width = progressParams.width = SmartUtil.dp2px(20.0F);
        arrowParams.height = progressParams.height = SmartUtil.dp2px(20.0F);
        arrowView.setLayoutParams(arrowParams);
        progressView.setLayoutParams(progressParams);
        return footer;
    }

    /**
     * Presents the preloaded app-open ad when remote config enables launch ads and enough time has
     * passed since the last show. Example: with launch_interval_sec 30 and lastShowTime 100000 ms,
     * a call at 125000 ms is skipped (25000 is less than 30000) and a call at 130000 ms goes on.
     */
    public static void showAppOpenAd() {
        AppOpenManager manager = appOpenManager;
        if (manager != null) {
            long currentTimeMillis = System.currentTimeMillis();
            if (RemoteConfig.getBoolean("as_js", "launch_as")
                    && currentTimeMillis - AppOpenManager.lastShowTime >= RemoteConfig.getLong("as_js", "launch_interval_sec") * 1000) {
                // The request event goes to Flurry even when no ad ends up shown.
                HashMap<String, String> params = new HashMap<>();
                params.put("action", "request_show");
                FlurryAgent.logEvent("app_open_ad", params);
                // When an ad is already showing or none is loaded, loadAd is called instead, so a
                // later foreground event may find an ad ready.
                if (!AppOpenManager.isShowingAd && manager.isAdAvailable()) {
                    AdLog.debug("AppOpenManager", "Will show ad.");
                    AppOpenFullScreenCallback callback = new AppOpenFullScreenCallback(manager);
                    // lastShowTime is updated before show is called, so the interval is measured
                    // from this attempt.
                    AppOpenManager.lastShowTime = currentTimeMillis;
                    AppOpenAd appOpenAd = manager.appOpenAd;
                    // The full-screen callback built around the manager is attached before show,
                    // so it is in place for the ad's events.
                    appOpenAd.callbacks.fullScreenContentCallback = callback;
                    // The ad is shown over the manager's currentActivity, wrapped in an
                    // ObjectWrapper for the presenter.
                    appOpenAd.presenter.show(new ObjectWrapper<>(manager.currentActivity), appOpenAd.callbacks);
                } else {
                    AdLog.debug("AppOpenManager", "Can not show ad.");
                    manager.loadAd();
                }
            }
        }
    }

    /**
     * Syncs the interstitial manager with AdUnitIds: one loader per comma-separated id in
     * interstitialUnitIds, plus a default loader for interstitialUnitId. Loaders are recreated
     * only when the id list or the default id differs from what the manager holds, so repeat calls
     * with unchanged ids keep the existing loader objects.
     */
    public void initAdConfig() {
        final String interstitialUnitId = AdUnitIds.interstitialUnitId;
        final String interstitialUnitIds = AdUnitIds.interstitialUnitIds;
        final ArrayList<String> interstitialUnitIdList = new ArrayList<>();
        // A null or empty id string leaves the list empty. split keeps order and duplicates, so
        // "a,b,a" produces three loaders.
        if (interstitialUnitIds != null && interstitialUnitIds.length() > 0) {
            interstitialUnitIdList.addAll(Arrays.asList(interstitialUnitIds.split(",")));
        }
        // The application context is set on the singleton before any loader is created.
        InterstitialAdManager.getInstance().context = getApplicationContext();
        final InterstitialAdManager interstitialManager = InterstitialAdManager.getInstance();
        List<String> unitIds = interstitialManager.unitIds;
        // List equality compares element by element in order, so the same ids in a different order
        // still rebuild every loader.
        if (unitIds == null || !unitIds.equals(interstitialUnitIdList)) {
            interstitialManager.unitIds = interstitialUnitIdList;
            List<InterstitialAdLoader> loaders = interstitialManager.loaders;
            // An existing loader list is cleared and refilled rather than replaced.
            if (loaders == null) {
                interstitialManager.loaders = new ArrayList<>();
            } else {
                loaders.clear();
            }
            for (String unitId : interstitialUnitIdList) {
                interstitialManager.loaders.add(new InterstitialAdLoader(unitId));
            }
        }
        // A null default loader or default id forces a new default loader; otherwise only a
        // changed default id does.
        if (interstitialManager.defaultLoader == null || interstitialManager.defaultUnitId == null
                || !interstitialManager.defaultUnitId.equals(interstitialUnitId)) {
            interstitialManager.defaultUnitId = interstitialUnitId;
            interstitialManager.defaultLoader = new InterstitialAdLoader(interstitialUnitId);
        }
    }

    /**
     * Order matters here: instance is assigned before anything that may read it, and FirebaseApp
     * is initialized before FirebaseRemoteConfig.getInstance and FirebaseMessaging are used.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        AdManager.getInstance().application = this;

        // Initialize the Google Mobile Ads SDK
        MobileAdsSettingManager adsSettings = MobileAdsSettingManager.getInstance();
        // isInitializing is set before any work, so initialization runs at most once per process
        // even if it fails partway.
        synchronized (adsSettings.lock) {
            // With neither flag set there has been no earlier start, so a repeat call in the same
            // process skips the whole block.
            if (!adsSettings.isInitializing && !adsSettings.isInitialized) {
                adsSettings.isInitializing = true;
                // The mediation adapter registry is created lazily, only when no shared instance
                // exists yet.
                if (MediationAdapterRegistry.instance == null) {
                    MediationAdapterRegistry.instance = new MediationAdapterRegistry();
                }
                MediationAdapterRegistry.instance.initialize(this, null);
                adsSettings.ensureManager(this);
                adsSettings.manager.setAdapterInitializationListener(new AdapterInitializationListener());
                adsSettings.manager.initialize();
                adsSettings.manager.setAppId(null, new ObjectWrapper<>(null));
                // The request configuration is passed to the manager only when a child-directed or
                // under-age tag has been set; -1 is the SDK's unspecified value for both tags.
                if (adsSettings.requestConfiguration.tagForChildDirectedTreatment != -1
                        || adsSettings.requestConfiguration.tagForUnderAgeOfConsent != -1) {
                    adsSettings.manager.setRequestConfiguration(new RequestConfigurationParcel(adsSettings.requestConfiguration));
                }
                AdsFlags.initialize(this);
                // Both conditions must hold: the flag reader reports initialization disabled and
                // the SDK version string does not end in 0. The status is then replaced with an
                // unavailable status.
                if (!ClientSingletons.instance.flagReader.read(AdsFlags.initializationEnabled)
                        && !adsSettings.getVersionString().endsWith("0")) {
                    AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                    adsSettings.initializationStatus = new InitializationUnavailableStatus(adsSettings);
                }
            }
        }

        AdManager.getInstance().applyTestUnitId(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
        }

        // Sets the global header creator
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(WallGlitterApplication::createRefreshHeader);
        // Sets the global footer creator
        SmartRefreshLayout.setDefaultRefreshFooterCreator(WallGlitterApplication::createRefreshFooter);

        // In net effect, sequenceChar moves forward by four and sequenceCount by two; for example
        // 'a' and 0 become 'e' and 2. AdLog.enabled is set to false partway through.
        char firstChar = ++AdLog.sequenceChar;
        int count = ++AdLog.sequenceCount;
        char secondChar = AdLog.sequenceChar = (char) (firstChar + 1);
        AdLog.enabled = false;
        char thirdChar = AdLog.sequenceChar = (char) (secondChar + 1);
        AdLog.sequenceCount = count + 1;
        AdLog.sequenceChar = (char) (thirdChar + 1);

        // MMKV has to be initialized once per process before any MMKV instance is opened.
        MMKV.initialize(this);

        AppState appState = AppState.Holder.INSTANCE;
        SettingsObserver settingsObserver = new SettingsObserver(this);
        adObserver = settingsObserver;
        // observeForever has no lifecycle owner, so the observer stays attached until onTerminate
        // removes it.
        appState.liveLock.observeForever(settingsObserver);

        // Registers the lock screen receivers
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        LogUtils.dTag("LockerScreenReceiver", "-----LockerScreenReceiver registerReceiver-----");
        // A screen receiver left over from an earlier registration is unregistered first.
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered; that is printed and ignored.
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
            filter.addAction(Intent.ACTION_SCREEN_ON);
            filter.addAction(Intent.ACTION_SCREEN_OFF);
            // The new receiver is stored in the singleton before registerReceiver runs, so the
            // field holds it even if registration throws.
            registerReceiver(receiver.screenReceiver = receiver.new ScreenReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The same unregister-then-register sequence is repeated for the home key receiver, which
        // listens for ACTION_CLOSE_SYSTEM_DIALOGS.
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
            filter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
            registerReceiver(receiver.homeKeyReceiver = receiver.new HomeKeyEventBroadcastReceiver(), filter);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The keyguard manager is obtained before the listener that uses it is created.
        this.keyguardManager = (KeyguardManager) getSystemService(Context.KEYGUARD_SERVICE);
        // Lock screen listener
        LockerScreenReceiver.LockScreenListener lockScreenListener = new LockerScreenReceiver.LockScreenListener() {
            @Override
            public void onScreenOn(Context context) {
                // The lock page opens only when the feature is on and the keyguard is up. If
                // AppHelpers.isOwnLiveWallpaperActive() is false, an empty reportAdvAdsId suppresses it, and
                // LiveLockActivity.visible keeps pages from stacking.
                if (lockScreenEnabled && keyguardManager.inKeyguardRestrictedInputMode()) {
                    if (!AppHelpers.isOwnLiveWallpaperActive()) {
                        appState.getConfig();
                        if (TextUtils.isEmpty(appState.getConfig().reportAdvAdsId)) {
                            return;
                        }
                    }
                    // Shows the lock screen page
                    try {
                        if (!LiveLockActivity.visible) {
                            Intent intent = new Intent(getApplicationContext(), LiveLockActivity.class);
                            // Starting an activity from the application context needs
                            // FLAG_ACTIVITY_NEW_TASK, because that context has no task. The other
                            // two flags keep the page out of recents and allow it in a separate
                            // task.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
                            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                            startActivity(intent);
                        }
                    } catch (Exception ignored) {
                    }
                }
            }

            @Override
            public void onScreenOff(Context context) {
            }
        };
        // The listener is added only when the static instance is non-null at this point; otherwise
        // this listener never requests the lock page.
        LockerScreenReceiver lockerInstance = LockerScreenReceiver.instance;
        if (lockerInstance != null) {
            lockerInstance.screenListeners.add(lockScreenListener);
        }

        // The tracker is created and registered for activity lifecycle callbacks only once; later
        // calls reuse the existing instance.
        if (ForegroundTracker.instance == null) {
            registerActivityLifecycleCallbacks(ForegroundTracker.instance = new ForegroundTracker());
        }
        ForegroundTracker tracker = ForegroundTracker.instance;
        if (tracker == null) {
            throw new IllegalStateException("Foreground is not initialised - invoke at least once with parameterised init/get");
        }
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

        // The default FirebaseApp must exist before FirebaseRemoteConfig.getInstance below.
        FirebaseApp.initializeApp(this);
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        HashMap<String, String> defaults = new HashMap<>();
        // Reads the remote config defaults from XML
        try {
            // The parser walks the defaults XML one event at a time. A start tag records the
            // current tag name, text under a key or value tag fills that slot, and each closing
            // entry tag stores the pair. For example, an entry with key k and value v adds k
            // mapped to v.
            Resources resources = remoteConfig.context.getResources();
            if (resources == null) {
                Log.e("FirebaseRemoteConfig",
                        "Could not find the resources of the current context while trying to set defaults from an XML.");
            } else {
                XmlResourceParser xml = resources.getXml(R.xml.remote_config_defaults);
                int eventType = xml.getEventType();
                String tagName = null;
                String key = null;
                String value = null;
                for (; eventType != XmlPullParser.END_DOCUMENT; eventType = xml.next()) {
                    if (eventType == XmlPullParser.START_TAG) {
                        tagName = xml.getName();
                    } else if (eventType == XmlPullParser.END_TAG) {
                        // An entry missing its key or its value is logged and skipped. Both slots
                        // are reset, so a partial entry does not carry into the next one.
                        if (xml.getName().equals("entry")) {
                            if (key != null && value != null) {
                                defaults.put(key, value);
                            } else {
                                Log.w("FirebaseRemoteConfig",
                                        "An entry in the defaults XML has an invalid key and/or value tag.");
                            }
                            key = null;
                            value = null;
                        }
                        // Any end tag clears tagName, so text that follows between tags is not
                        // taken as a key or value.
                        tagName = null;
                    } else if (eventType == XmlPullParser.TEXT && tagName != null) {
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
        // The collected map becomes the JSON of a config container, which is written to the
        // defaults cache; afterDefaultsSet runs only if that write succeeds.
        ConfigContainer.Builder defaultsBuilder = ConfigContainer.newBuilder();
        defaultsBuilder.configsJson = new JSONObject(defaults);
        ConfigContainer defaultsContainer = new ConfigContainer(defaultsBuilder.configsJson, defaultsBuilder.fetchTime,
                defaultsBuilder.abtExperiments, defaultsBuilder.personalizationMetadata);
        remoteConfig.defaultConfigsCache.put(defaultsContainer).onSuccessTask(FirebaseRemoteConfig::afterDefaultsSet);
        ConfigFetchHandler fetchHandler = remoteConfig.fetchHandler;
        // Uses the stored minimum fetch interval, falling back to the default (12 hours) when none
        // has been saved.
        long minimumFetchInterval = fetchHandler.metadata.frcMetadata.getLong("minimum_fetch_interval_in_seconds",
                ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS);
        // The fetched cache is read, the server is contacted only if the cache is older than the
        // minimum interval, and the result is then activated. The completion listener runs whether
        // or not a step failed, so the refresh below also runs when only cached or default values
        // are available.
        fetchHandler.fetchedConfigsCache.get()
                .continueWithTask(fetchHandler.executor, task -> fetchHandler.fetchIfCacheExpired(minimumFetchInterval, task))
                .onSuccessTask(FirebaseRemoteConfig::afterFetch)
                .onSuccessTask(remoteConfig.executor, result -> remoteConfig.activate())
                .addOnCompleteListener(new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                // Cached remote values are dropped before any config is read below.
                RemoteConfig.cache.clear();
                MutableLiveData<List<WallPaperMaterial>> materials = WallpaperRepository.getInstance().dataSource.materials;
                // Setting the same list again makes LiveData notify its observers. setValue must
                // run on the main thread, and a task listener added without an executor runs
                // there.
                materials.setValue(materials.getValue());
                boolean changed = false;
                AppState.Holder.INSTANCE.setDayWallpaperEnabled(false);
                AppState.Holder.INSTANCE.setDayWallpaperEnabled(RemoteConfig.getBoolean("as_js", "is_use_daywallpaper"));
                AppState.Holder.INSTANCE.setDayWallpaperEnabled(RemoteConfig.getBoolean("as_js", "is_use_daywallpaper"));
                // Updates the ad unit ids from the remote config
                try {
                    // Each known key in adid_js overwrites its AdUnitIds field only when the value
                    // differs, and idsChanged records whether any field did. A missing key keeps
                    // the current id. An exception leaves changed false, so no rebuild runs in
                    // that call.
                    com.alibaba.fastjson.JSONObject adIds = RemoteConfig.getJsonObject("adid_js");
                    if (adIds != null) {
                        boolean idsChanged = false;
                        if (adIds.containsKey("la_launch")) {
                            String unitId = adIds.getString("la_launch");
                            if (!Objects.equals(AdUnitIds.appOpenUnitId, unitId)) {
                                AdUnitIds.appOpenUnitId = unitId;
                                idsChanged = true;
                            }
                        }
                        if (adIds.containsKey("na_ls")) {
                            String unitId = adIds.getString("na_ls");
                            if (!Objects.equals(AdUnitIds.nativeLockScreenUnitId, unitId)) {
                                AdUnitIds.nativeLockScreenUnitId = unitId;
                                idsChanged = true;
                            }
                        }
                        if (adIds.containsKey("na_all_id")) {
                            String unitId = adIds.getString("na_all_id");
                            if (!Objects.equals(AdUnitIds.nativeUnitId, unitId)) {
                                AdUnitIds.nativeUnitId = unitId;
                                NativeAdLoader.unitIdPrefix = "ca-app-pub-3940";
                                idsChanged = true;
                            }
                        }
                        if (adIds.containsKey("in_ads")) {
                            String unitId = adIds.getString("in_ads");
                            if (!Objects.equals(AdUnitIds.interstitialUnitIds, unitId)) {
                                AdUnitIds.interstitialUnitIds = unitId;
                                idsChanged = true;
                            }
                        }
                        if (adIds.containsKey("in_all_id")) {
                            String unitId = adIds.getString("in_all_id");
                            if (!Objects.equals(AdUnitIds.interstitialUnitId, unitId)) {
                                AdUnitIds.interstitialUnitId = unitId;
                                idsChanged = true;
                            }
                        }
                        changed = idsChanged;
                    }
                } catch (Exception ignored) {
                }
                // Nothing is rebuilt unless an id changed. Interstitial loaders are then synced,
                // and a new AppOpenManager is built only if the launch id differs from the one in
                // use; if only in_ads changed, the existing app-open manager stays.
                if (changed) {
                    initAdConfig();
                    String launchUnitId = AdUnitIds.appOpenUnitId;
                    if (!Objects.equals(currentAppId, launchUnitId)) {
                        currentAppId = launchUnitId;
                        appOpenManager = new AppOpenManager(instance, launchUnitId);
                        // The posted runnable reads the static field when it runs, so it loads
                        // whichever manager is current at that moment.
                        handler.post(() -> appOpenManager.loadAd());
                    }
                }
            }
        });

        // onCreate and the task listener both run on the main thread, so this startup manager is
        // always built before the remote config callback can replace it.
        appOpenManager = new AppOpenManager(this, currentAppId);
        appOpenManager.loadAd();

        // Subscribes to the FCM topic
        try {
            // After the FCM token arrives, the app subscribes to the topic; success or failure is
            // only logged.
            FirebaseMessaging.getInstance().tokenTask.onSuccessTask(token -> FirebaseMessaging.subscribeToTopic("readers-club", token))
                    .addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(@NonNull Task<Void> task) {
                    String msg = "Subscribed";
                    if (!task.isSuccessful()) {
                        msg = "Subscribe failed";
                    }
                    AdLog.debug("FCM", msg);
                }
            });
            // Turns on automatic FCM token generation; Firebase persists this setting across
            // restarts.
            FirebaseMessaging.getInstance().setAutoInitEnabled(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Undoes the registrations made in onCreate. Android calls onTerminate only in emulated
     * processes and not on real devices, so this cleanup does not always run.
     */
    @Override
    public void onTerminate() {
        // Stops listening for the lock screen
        LockerScreenReceiver receiver = LockerScreenReceiver.getInstance();
        LogUtils.dTag("LockerScreenReceiver", "-----LockerScreenReceiver unregisterReceiver-----");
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
        // The singleton's receiver fields and static instance are cleared after unregistering. The
        // listener lists are emptied and then set to null, so any later add on them throws
        // NullPointerException.
        receiver.screenReceiver = null;
        receiver.homeKeyReceiver = null;
        LockerScreenReceiver.instance = null;
        receiver.screenListeners.clear();
        receiver.screenListeners = null;
        receiver.homeKeyListeners.clear();
        receiver.homeKeyListeners = null;

        // Removes the exact observer instance that observeForever attached in onCreate.
        AppState.Holder.INSTANCE.liveLock.removeObserver(adObserver);

        super.onTerminate();
    }
}
