/*
 * Holds remote client settings as string key/value pairs in one static map shared by every caller,
 * and turns them into typed feature flags, numbers, messages and a banner background drawable. The
 * map is filled from the JSON cached in shared preferences by loadFromPreference, or directly by
 * putAll and setSsoEnabled. The typed getters all read through get and fall back to a supplied
 * default when a key is missing or unusable. Some getters ask the tag manager container first and
 * use the map only when it has no value. referesh decides, from the stored refresh time and the
 * cached JSON, whether a new download is started or only the mandatory update check runs.
 */
package ca.zalbezo.userapp.model;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationManagerCompat;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.analytic.googletagmanager.GTMContainerHolderSingleton;
import ca.zalbezo.userapp.legacy.network.asyntasks.GetMobileClientSettingsAsynTask;
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref;
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MobileClientSettings
{
    private static final String mandatoryUpdateKey = "AndroidMandatoryUpdate";
    private static final String upgradeNotifyVersionKey = "AndroidUpgradeNotifyVersion";
    private static final String upgradeNotifyTextKey = "AndroidUpgradeNotifyText";

    private static final String textConnectKey = "AndroidEnableTextConnect";
    private static final String testDriveRewardsKey = "AndroidEnableTestDriveRewards";
    private static final String tdrPopUpHiddenDaysKey = "AndroidTDRpopUpHiddenDays";
    private static final String tdrDataResetDaysKey = "AndroidTDRdataResetDays";
    private static final String pushNotificationsKey = "AndroidEnablePushNotifications";
    private static final String dealerPageKey = "AndroidEnableDealerPage";

    private static final String cmpBannerRefreshIntervalKey = "AndroidBannerVDPRefreshInterval";
    private static final String nationalBannerSepRefreshIntervalKey = "AndroidNationalBannerSEPRefreshInterval";

    private final static long refreshThresholdMillis = 1000 * 60 * 5; // 5 minute


    /**
     * Shared by all callers; synchronized static methods guard it with the class lock, so the
     * typed getters reach it only through get.
     */
    protected static final HashMap<String, String> sMobileClientSettings = new HashMap<String, String>();

    /**
     * Milliseconds of the last refresh; -1 means none is known, which makes
     * shouldRefreshMobileClientSettings report stale.
     */
    private static long lastRefreshTime = -1;

    public static final String LOCAL_NOTIFICATIONS = "AndroidEnableLocalNotifications";

    /**
     * Tells whether user has SPS enabled
     */
    protected static final String SPS_DISABLED = "AndroidSpecialPromotionsSuite";

    /**
     * Tells whether user has Splash plus enabled
     */
    protected static final String SPLASH_PLUS_ENABLED_FOR_PV = "AndroidEnableSplashPlus";
    
    /**
     * Tells whether user has Splash plus enabled
     */
    protected static final String SPLASH_PLUS_ENABLED_FOR_NPV = "AndroidEnableNPVSplash";

    /**
     * Tells whether CTA widgets are enabled
     */
    protected static final String CTA_WIDGETS_ENABLED = "AndroidEnableCTAWidgets";

    /**
     * Tells whether site has NPV Video enabled
     */
    protected static final String NPV_VIDEO_ENABLED = "AndroidEnableVideo";

    /**
     * Tells whether site has filter out custom photos only disabled
     */
    protected static final String CUSTOM_PHOTOS_ONLY_DISABLED = "DisableCustomPhotos";

    /**
     * Tells android system how many autocomplete search history entries to keep
     */
    protected static final String SEARCH_HISTORY_LIMIT = "AndroidSearchHistoryLimit";

    /**
     * Days to not display the splash plus (since last seen date)
     */
    protected static final String SPLASH_PLUS_DAYS_TO_NOT_DISPLAY = "AndroidDaysInSplashPlusPeriod";

    /**
     * Position of the top ad in the Android app
     */
    protected static final String TOP_AD_POSITION = "AndroidTopAdPosition";

    /**
     * Hex code of background colour that shows on the top ad Android app
     */
    protected static final String TOP_AD_BACKGROUND_COLOUR = "AndroidTopAdBGColour";

    /**
     * Tell Whether the Top Ad is enabled
     */
    protected static final String TOP_AD_ENABLED = "EnableTopAd";

    /**
     * Image size setting
     */
    protected static final String IMAGE_SIZE = "ImageSize";

    /**
     * Image compression setting
     */
    protected static final String IMAGE_COMPRESSION = "ImageCompression";

    /**
     * Tells Android whether SSO is enabled
     */
    protected static final String SSO_ENABLED = "EnableSso";

    /**
     * Tells Android that Nav Drawer has Vehicle Specialist Chat
     */
    protected static final String VEHICLE_SPECIALIST_ENABLED = "AndroidEnableVehicleSpecialist";

    /**
     * Tells Android whether advertising is enabled
     */
    protected static final String ANDROID_ADVERTISING = "AndroidAdvertising";

    /**
     * Tells Android that Mobile High Light Listing Number
     */
    protected static final String MOBILE_HIGHLIGHT_LISTING = "AndroidMobileHL";

    /**
     * Tells MPV should enable a message for SSO disabled.
     */
    protected static final String SSO_DISABLED_MESSAGE = "SsoDisabledFlag";
    
    /**
     * Tells MPV whether the Place Ad tab is available
     */
    protected static final String PLACE_AD = "PlaceAd";
    
    /**
     * Tells MPV whether the Strikethrough Pricing is enabled on SRP and VDP
     */
    protected static final String STRIKETHROUGH_PRICING_ENABLED = "AndroidEnableStrikePricing";
    
    /**
     * Tells MPV whether List View (Formerly Feed) is enabled
     */
    protected static final String NEWSFEED_ENABLED = "AndroidNewsfeedEnabled";

    /**
     * Tells MPV whether new car SRP is turned off/on
     */
    protected static final String NEW_CAR_DISABLED = "DisableNewCar";

    /**
     * Tells MPV whether disable set "Any" as search all vehicle status by default in SRP
     */
    protected static final String NEW_VEHICLE_SEARCH_DEFAULT_DISABLED = "DisableVehicleStatusAny";
    
    public static final String ValuationsPriceHistory = "ValuationsPriceHistory";

    //****NationalBannerAd Frequency tokens ****
    public static final String NationalBannerVDPInterval = "AndroidNationalBannerVDPFrequency";
    public static final String NationalBannerSEPInterval = "AndroidNationalBannerSEPFrequency";
    //****NationalBannerAd server tokens ****
    public static final String NATIONAL_BANNER_SRP_CONFIG = "AndroidSRPAdConfig";


    // **** Public getXXX functions ****

    public static StateListDrawable getTopAdBGColourDrawable(int alternative) {
        // The colour setting is a hex string for Color.parseColor; a non-empty value it cannot
        // parse throws IllegalArgumentException, which is not caught here, while an empty or
        // missing value falls back to the alternative resource.
        Resources res = ATApp.getApp().getResources();
        String topAdBGColour = get(TOP_AD_BACKGROUND_COLOUR);

        Drawable clickDrawable = !StringHelper.isEmpty(topAdBGColour)
                ? new ColorDrawable(Color.parseColor(topAdBGColour))
                : res.getDrawable(alternative);
        Drawable hoverDrawable = res.getDrawable(ca.zalbezo.utils.android.R.color.mid_grey);

        // Pressed and focused both show mid grey, and the empty state set matches every state, so
        // it is added last: the drawable uses the first state that matches, and adding it first
        // would hide the grey.
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_pressed},
                hoverDrawable);
        drawable.addState(new int[]{android.R.attr.state_focused},
                hoverDrawable);
        drawable.addState(new int[]{}, clickDrawable);

        return drawable;
    }

    public static boolean getBooleanValue(String key, boolean defaultVal)
    {
        // Boolean.valueOf gives true only for "true" in any case, so a stored "yes" or "1" yields
        // false rather than defaultVal; only a missing or empty value keeps the default.
        Boolean result = defaultVal;
        try
        {
            String value = get(key);
            if (StringHelper.isEmpty(value))
            {
                // defaultVal is same as result initialization
            }
            else {
                result = Boolean.valueOf(value);
            }
        }
        catch (RuntimeException e)
        {
            ATLog.e("at_data", e);
        }
        return result;
    }

    /**
     * A value from the tag manager container takes priority; the stored setting and then
     * defaultVal are used only when it returns null.
     */
    public static boolean getBooleanWithGTMChecking(String key, boolean defaultVal)
    {
        Boolean gtmValue = GTMContainerHolderSingleton.getBooleanValue(key);
        if (gtmValue != null) {
            return gtmValue;
        }
        return getBooleanValue(key, defaultVal);
    }

    public static int getIntValue(String key, int defaultVal)
    {
        // For example "12" gives 12, while "abc" or "3.5" throws NumberFormatException, which is
        // logged and leaves defaultVal as the result.
        Integer result = defaultVal;
        try {
            String value = get(key);
            if (StringHelper.isEmpty(value)) {
                // defaultVal is same as result initialization
            } else {
                result = Integer.valueOf(value);
            }
        } catch (NumberFormatException e) {
            ATLog.e("at_data", e);
        }
        return result;
    }

    public static int getIntWithGTMChecking(String key, int defaultVal)
    {
        Integer gtmValue = GTMContainerHolderSingleton.getIntValue(key);
        if (gtmValue != null) {
            return gtmValue;
        }
        return getIntValue(key, defaultVal);
    }

    public static int getImageCompression(int defaultVal)
    {
        return getIntValue(IMAGE_COMPRESSION, defaultVal);
    }

    public static int getImageSize(int defaultVal)
    {
        return getIntValue(IMAGE_SIZE, defaultVal);
    }

    public static synchronized String getAllSettingsString()
    {
        String allSettings = "";
        // Keys are sorted so the output is stable, one "key : value" line per entry; an empty map
        // gives an empty string.
        Object[] set = sMobileClientSettings.keySet().toArray();
        Arrays.sort(set);
        for (Object o : set)
        {
            allSettings += o + " : " + sMobileClientSettings.get(o) + "\n";
        }
        return allSettings;
    }

    public static String getLastestAppVersion()
    {
        return get(upgradeNotifyVersionKey);
    }

    public static String getMandatoryUpdateVersions()
    {
        return get(mandatoryUpdateKey);
    }

    public static boolean getMobileClientSettingValueFromName(String methodName)
    {
        boolean result = false;
        try
        {
            // getMethod with no parameter types finds only public methods taking no arguments, so
            // a name such as isPlaceAdOn, which takes a boolean, ends in NoSuchMethodException and
            // the result stays false; invoke(null) needs the method to be static.
            Method method = MobileClientSettings.class.getMethod(methodName);
            result = (Boolean) method.invoke(null);
        }
        catch (NoSuchMethodException e)
        {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, "Reflection Method Failed:" + methodName, e, false);
        }
        catch (InvocationTargetException e)
        {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, "Reflection Method Failed:" + methodName, e, false);
        }
        catch (IllegalAccessException e)
        {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, "Reflection Method Failed:" + methodName, e, false);
        }
        return result;
    }

    public static int getSearchHistoryLimit()
    {
        // Used when the setting is missing, empty or not a whole number.
        int defaultLimit = 30;
        return getIntValue(SEARCH_HISTORY_LIMIT, defaultLimit);
    }

    public static String getSsoMessage()
    {
        String ssoMessage = get(SSO_DISABLED_MESSAGE);
        return StringHelper.isEmpty(ssoMessage) ? ATApp.getApp().getString(R.string.service_not_available) : ssoMessage;
    }

    public static int getSplashPlusDaysToNotDisplay()
    {
        return getIntValue(SPLASH_PLUS_DAYS_TO_NOT_DISPLAY, 7);
    }

    public static int getTopAdPosition(int i)
    {
        return getIntValue(TOP_AD_POSITION, i);
    }

    public static String getUpdateAppMessage()
    {
        String updateText = get(upgradeNotifyTextKey);
        if (updateText == null) {
            return ATApp.getApp().getString(R.string.update_optional_message);
        }
        // The text holds the English and French messages joined by a pipe, e.g. "Update now|Mettez
        // à jour". Exactly two parts are needed: "A|B|C" or an empty string, which splits to one
        // part, fall back to the bundled message.
        String[] textArray = updateText.split("\\|");
        if (textArray.length == 2)
        {
            if (AndroidUtils.isFrench()) {
                return textArray[1];
            } else {
                return textArray[0];
            }
        }
        else
        {
            return ATApp.getApp().getString(R.string.update_optional_message);
        }
    }

    public static synchronized boolean hasDownloadedMobileClientSettings(Context context)
    {
        // Checks the JSON cached in shared preferences, not the in-memory map, so it reflects what
        // has been stored even before loadFromPreference runs.
        return !StringHelper.isEmpty(CommonSharedPref.getMobileClientSettings(context));
    }

    public static boolean isAndroidAdvertisingOn(boolean isDebugTheApp) {
        return getBooleanValue(MobileClientSettings.ANDROID_ADVERTISING, isDebugTheApp);
    }

    /**
     * @return true by default, could turn off remotely
     */
    public static boolean isAnyVehicleSearchDefaultEnabled() {
        // The stored flag names the disabled state, so it is negated: a missing key gives false,
        // which makes this method return true.
        return !MobileClientSettings.getBooleanValue(MobileClientSettings.NEW_VEHICLE_SEARCH_DEFAULT_DISABLED, false);
    }

    public static boolean isCTAWidgetEnabled()
    {
        return getBooleanValue(CTA_WIDGETS_ENABLED, true);
    }

    /**
     * The flag is negated and defaults to true, so with no stored value this returns false; only a
     * stored "false" makes it true.
     */
    public static boolean isCustomPhotosOnlyEnabled() {return !getBooleanValue(CUSTOM_PHOTOS_ONLY_DISABLED, true);}

    public static boolean isLocalNotificationEnabledWithGTMChecking() {
        boolean defaultVal = true;
        return getBooleanWithGTMChecking(LOCAL_NOTIFICATIONS, defaultVal);
    }

    public static boolean isNPVVideoEnabled()
    {
        return getBooleanValue(NPV_VIDEO_ENABLED, false);
    }

    /**
     * @return true by default, could turn off remotely
     */
    public static boolean isNewCarEnabled() {
        // Negates the disable flag; a missing key reads as false, so new cars stay on unless the
        // flag is stored as "true".
        return !MobileClientSettings.getBooleanValue(MobileClientSettings.NEW_CAR_DISABLED, false);
    }

    public static boolean isNewsFeedEnabled() {
        return getBooleanValue(NEWSFEED_ENABLED, false);
    }

    public static boolean isPlaceAdOn(boolean isDebugTheApp) {
        return getBooleanValue(PLACE_AD, isDebugTheApp);
    }

    public static boolean isSPSEnabled() {
        return getBooleanValue(SPS_DISABLED, true);
    }

    public static boolean isSplashPlusEnabledForNPV()
    {
        return getBooleanValue(SPLASH_PLUS_ENABLED_FOR_NPV, false);
    }

    public static boolean isSplashPlusEnabledForPV()
    {
        return getBooleanValue(SPLASH_PLUS_ENABLED_FOR_PV, false);
    }

    public static boolean isStrikeThroughPricingEnabled() {
        return getBooleanValue(STRIKETHROUGH_PRICING_ENABLED, false);
    }

    public static boolean isTextConnectEnabled() {
        return MobileClientSettings.getBooleanValue(textConnectKey, true);
    }

    public static boolean isTestDriveRewardsEnabled() {
        return MobileClientSettings.getBooleanValue(testDriveRewardsKey, false);
    }

    public static int getTestDriveRewardsDialogHiddenDays() {
        return getIntValue(tdrPopUpHiddenDaysKey, 7);
    }

    public static int getTestDriveRewardsDataResetDays() {
        return getIntValue(tdrDataResetDaysKey, 30);
    }

    public static boolean isPushNotificationEnabled() {
        // Returns a constant without reading pushNotificationsKey or any other setting.
        return false;
    }

    public static boolean isTopAdEnabled(boolean isDebugTheApp)
    {
        return getBooleanValue(TOP_AD_ENABLED, isDebugTheApp);
    }

    public static boolean isVehicleSpecialistEnabled() {
        return getBooleanValue(VEHICLE_SPECIALIST_ENABLED, false);
    }

    public static synchronized boolean isDealerPageEnabled() {
        return getBooleanValue(dealerPageKey, false);
    }

    /**
     * Consults the tag manager container before the stored setting; 0 is used when neither has a
     * value.
     */
    public static int getMobileHighlightListing() { return getIntWithGTMChecking(MOBILE_HIGHLIGHT_LISTING, 0); }

    public static boolean isNotificationChannelEnabled(Context context) {
        // The channel id comes from shared preferences; an empty id means no price alerts channel
        // is known.
        final String priceAlertsChannelId = SharedPrefHelper.getPreferenceString(ATApp.getApp(),
                "Key_Price_Alerts_Channel", "Key_Price_Alerts_Channel", "");
        // Notification channels exist only from API 26, so earlier versions check app-wide
        // notifications alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (StringHelper.isNotEmpty(priceAlertsChannelId) && priceAlertsChannelId != null) {
                NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationChannel notificationChannel = notificationManager.getNotificationChannel(priceAlertsChannelId);
                // All three must hold: the channel exists, the app may post notifications, and the
                // user has not set the channel to no importance.
                return  notificationChannel != null && NotificationManagerCompat.from(context).areNotificationsEnabled() && notificationManager.getNotificationChannel(priceAlertsChannelId).getImportance() > NotificationManager.IMPORTANCE_NONE;
            } else {
                return NotificationManagerCompat.from(context).areNotificationsEnabled();
            }
        }
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static void goToClientSystemSettings(@NonNull Context context) {
        // Below API 26 there are no per-app notification screens, so the general application
        // settings list is opened.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS);
            context.startActivity(intent);
        } else {
            Intent intent;
            // When notifications are off for the whole app the app-level screen is shown;
            // otherwise the price alerts channel screen, whose id comes from the same preference
            // isNotificationChannelEnabled reads.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) {
                intent = new Intent(android.provider.Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            } else {
                intent = new Intent(android.provider.Settings.ACTION_CHANNEL_NOTIFICATION_SETTINGS);
                intent.putExtra(android.provider.Settings.EXTRA_CHANNEL_ID,
                        SharedPrefHelper.getPreferenceString(ATApp.getApp(),
                                "Key_Price_Alerts_Channel", "Key_Price_Alerts_Channel", ""));
            }
            // Both notification settings screens need the package name to know which app to show.
            intent.putExtra(android.provider.Settings.EXTRA_APP_PACKAGE, context.getPackageName());
            context.startActivity(intent);
        }
    }

    // **** Public get & store mobileclientsettings ****

    /**
     * Loads the cached settings from shared preferences into memory.
     */
    public static synchronized boolean loadFromPreference(Context context)
    {
        // Entries are merged into the existing map without clearing it, so keys absent from the
        // cached JSON keep their current values.
        String preferenceJson = CommonSharedPref.getMobileClientSettings(context);
        boolean succeed = true;
        // Returns false when the cached JSON is empty, an empty object or unparseable; the refresh
        // time is still loaded in that case.
        succeed &= parseSettingsInto(preferenceJson, sMobileClientSettings);
        // -1 is kept when no time was stored, so the next shouldRefreshMobileClientSettings call
        // reports stale.
        lastRefreshTime = CommonSharedPref.getMobileClientSettingsLastRefreshTime(context, -1);
        if (ATLog.DEBUG_D_ON) ATLog.d(ATLog.TAG, "MobileClientSettings loadFromPreference: " + preferenceJson);
        if (ATLog.DEBUG_D_ON) ATLog.d(ATLog.TAG, "MobileClientSettings loadFromPreference result = " + succeed);
        return succeed;
    }

    public static synchronized void putAll(HashMap<String, String> newSettings)
    {
        sMobileClientSettings.putAll(newSettings);
    }

    public static void referesh(Context context)
    {
        if (ATLog.DEBUG_V_ON) ATLog.v(ATLog.TAG, "mcs-------- MobileClientSettings referesh lastRefreshTime: " + lastRefreshTime);
        // When the settings are stale they are downloaded on a background task; otherwise the
        // mandatory update check runs here against the settings already held.
        if (shouldRefreshMobileClientSettings()) {
            if (ATLog.DEBUG_D_ON) ATLog.d(ATLog.TAG, "MobileClientSettings referesh: need to download mobile client settings");
            GetMobileClientSettingsAsynTask task = new GetMobileClientSettingsAsynTask();
            // The context goes first in the array passed to the task; the two null slots are part
            // of that argument.
            task.executeParallel(new Context[] { context, null, null });
        } else {
            UpdateAppDialogFragment.checkForMandatoryUpdate();
            if (ATLog.DEBUG_D_ON) ATLog.d(ATLog.TAG, "MobileClientSettings referesh: no need to download mobile client settings");
        }
    }

    public static synchronized void setSsoEnabled(boolean isEnabled, String ssoDisabledMessage)
    {
        // Stored as "true" or "false" so getBooleanValue can read it back like any downloaded
        // value.
        sMobileClientSettings.put(SSO_ENABLED, Boolean.valueOf(isEnabled).toString());
        sMobileClientSettings.put(SSO_DISABLED_MESSAGE, ssoDisabledMessage);
    }

    public static boolean shouldRefreshMobileClientSettings()
    {
        long currentRefreshTime = System.currentTimeMillis();
        // The absolute difference also treats a clock set backwards as elapsed time. With
        // lastRefreshTime at -1 the gap is the whole current epoch time, far above 300000 ms; a
        // refresh 200000 ms ago is fresh unless no settings JSON has been cached.
        long timeToLastRefresh = Math.abs(currentRefreshTime - lastRefreshTime);
        return timeToLastRefresh > refreshThresholdMillis || !hasDownloadedMobileClientSettings(ATApp.getApp());
    }

    public static synchronized void updateRefreshTime(long newRefreshTime, Context context) {
        // Written to preferences first and then to memory, so loadFromPreference restores the same
        // time after a restart.
        CommonSharedPref.storeMobileClientSettingsLastRefreshTime(context, newRefreshTime);
        lastRefreshTime = newRefreshTime;
    }

    // **** Get helper function ****

    public static synchronized String get(String key)
    {
        // Returns null for a key that is absent; the typed getters treat null like an empty value
        // and use their defaults.
        return sMobileClientSettings.get(key);
    }

    // **** Private helper function ****

    /*
    * Copies every non-null entry of the given JSON object into the map.
    * Returns false if the JSON is empty or cannot be parsed.
    * */
    private static boolean parseSettingsInto(String preferenceJson, HashMap<String, String> settingsHashMap) {
        if (StringHelper.isEmpty(preferenceJson)) {
            return false;
        }
        try {
            JSONObject mcs = new JSONObject(preferenceJson);
            // An empty object counts as a failure, like empty text.
            if (mcs.length() == 0) {
                return false;
            }

            // Iterate the keys in the given JSON structure
            Iterator<String> iter = mcs.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                // Empty keys are skipped as well as JSON nulls.
                if (!StringHelper.isEmpty(key) && !mcs.isNull(key)) {
                    // getString turns numbers and booleans into text, so a JSON true is stored as
                    // "true" and a JSON 5 as "5", which the typed getters parse back.
                    String value = mcs.getString(key);
                    settingsHashMap.put(key, value);
                }
            }
            // Entries put before a JSONException stay in the map even though false is returned.
            return true;
        } catch (JSONException e) {
            ATLog.e("at_data", e);
            return false;
        }
    }

}
