/*
 * Keeps a small set of app-wide values in the one preference file named by PREF_FILE_COMMON:
 * image-cache cleanup time, mobile client settings and their refresh time, the last stored version
 * code, the initial next view id, and arbitrary boolean flags. Each key is paired with a static
 * getter and a store method, and both delegate to SharedPrefHelper. Most methods take a Context,
 * while getBoolean and setBoolean use ATApp.getApp() instead. The view-id pair is synchronized on
 * the class and keeps the id within 1 to 0x00FFFFFF on both read and write, reporting any
 * out-of-range value to Crashlytics.
 */
package ca.zalbezo.userapp.legacy.sharedpref;

import android.content.Context;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.android.interfaces.IPackageInfo;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceBoolean;
import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceInt;
import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceLong;
import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceString;
import static ca.zalbezo.shared_pref.SharedPrefHelper.storePreference;

/**
 * Common shared preferences.
 */
public class CommonSharedPref {

    /**
     * Every key below is read and written in this one file, so renaming it makes values already
     * stored under the old name unreachable.
     */
    public static final String PREF_FILE_COMMON = "ATPrefCommon";

    public static final String KEY_CACHED_IMG_REMOVED_TIME = "cachedImageRemovedTime";
    public static final String KEY_MOBILE_SETTINGS = "mobileClientSettings";
    public static final String KEY_MOBILE_SETTINGS_REFRESH_TIME = "mobileClientSettingsLastRefreshTime";
    public static final String KEY_CURRENT_VERSION_CODE = "currentVersion";
    public static final String KEY_INITIAL_NEXT_VIEW_ID = "initialNextViewId";
    public static final String KEY_NOTIFICATION_PERMISSION = "notificationPermission";

    public static long getCachedImgRemovedTime(final Context context, final long defaultValue) {
        return getPreferenceLong(context, PREF_FILE_COMMON, KEY_CACHED_IMG_REMOVED_TIME, defaultValue);
    }

    public static boolean storeCachedImgRemovedTime(final Context context, final long lastRemoveTime) {
        return storePreference(context, PREF_FILE_COMMON, KEY_CACHED_IMG_REMOVED_TIME, lastRemoveTime);
    }

    public static String getMobileClientSettings(final Context context) {
        return getPreferenceString(context, PREF_FILE_COMMON, KEY_MOBILE_SETTINGS);
    }

    public static boolean storeMobileClientSettings(final Context context, final String mobileClientSettings) {
        return storePreference(context, PREF_FILE_COMMON, KEY_MOBILE_SETTINGS, mobileClientSettings);
    }

    public static long getMobileClientSettingsLastRefreshTime(final Context context, final long defaultValue) {
        return getPreferenceLong(context, PREF_FILE_COMMON, KEY_MOBILE_SETTINGS_REFRESH_TIME, defaultValue);
    }

    public static boolean storeMobileClientSettingsLastRefreshTime(final Context context, final long refreshTime) {
        return storePreference(context, PREF_FILE_COMMON, KEY_MOBILE_SETTINGS_REFRESH_TIME, refreshTime);
    }

    /**
     * Returns 0 when no version code has been stored yet, so a first run reads 0.
     */
    public static int getCurrentVersion(final Context context) {
        return getPreferenceInt(context, PREF_FILE_COMMON, KEY_CURRENT_VERSION_CODE, 0);
    }

    /**
     * Stores the code from packageInfo.getVersionCode(); a null packageInfo throws a
     * NullPointerException before anything is written.
     */
    public static boolean storeCurrentVersion(final Context context, final IPackageInfo packageInfo) {
        return storePreference(context, PREF_FILE_COMMON, KEY_CURRENT_VERSION_CODE, packageInfo.getVersionCode());
    }

    /**
     * An absent key reads as 1. Being static synchronized, this method locks
     * CommonSharedPref.class, so it never overlaps storeInitialNextViewId. A caller that reads,
     * increments and stores still makes three separate locked calls. A stored out-of-range value
     * such as 0 or 0x01000000 (16777216) is logged, and 1 is returned in its place, but the bad
     * value stays in storage until the next store.
     */
    public synchronized static int getInitialNextViewId(final Context context) {
        int idToEncode = getPreferenceInt(context, PREF_FILE_COMMON, KEY_INITIAL_NEXT_VIEW_ID, 1);
        if (idToEncode < 1 || idToEncode > 0x00FFFFFF) { // ID Max value of 24 bits
            final String errorMsg = "getInitialNextViewId id exceeds range " + idToEncode;
            CrashlyticsHelper.logError(new Exception(errorMsg));
            idToEncode = 1;
        }
        return idToEncode;
    }

    /**
     * Applies the same 1..0x00FFFFFF clamp before writing, so -5 or 16777216 is stored as 1. A
     * failed write is logged under the "at_data" tag, and its false result is passed back.
     */
    public synchronized static boolean storeInitialNextViewId(final Context context, int idToEncode) {
        if (idToEncode < 1 || idToEncode > 0x00FFFFFF) { // ID Max value of 24 bits
            final String errorMsg = "storeInitialNextViewId id exceeds range " + idToEncode;
            CrashlyticsHelper.logError(new Exception(errorMsg));
            idToEncode = 1;
        }
        final boolean isSuccessful = storePreference(context, PREF_FILE_COMMON, KEY_INITIAL_NEXT_VIEW_ID, idToEncode);
        if (!isSuccessful) {
            ATLog.e("at_data", "Could not store initial next view id " + idToEncode);
        }
        return isSuccessful;
    }

    /**
     * Uses the application context, so it needs no Context argument; a key never stored reads
     * false. Callers choose the key, and it shares a namespace with the named keys above.
     */
    public static boolean getBoolean(final @NonNull String key) {
        return getPreferenceBoolean(ATApp.getApp(), PREF_FILE_COMMON, key, false);
    }

    /**
     * The store result is discarded, so a caller cannot tell whether the write succeeded.
     */
    public static void setBoolean(final @NonNull String key, final boolean value) {
        storePreference(ATApp.getApp(), PREF_FILE_COMMON, key, value);
    }

}
