/*
 * Application subclass that wires the app-wide services at process start and holds shared static
 * state. onCreate sets up networking, the crash callback, the analytics providers, the database,
 * the activity-name list and version migrations. It also adds a process lifecycle observer that
 * starts warm-launch timing on foreground and flushes queued statistics on background. init() does
 * the heavier one-time setup, guarded by APP_START_TIME, and marks a cold start in
 * SharedPreferences. Static helpers read and write private files, style the action bar and track
 * activity names, and the class also supplies the WorkManager configuration.
 */
package ca.zalbezo.userapp.legacy;

import android.app.ActivityManager;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;
import androidx.appcompat.app.ActionBar;
import androidx.core.util.Consumer;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.work.Configuration;

import ca.zalbezo.ads.services.AdService;
import ca.zalbezo.analytics.ATAnalytics;
import ca.zalbezo.analytics.AnalyticsCore;
import ca.zalbezo.analytics.provider.apps_flyer.AppsFlyer;
import ca.zalbezo.analytics.provider.apps_flyer.interfaces.IAppsFlyerDelegate;
import ca.zalbezo.analytics.provider.apps_flyer.managers.ManagerProvider;
import ca.zalbezo.analytics.provider.comscore.ComscoreAnalyticsProvider;
import ca.zalbezo.analytics.provider.comscore.DefaultComscoreSdkWrapper;
import ca.zalbezo.analytics.provider.firebase.ATFirebase;
import ca.zalbezo.analytics.provider.firebase.wrapper.FirebaseAnalyticsWrapper;
import ca.zalbezo.analytics.provider.optimizely_tracking.OptimizelyTracking;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.monitoring.Monitoring;
import ca.zalbezo.remote_config.RemoteConfigCore;
import ca.zalbezo.remote_config.interfaces.RemoteConfig;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.analytics.mappers.AnalyticSearchFiltersMapper;
import ca.zalbezo.userapp.analytics.referrer.InstallReferrer;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseRemoteConfigHelper;
import ca.zalbezo.userapp.legacy.network.NetworkInitializer;
import ca.zalbezo.userapp.legacy.provider.TraderDB;
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.ui.helper.LocalNotificationHelper;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.VdpSectionState;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.legacy.paginate.AtPaginator;
import ca.zalbezo.userapp.legacy.search.MasterSearchController;
import ca.zalbezo.userapp.legacy.ui.controller.thirdpartyads.ThirdPartyAdsInjector;
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce;
import ca.zalbezo.userapp.trackingsdk.LotameHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.constants.UserAppConstants;
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService;

import com.facebook.appevents.AppEventsLogger;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

/**
 * Implements the custom uncaught-exception callback used by CrashlyticsHelper, and
 * Configuration.Provider so WorkManager takes its configuration from getWorkManagerConfiguration.
 */
@SuppressWarnings("deprecation")
public class TraderApplication extends ATApp implements CrashlyticsHelper.CustomUncaughtExceptionInterface, Configuration.Provider {

    /**
     * Version code threshold in migrateData: upgrades from below 117 move three prefs to the
     * common file and delete the cached data update time.
     */
    public static final int APP_VERSION_CODE_SPLIT_LIB = 117;
    public static final String COLDSTART_FLAG_PREF = "IsColdStart";
    /**
     * -1 until init runs; any positive value means init has already run in this process.
     */
    public static long APP_START_TIME = -1L;
    public final static String TAG = "TraderApplication";

    //true = in dev
    private static boolean sDevelopment = false;

    //Crashlytics Flag
    private static boolean sCrashlyticsOn = true;

    /**
     * Set in onCreate; getTraderDB creates it when it is still null.
     */
    private static TraderDB mTraderDB;

    /*
     * Names of the activities that the user has gone through during the current app session.
     */
    private static ArrayList<String> mActivityStack;
    /**
     * Total number of activities ever added to mActivityStack
     */
    private static int mActivityStackCount = 0;
    /**
     * Built by init, or on first use by getMasterSearchController.
     */
    private MasterSearchController mMasterSearchController;

    static {
        // Turns the verbose and debug flags off when the class loads, so the ATLog.v and ATLog.d
        // guards in this code skip their logging unless the flags are changed later.
        ATLog.DEBUG_V_ON = false;
        ATLog.DEBUG_D_ON = false;
    }

    @Override
    public boolean isInDevelopment() {
        // Both the static flag and the manifest debuggable flag must be true; with sDevelopment
        // false as initialized, this returns false.
        return sDevelopment && ATApp.isManifestDebuggable();
    }

