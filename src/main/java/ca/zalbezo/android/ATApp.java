/*
 * Application base that stores the running instance and an AndroidPackageInfo in static fields
 * during onCreate, and builds device, version, user-agent and Basic authorization strings from
 * them. Subclasses report whether Firebase Analytics is on and whether the build is in
 * development, and onCreate refuses to start a development build whose manifest is not debuggable.
 * Before onCreate runs, getApp and getPackageInfo return null and isManifestDebuggable returns
 * true, so the version-based strings need onCreate to have finished.
 */
package ca.zalbezo.android;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.Base64;

import ca.zalbezo.android.interfaces.IPackageInfo;
import ca.zalbezo.android.internal.AndroidPackageInfo;
import ca.zalbezo.common.domain.services.user_account.UserAccountStoreKt;
import ca.zalbezo.userapp.legacy.imagecache.ImageCache;
import ca.zalbezo.userapp.legacy.imagecache.ImageDiskLruCache;
import ca.zalbezo.userapp.legacy.network.apiadapter.AuthenticateAppSessionAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.util.stores.UserAccountSharedPrefs;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CommonConst;

import java.io.File;

/**
 * Base class for AT Android Applications
 */
public abstract class ATApp extends Application {

    private static final String IMAGE_CACHE_DIR = "img_cache";

    private static ATApp sAppInstance;
    /**
     * Stays true until onCreate reads the manifest flag.
     */
    private static boolean sManifestDebugOn = true;
    private static IPackageInfo packageInfo;

    public abstract boolean isFirebaseAnalyticsEnabled();

    public abstract boolean isInDevelopment();

    public String getDeviceName() {
        String deviceName = Build.MANUFACTURER
                + " " + Build.BRAND
                + " " + Build.MODEL;
        deviceName += "|" + CommonConst.getFullOSVersion()
                + "|" + getAppVersion(getPackageInfo());
        return deviceName;
    }

    public static String getOSVersionNumber() {
        return Build.VERSION.RELEASE;
    }

    public static IPackageInfo getPackageInfo() {
        return packageInfo;
    }

    /**
     * Deletes the image folder (img_cache unless a subclass overrides the name) under the internal
     * cache dir through ImageDiskLruCache, and it needs getApp to be set already.
     */
    public static void clearCacheFiles() {
        File cacheRootDir = getApp().getCacheDir();
        if(cacheRootDir == null) {
            ATLog.w("--- could not get image cache ---");
            return;
        }

        //images are kept in their own subfolder of the cache dir
        File imgCacheRootDir = new File(cacheRootDir.getAbsolutePath() +
                File.separator +
                getApp().getImageCacheFolderName());

        ImageDiskLruCache.clearCache(imgCacheRootDir);
    }

    public File getImageCacheRootDir() {
        return this.getExternalCacheDir();
    }

    public String getImageCacheFolderName() {
        return IMAGE_CACHE_DIR;
    }

    public static boolean isManifestDebuggable() {
        return sManifestDebugOn;
    }

    public static String getUserAgent() {
        String deviceInfo = Build.MANUFACTURER
                + " " + Build.BRAND
                + " " + Build.MODEL;
        return System.getProperty("http.agent") + "|" + deviceInfo + "|" + CommonConst.getFullOSVersion() + "|" +
                getAppVersion(getPackageInfo());
    }

    public static String getAuthorization() {
        // Example: an app id of abc encodes abc:: as Base64 after the word Basic, and NO_WRAP
        // keeps the header on one line.
        return "Basic " + Base64.encodeToString((AuthenticateAppSessionAdapter.getMarketplaceAppId() + "::").getBytes(), Base64.NO_WRAP);
    }

    /**
     * Example: version name 5.2 and version code 310 give v5.2.310.
     */
    public static String getAppVersion(IPackageInfo packageManager) {
        StringBuilder ver = new StringBuilder();
        ver.append("v").append(packageManager.getVersionName());
        ver.append(".").append(packageManager.getVersionCode());
        return ver.toString();
    }

    public final boolean getManifestDebugFlag() {
        int flags = getApplicationInfo().flags;
        // True only when the FLAG_DEBUGGABLE bit is set in the application flags.
        return (flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // The user account store is set up first, ahead of the static instance and the debug
        // check.
        initializeUserAccountSharedPrefs();

        sAppInstance = this;
        sManifestDebugOn = getManifestDebugFlag();
        // A development build must also be debuggable, otherwise startup fails here.
        if (!isManifestDebuggable() && isInDevelopment()) {
            throw new RuntimeException("Development flag is ON but is not debugable");
        }

        ATAsyncTask.init();

        // Set last, so getDeviceName and getUserAgent can't be used earlier in onCreate.
        packageInfo = new AndroidPackageInfo(getApplicationContext());
    }

    private void initializeUserAccountSharedPrefs() {
        final UserAccountSharedPrefs userAccountSharedPrefs = new UserAccountSharedPrefs(this);
        UserAccountStoreKt.setUserAccountStore(userAccountSharedPrefs);
    }

    public static ATApp getApp() {
        return sAppInstance;
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        ATLog.w("LOW MEMORY WARNING");
        ImageCache.getInstance(null).clearMemCaches();
    }
}