    /*
     * (non-Javadoc)
     *
     * @see android.app.Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        new NetworkInitializer().execute(this);
        VehicleSpotlightService.Companion.getInstance().setup(this);

        // Hands this object to CrashlyticsHelper as the callback whose onUncaughtException gathers
        // state on a crash.
        CrashlyticsHelper.setCustomUncaughtException(this);

        // Runs before the lifecycle observer and the rest of setup, so the cold-launch timer
        // inside it starts as early as possible.
        initAnalytics();

        // ProcessLifecycleOwner sends ON_START and ON_STOP for the app as a whole, not for each
        // activity.
        ProcessLifecycleOwner.get().getLifecycle().addObserver(new LifecycleObserver() {
            @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
            public void onCreate() {
                ATLog.v(TAG, "onCreate");
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_START)
            public void onMoveToForeground() {
                ATLog.v(TAG, "onMoveToForeground");
                // The flag is read from SharedPreferences with a default of true and init stores
                // true, so warm-launch timing starts only once something has stored it false.
                if (!isColdStart()) {
                    ATAnalytics.getLoadingTimeMetricsInstance().start(ATAnalytics.ILoadingTimeTracker.Event.WarmLaunch, ATAnalytics.ILoadingTimeTracker.Event.WarmLaunch.hashCode());
                }
            }

            @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
            public void onMoveToBackground() {
                ATLog.v(TAG, "onMoveToBackground");
                // Passing false skips the one-minute interval, so all queued statistics are
                // uploaded when the app goes to the background.
                StatisticQueueManager.submitStatistics(false);
            }
        });

        ATLog.setIsDebugable(ATApp.isManifestDebuggable());
        ATLog.setIsInDevelopment(sDevelopment);
        ATLog.setsIsCrashlyticsEnabled(sCrashlyticsOn);

        ViewConfiguration.get(ATApp.getApp());

        // Created eagerly here; getTraderDB covers callers that run before this.
        mTraderDB = new TraderDB(this);
        // Until this list exists, addToActivityStack and popToActivityStack return without doing
        // anything.
        mActivityStack = new ArrayList<String>();
        VdpSectionState.restoreVdpSectionState();
        // Runs on every start but returns at once when the stored version code matches the
        // installed one.
        migrateData();

        Salesforce.init(this);

        // Set rate my app first launched date
        UserAppSharedPref.storeRateMyAppFirstInstalledDate(this);
    }

    @Override
    public void onUncaughtException(Thread thread, Throwable throwable) {
        // Heap usage is logged first, before the steps below.
        CrashlyticsHelper.log("Heap Memory Usage: " + AndroidUtils.getHeapMemoryUsageLog());
        ATApp app = ATApp.getApp();
        // schedule the local notification alarm
        LocalNotificationHelper.setUpLocalNotificationAlarm(app, UserAppConstants.NOTIFICATION_DAYS_LIST[0], UserAppConstants.NOTIFICATION_DAYS_LIST[0]);
        FirebaseAnalyticsHelper.trackSession();
        // Flushes queued statistics without waiting for the interval.
        StatisticQueueManager.submitStatistics(false);
    }

    @Override
    @NonNull
    public Configuration getWorkManagerConfiguration() {
        // If WorkManager fails to initialize, the handler calls clearApplicationUserData, which
        // wipes all of the app's local data.
        return new Configuration.Builder()
                // Clears the app's user data if WorkManager initialization fails.
                .setInitializationExceptionHandler((Consumer<Throwable>) exception ->
                        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE)).clearApplicationUserData()
                )
                .build();
    }

    /**
     * Initializes the app-wide services; runs only once per process.
     */
    public void init() {
        // Only the first call in a process proceeds; APP_START_TIME is set a few lines below.
        if (APP_START_TIME > 0) {
            return;
        }
        // Marks this launch as cold; the observer reads this flag on ON_START.
        setColdStart(true);
        APP_START_TIME = System.currentTimeMillis();

        FirebaseRemoteConfigHelper.init();
        RemoteConfig rc = RemoteConfigCore.getRemoteConfig();
        // The locale is passed as a supplier rather than as a fixed value.
        rc.setup(new RemoteConfig.SetupOptions(this.getApplicationContext(), false, () -> AndroidUtils.getLocaleType()));

        initFacebookTracking();

        // Settings are loaded from preferences before refresh is called.
        MobileClientSettings.loadFromPreference(this.getApplicationContext());
        MobileClientSettings.referesh(this);

        FirebaseRemoteConfigHelper.fetchRemoteConfigs();

        // Built here eagerly; getMasterSearchController rebuilds it if it is missing.
        initMasterSearchController();

        // Run the intial loading thread in background
        new InitialLoadingThread().start();

        // initializing Lotame for data collection
        LotameHelper.init(this);

        AdService.INSTANCE.initialize(this, isManifestDebuggable());

        // Elapsed time is measured from APP_START_TIME, set at the top of init, so it covers init
        // only.
        Log.w(ATLog.TAG, "=== app finished on create " + (System.currentTimeMillis() - APP_START_TIME));
        Log.w(ATLog.TAG, "--------- debuggable = " + ATApp.isManifestDebuggable());
        TMGLog.testEnableCrashInDev();
    }

    /**
     * Copies the app's database file into the image cache root as trader2.db; a missing source is
     * only logged, and any exception is logged without rethrowing.
     */
    public void copyDB() {
        try {
            File rootdir = ATApp.getApp().getImageCacheRootDir();
            String path= rootdir + "/" + "trader2.db";
            ATLog.i("db","Copy DB /data/data/ca.zalbezo.userapp/databases/trader.db +  to "+ path);

            File sourceFile = new File("/data/data/ca.zalbezo.userapp/databases/trader.db");
            File destFile = new File(path);
            if (sourceFile.exists()) {
                FileInputStream fileInputStream = new FileInputStream(sourceFile);
                FileOutputStream fileOutputStream = new FileOutputStream(destFile);
                FileChannel inputChannel = fileInputStream.getChannel();
                FileChannel outputChannel = fileOutputStream.getChannel();
                ATLog.i("db","Copy DB. Source DB size ="+ inputChannel.size());
                // Copies from position 0 for the source's full size, as read at that moment.
                outputChannel.transferFrom(inputChannel, 0, inputChannel.size());
                inputChannel.close();
                outputChannel.close();
                fileInputStream.close();
                fileOutputStream.close();
            } else {
                ATLog.i("db","Copy DB. DB does not exist");
            }

        } catch (Exception e) {
            ATLog.e(ATLog.TAG, e);
        }
    }

    /**
     * Checks to see if this is a fresh starting of the app, or a reopen of the app.
     * @return true if app is launching as a new instance, false if it is returning to an existing instance
     */
    public static boolean isColdStart() {
        // Returns true when the key has never been written, so the first launch counts as cold.
        return TraderApplication.getApp().getSharedPreferences(TAG, Context.MODE_PRIVATE)
                .getBoolean(COLDSTART_FLAG_PREF, true);
    }

    /**
     * Set the flag to show if a cold start
     * @param isColdStart true if cold start, false if not
     */
    public static void setColdStart(boolean isColdStart) {
        // apply updates the in-memory preferences at once and writes to disk in the background.
        TraderApplication.getApp().getSharedPreferences(TAG, Context.MODE_PRIVATE)
                .edit().putBoolean(COLDSTART_FLAG_PREF, isColdStart).apply();
    }

    private void initFacebookTracking() {
        AppEventsLogger.activateApp(ATApp.getApp());
    }

    private void initAnalytics(){
        // Identifiers are initialized first because the GA client id is read from them for the
        // Firebase and Comscore providers.
        AnalyticsIdentifiersService identifiers = AnalyticsIdentifiersService.INSTANCE;
        identifiers.init(this);
        FirebaseAnalyticsHelper.init(this);

        //Monitoring SDK
        Monitoring.INSTANCE.init(this, false);

        // ATAnalytics must be initialized before the loading-time tracker is fetched and started
        // just below.
        ATAnalytics.init(getApplicationContext());

        // start the Cold Latent Load Tracker at very beginning of launch
        ATAnalytics.getLoadingTimeMetricsInstance().start(
                ATAnalytics.ILoadingTimeTracker.Event.ColdLaunch,
                ATAnalytics.ILoadingTimeTracker.Event.ColdLaunch.hashCode()
        );

        // All providers are collected into one set and handed to AnalyticsCore together.
        Set providers = new HashSet<>();

        ATFirebase firebaseProvider = new ATFirebase(
                FirebaseAnalyticsWrapper.Companion.provideDefault(
                        this,
                        identifiers.getGaClientId(),
                        false
                ),
                false
        );
        providers.add(firebaseProvider);

        AppsFlyer appsFlyer = new AppsFlyer(
                ManagerProvider.provideManager(
                        this,
                        new IAppsFlyerDelegate() {
                            @NonNull
                            @Override
                            public String getBaseUrl() {
                                return getString(R.string.base_deeplink_url);
                            }

                            @Override
                            public void onDeepLink(
                                    @NonNull Uri deepLinkUri,
                                    boolean isInitialLaunch) {

                                // Only a deep link received on the initial launch is tracked as an
                                // install referrer.
                                if (isInitialLaunch) {
                                    InstallReferrer.INSTANCE
                                            .trackInstallReferrerUri(getApplicationContext(), deepLinkUri);
                                }
                            }
                        }
                ), false);

        providers.add(appsFlyer);

        RemoteConfig remoteConfig = RemoteConfigCore.getRemoteConfig();
        OptimizelyTracking optimizelyTracking = new OptimizelyTracking(remoteConfig, false);
        providers.add(optimizelyTracking);

        DefaultComscoreSdkWrapper comscoreSdkWrapper = new DefaultComscoreSdkWrapper();
        // Login state and id are read once here, when the provider is built.
        ComscoreAnalyticsProvider comscoreAnalyticsProvider = new ComscoreAnalyticsProvider(
                comscoreSdkWrapper,
                this,
                UserAccountStoreKt.isLoggedIn(),
                UserAccountStoreKt.getPrivateCatId(),
                identifiers.getGaClientId());
        providers.add(comscoreAnalyticsProvider);

        AnalyticsCore.INSTANCE.setProviders(providers);

        InstallReferrer.INSTANCE.init(getApplicationContext());

        // Passes the two localized "any" strings to the search-filter mapper.
        AnalyticSearchFiltersMapper.INSTANCE.setAnyStrings(
                getString(ca.zalbezo.utils.android.R.string.any_f),
                getString(ca.zalbezo.utils.android.R.string.any_m));
    }

    @Override
    public boolean isFirebaseAnalyticsEnabled() {
        return true;
    }

    /**
     * Creates the database on demand if onCreate has not set it yet.
     */
    public static TraderDB getTraderDB() {
        if (null == mTraderDB) {
            mTraderDB = new TraderDB(getApp());
        }
        return mTraderDB;
    }

    @Override
    public File getImageCacheRootDir() {
        // Returns the external cache directory, which Android can report as null when shared
        // storage is unavailable.
        return getExternalCacheDir();
    }

    /**
     * The following method is to add the current activity class to a stack so that the stack can be used to resurrect the finished activities being stacked.
     *
     * @param clazz
     *            just add the classname of the given class
     */
    public static synchronized void addToActivityStack(Class<?> clazz) {
        if (mActivityStack == null || clazz == null) {
            return;
        }
        mActivityStack.add(clazz.getSimpleName());
        mActivityStackCount++;
    }

    /**
     * The following method is to pop the current activity to remove it from the stack after it has been finished.
     *
     * @param clazz
     *            just remove the classname of the given class
     */
    public static synchronized void popToActivityStack(Class<?> clazz) {
        if (mActivityStack == null || clazz== null) {
            return;
        }
        // List.remove(Object) removes only the first matching name, so a class added twice needs
        // two pops.
        mActivityStack.remove(clazz.getSimpleName());
    }

    /**
     * @return the number of activities currently in the stack.
     */
    public static int getActivityStackCount() {
        // Current list size, which drops on each pop, unlike the total count.
        return mActivityStack.size();
    }

    /**
     * @return an accumulated value of the activities added to the stack.
     */
    public static int getActivityStackTotalCount() {
        // Never decremented, so it counts every add since the process started.
        return mActivityStackCount;
    }

    /*
     * The following method is to read a file from its name.
     */
    public static String getDataFromFile(String fileName) {
        // Returns "" when the file is missing or reading fails; readLine drops line breaks, so a
        // file holding "a\nb" comes back as "ab".
        String fileData = "";
        FileInputStream fis = null;
        try {
            StringBuilder builder = new StringBuilder();
            fileData = "";
            File file = ATApp.getApp().getFileStreamPath(fileName);
            if (file.exists()) {
                fis = ATApp.getApp().openFileInput(fileName);
                BufferedReader reader = new BufferedReader(new InputStreamReader(fis, "UTF-8"));
                String line = null;
                while ((line = reader.readLine()) != null) {
                    builder.append(line);
                }
                fileData = builder.toString();
            }
        } catch (FileNotFoundException fnf) {
            ATLog.e("at_data", fnf);
        } catch (Exception e) {
            ATLog.e("at_data", e);
            CrashlyticsHelper.logError(e);
        } catch (OutOfMemoryError e) {
            // On an out-of-memory error it requests garbage collection and logs, and the method
            // still returns the empty string.
            System.gc();
            TMGLog.eLogErrorAndCrashInDev("at_data", e.getMessage(), new Exception(e.getMessage()), true);
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception e) {
                    ATLog.e("at_data", e);
                }
            }
        }

        return fileData;
    }

    /*
     * The following method is to write data into a file
     */
    public static boolean putDataFromFile(String fileName, String content) {
        // Returns true only when the write and close both succeed; MODE_PRIVATE replaces any
        // earlier contents.
        boolean ok = false;
        FileOutputStream fos = null;
        try {
            fos = ATApp.getApp().openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(content.getBytes());
            fos.close();
            ok = true;
        } catch (FileNotFoundException fnf) {
            ATLog.e("at_data", fnf);
        } catch (Exception e) {
            ATLog.e("at_data", e);
            CrashlyticsHelper.logError(e);
        }

        return ok;
    }

    /**
     * Truncates the file to empty instead of deleting it, and reports success even when the file
     * cannot be opened (FileNotFoundException).
     */
    public static boolean deleteDataFromFile(String fileName) {
        boolean ok = false;
        FileOutputStream fos = null;
        try {
            fos = ATApp.getApp().openFileOutput(fileName, Context.MODE_PRIVATE);
            /* The following is only to overwrite any data with empty string */
            fos.write(("").getBytes());
            fos.close();
            ok = true;
        } catch (FileNotFoundException fnf) {
            ATLog.e("at_data", fnf);
            ok = true;
        } catch (Exception e) {
            ATLog.e("at_data", e);
            CrashlyticsHelper.logError(e);
        }

        return ok;
    }

    public static void setupActionBar(Resources res, ActionBar supportActionBar, boolean setDisplayShowHomeEnabled, boolean setDisplayHomeAsUpEnabled) {
        supportActionBar.setLogo(ca.zalbezo.utils.android.R.drawable.layer_list_action_bar_icon);
        supportActionBar.setBackgroundDrawable(res.getDrawable(ca.zalbezo.utils.android.R.drawable.shape_actionbar_bg_gradient));
        supportActionBar.setDisplayShowTitleEnabled(false);
        // For example, both flags true give DISPLAY_SHOW_HOME | DISPLAY_HOME_AS_UP, and both false
        // give 0.
        int options = (setDisplayShowHomeEnabled ? ActionBar.DISPLAY_SHOW_HOME : 0) | (setDisplayHomeAsUpEnabled ? ActionBar.DISPLAY_HOME_AS_UP : 0);
        supportActionBar.setDisplayOptions(options);
        // The logo is turned off only when both home and up are shown.
        supportActionBar.setDisplayUseLogoEnabled(!(setDisplayShowHomeEnabled && setDisplayHomeAsUpEnabled));
    }

    public MasterSearchController getMasterSearchController() {
        // The launcher's init() makes it; an activity opened without the launcher makes it here.
        if (mMasterSearchController == null) {
            initMasterSearchController();
        }
        return mMasterSearchController;
    }

    /**
     * Used to initialize the MasterSearchController and the instance of it to be held by TraderApplication. Unit Tests can call it after their own initializations
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    public void initMasterSearchController() {
        // The controller is built first because the paginator factory takes it, and the paginator
        // is then attached back to it.
        mMasterSearchController = new MasterSearchController(this);
        AtPaginator<ATVehicle> paginator = AtPaginator.makeVehicleSearchPaginator(mMasterSearchController);
        mMasterSearchController.setAtPaginator(paginator);
        mMasterSearchController.setNeedToInsertThirdPartyAds(true);
        mMasterSearchController.setThirdPartyAdsInjector(new ThirdPartyAdsInjector());
    }

    /** The Accept-Language the app's requests carry. */
    public static String getLocaleLanguage() {
        // A French locale gives "fr-ca"; any other gives "en-ca".
        return AndroidUtils.isFrench() ? "fr-ca" : "en-ca";
    }

    /**
     * Hides zero dollar listings in the last stored search parameters.
     */
    private void setHideZeroDollarToDefault() {
        SearchParameters lastSearchParams = SearchParameters.getLastSearchParams();
        // Does nothing when no last search was stored.
        if (lastSearchParams != null) {
            lastSearchParams.setHideZero(true);
            SearchParameters.storeLastSearchParams(lastSearchParams);
        }
    }

    /**
     * Each migration runs only once per version change because the new code is stored first. For
     * example, an upgrade from 100 to 160 clears the last search params (below 106), moves prefs
     * and deletes cached data (below 117), resets the settings refresh time and swipe flag
     * (upgrade), and clears search params again (below 157). A stored 0 skips every "!= 0" step.
     */
    private void migrateData() {
        // migrate to save a new version code in app on every app start
        long newVersionCode = ATApp.getPackageInfo().getVersionCode();
        long oldVersionCode = CommonSharedPref.getCurrentVersion(TraderApplication.this);
        if (newVersionCode == oldVersionCode) {
            return;
        }

        //Migrate the old version from the legacy pref to the shared pref.
        if (oldVersionCode == 0L && SharedPrefHelper.containsPreference(this, "ATPrefsFile", "currentVersion")) {
            oldVersionCode = SharedPrefHelper.getPreferenceInt(this, "ATPrefsFile", "currentVersion", 0);
            SharedPrefHelper.removePreference(this, "ATPrefsFile", "currentVersion");
            // Only debuggable builds throw when the legacy key is still present after removal.
            if (SharedPrefHelper.containsPreference(this, "ATPrefsFile", "currentVersion") && isManifestDebuggable()) {
                throw new RuntimeException("Could not remove version code from userapp shared pref");
            }
        }

        // The new version is stored before the migrations run, so if one fails it does not run
        // again on the next start.
        if (CommonSharedPref.storeCurrentVersion(this, ATApp.getPackageInfo())) {
            ATLog.i(ATLog.TAG, "App on start saved new version code: " + newVersionCode);
        } else {
            ATLog.i(ATLog.TAG, "App on start failed to save new version code: " + newVersionCode);
        }

        if (oldVersionCode > 0) {
            ATLog.i(ATLog.TAG, "Version changed from " + oldVersionCode + " to " + newVersionCode);
        }
        if (oldVersionCode != 0 && oldVersionCode < 48) {
            ATLog.i(ATLog.TAG, "migrate data - setHideZeroDollarToDefault ");
            setHideZeroDollarToDefault();
        }

        if (oldVersionCode != 0 && oldVersionCode < 73) {
            ATLog.i(ATLog.TAG, "migrate preSSO data ");
            UserAppSharedPref.clearPreSSOContactCache(this);
            SearchParameters.removeLastSearchParams();
        }

        if (oldVersionCode != 0 && oldVersionCode < 106) {
            ATLog.i(ATLog.TAG, "migrate topad data ");
            SearchParameters.removeLastSearchParams();
        }

        if (oldVersionCode != 0 && oldVersionCode < APP_VERSION_CODE_SPLIT_LIB) {
            migrateUserAppPrefToCommonPref(this);
            TraderDB.deleteData("cachedDataUpdateTime");
        }

        // force a refresh of the mobile client settings and reset the VDP swipe flag after an upgrade
        if (oldVersionCode != 0 && newVersionCode > oldVersionCode) {
            CommonSharedPref.storeMobileClientSettingsLastRefreshTime(ATApp.getApp(), -1L);

            UserAppSharedPref.storeVdpSwiped(ATApp.getApp(), false);
        }

        // Applies only to old codes 151 and 152.
        if(oldVersionCode >= 151 && oldVersionCode < 153){
            SearchParameters.removeLastSearchParams();
        }

        // There is no "!= 0" check here, so a stored 0 also clears the last search params.
        if(oldVersionCode < 157){
            SearchParameters.removeLastSearchParams();
        }
    }

    /**
     * Moves three typed keys from "ATPrefsFile" to "ATPrefCommon" through
     * SharedPrefHelper.movePref.
     */
    public static void migrateUserAppPrefToCommonPref(Context context) {
        ATLog.i(ATLog.TAG, "migrate user app pref to common pref");
        SharedPrefHelper.movePref(context, "ATPrefsFile", "ATPrefCommon", "initialNextViewId", Integer.class);
        SharedPrefHelper.movePref(context, "ATPrefsFile", "ATPrefCommon", "mobileClientSettings", String.class);
        SharedPrefHelper.movePref(context, "ATPrefsFile", "ATPrefCommon", "mobileClientSettingsLastRefreshTime", Long.class);
    }

}
