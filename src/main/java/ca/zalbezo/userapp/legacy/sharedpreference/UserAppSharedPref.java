/*
 * Persists user-app state in the single preference file PREFS_NAME through SharedPrefHelper: push
 * token, vehicle-detail view state, contact details, last search, data-usage totals, rate-my-app
 * counters and dates, update-app reminders, and the SSO user JSON. Nearly every value has a static
 * getter paired with a store method that uses the same key, so the two must stay in sync. Some
 * settings are kept as the ints UNKNOWN/FALSE/TRUE so that "never set" can be told apart from
 * false. A few methods use ATApp.getApp() rather than a passed Context, though they still address
 * the same file. storeRateMyAppFirstInstalledDate writes only once, and clearPreSSOContactCache
 * wipes the contact keys that several getters here read.
 */
package ca.zalbezo.userapp.legacy.sharedpreference;

import android.content.Context;

import androidx.annotation.Nullable;

import ca.zalbezo.analytics.lib.models.SearchLocationType;
import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.util.TimeHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.popuplogicmanager.ratemyapp.RateMyAppAnswer;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;

import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceBoolean;
import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceInt;
import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceLong;
import static ca.zalbezo.shared_pref.SharedPrefHelper.getPreferenceString;
import static ca.zalbezo.shared_pref.SharedPrefHelper.removePreference;
import static ca.zalbezo.shared_pref.SharedPrefHelper.storePreference;

/**
 * Shared preferences for use by the User application.
 */
public class UserAppSharedPref {

    /**
     * Every getter and store method in this class addresses this one file. Renaming it would leave
     * existing values behind under the old name.
     */
    public static final String PREFS_NAME = "ATPrefsFile";
    public static final String PREF_VALUATION_NAME_EN = "ValuationFormController_EN";
    public static final String PREF_VALUATION_NAME_FR = "ValuationFormController_FR";

    /**
     * These form a tri-state int encoding. UNKNOWN (-1) is the default returned when nothing has
     * been stored, which keeps "never chosen" distinct from an explicit FALSE (0). UNKNOWN also
     * serves as the long sentinel in storeRateMyAppFirstInstalledDate.
     */
    public static final int UNKNOWN = -1;
    public static final int FALSE = 0;
    public static final int TRUE = 1;

    private static final String fcmPushTokenKey = "fcmPushToken";
    private static final String vdpSectionStateKey = "vdpSectionState";
    private static final String vdpCarouselKey = "vdpCarousel";
    private static final String testDriveRewardSessionStartKey = "testDriveRewardSessionStart";
    private static final String vdpSwipedKey = "vdp_swiped";
    private static final String dataUsageReadKey = "data_usage_read";
    private static final String dataUsageWriteKey = "data_usage_write";

    /**
     * The strings are the keys stored on the device, so changing any text here makes existing
     * values unreadable. The three sell* keys are referenced in this class only by
     * clearPreSSOContactCache.
     */
    private static String emailSellerUserEmailKey = "emailSellerUserEmail";
    private static String emailSellerUserNameKey = "emailSellerUserName";
    private static String emailSellerUserPhoneKey = "emailSellerUserPhone";
    private static String userFirstNameKey = "userFirstName";
    private static String userLastNameKey = "userLastName";
    private static String sellFirstNameKey = "sellFirstName";
    private static String sellLastNameKey = "sellLastName";
    private static String sellPostalCodeKey = "sellPostcalCode";
    private static String lastReportAdTimeKey = "lastReportAdTime";
    private static String lastSearchCategoryKey = "lastSearchCategory";
    private static String lastSearchMakeKey = "lastSearchMake";
    private static String lastSearchModelKey = "lastSearchModel";
    private static String searchLocationKey = "searchLocation";
    private static String searchInFrenchKey = "searchInFrench";
    private static String rateMyAppAnswerKey = "rateMyAppAnswer";
    private static String rateMyAppSearchCountKey = "rateMyAppSearchCount";
    private static String rateMyAppInstallDateKey = "rateMyAppInstallDate";
    private static String rateMyAppLastShownKey = "rateMyAppLastShown";
    private static String lastNewsfeedParametersKey = "lastNewsfeedParameters";

    private static final String generatedUuidKey = "generatedUUID";

    private static final String lastUpdateAppReminderTimeKey = "lastUpdateAppReminderTime";
    private static final String updateAppReminderCountKey = "updateAppReminderCount";


    public static boolean storeFcmToken(final Context context, final String fcmToken) {
        return storePreference(context, PREFS_NAME, fcmPushTokenKey, fcmToken);
    }

    /**
     * Passes an explicit null default, so a missing token reads as null rather than some other
     * fallback.
     */
    public static @Nullable String getFcmToken(final Context context) {
        return getPreferenceString(context, PREFS_NAME, fcmPushTokenKey, null);
    }

    /**
     * Removes the key entirely, so getFcmToken returns null again afterwards.
     */
    public static boolean removeFcmToken(final Context context) {
        return removePreference(context, PREFS_NAME, fcmPushTokenKey);
    }

    public static boolean storeVdpSectionState(final Context context, final String json) {
        return storePreference(context, PREFS_NAME, vdpSectionStateKey, json);
    }

    public static @Nullable String getVdpSectionState(final Context context) {
        return getPreferenceString(context, PREFS_NAME, vdpSectionStateKey);
    }

    /**
     * Maps the boolean to TRUE (1) or FALSE (0). This lets getVdpCarouselSetting return UNKNOWN
     * (-1) when the user has never made a choice.
     */
    public static boolean storeVdpCarouselSetting(final Context context, final boolean isEnabled) {
        final int enabled = isEnabled ? TRUE : FALSE;
        return storePreference(context, PREFS_NAME, vdpCarouselKey, enabled);
    }

    /**
     * Returns -1 when never stored; otherwise it returns 0 or 1 as written by
     * storeVdpCarouselSetting.
     */
    public static int getVdpCarouselSetting(final Context context) {
        return getPreferenceInt(context, PREFS_NAME, vdpCarouselKey, UNKNOWN);
    }

    public static boolean storeTestDriveRewardSessionStart(final Context context,
                                                           final long timeStamp) {

        return storePreference(context, PREFS_NAME, testDriveRewardSessionStartKey, timeStamp);
    }

    /**
     * Reads 0 when no session start has been recorded.
     */
    public static long getTestDriveRewardSessionStart(final Context context) {
        return getPreferenceLong(context, PREFS_NAME, testDriveRewardSessionStartKey, 0);
    }

    /**
     * The getter and the store method use the same literal key, so both must change together. The
     * store method only ever writes true, and nothing in this class resets the key, so once it has
     * been set it stays true.
     */
    public static boolean getFirstRunAfterUpgradedTo622(final Context context) {
        return getPreferenceBoolean(context, PREFS_NAME, "firstRunAfterUpgradedTo622", false);
    }

    public static boolean storeFirstRunAfterUpgradedTo622(final Context context) {
        return storePreference(context, PREFS_NAME, "firstRunAfterUpgradedTo622", true);
    }

    /**
     * value.booleanValue() unboxes the argument, so passing a null Boolean throws a
     * NullPointerException before the write.
     */
    public static boolean storeVdpSwiped(final Context context, final Boolean value) {
            return storePreference(context, PREFS_NAME, vdpSwipedKey, value.booleanValue());
    }

    public static boolean wasVdpSwiped(final Context context){
        return getPreferenceBoolean(context, PREFS_NAME, vdpSwipedKey, false);
    }

    /** Whether a vehicle list should still reveal its row options once with a bounce. */
    public static boolean shouldRevealSearchResultOptions(final Context context, final boolean defaultValue) {
        // The caller's default applies only until storeShouldRevealSearchResultOptions has written
        // the key.
        return getPreferenceBoolean(context, PREFS_NAME, "shouldRevealSearchResultOptions", defaultValue);
    }

    public static boolean storeShouldRevealSearchResultOptions(final Context context, final boolean value) {
        return storePreference(context, PREFS_NAME, "shouldRevealSearchResultOptions", value);
    }

    /**
     * Stores the byte count exactly as given and replaces the previous total; no summing is done
     * here, so any accumulation is up to the caller. The same applies to the write counter below.
     */
    public static boolean storeDataUsageRead(final Context context, long bytes) {
        return storePreference(context, PREFS_NAME, dataUsageReadKey, bytes);
    }

    public static long getDataUsageRead(final Context context) {
        return getPreferenceLong(context, PREFS_NAME, dataUsageReadKey, 0);
    }

    public static boolean storeDataUsageWrite(final Context context, long bytes) {
        return storePreference(context, PREFS_NAME, dataUsageWriteKey, bytes);
    }

    public static long getDataUsageWrite(final Context context) {
        return getPreferenceLong(context, PREFS_NAME, dataUsageWriteKey, 0);
    }

    /**
     * Uses the application context, while the paired store method takes a Context. Both reach the
     * same PREFS_NAME file.
     */
    @Nullable
    public static String getEmailSellerUserEmail() {
        return getPreferenceString(ATApp.getApp(), PREFS_NAME, emailSellerUserEmailKey);
    }

    public static boolean storeEmailSellerUserEmail(final Context context, final String userEmail) {
        return storePreference(context, PREFS_NAME, emailSellerUserEmailKey, userEmail);
    }

    @Nullable
    public static String getEmailSellerUserName(final Context context) {
        return getPreferenceString(context, PREFS_NAME, emailSellerUserNameKey);
    }

    public static boolean storeEmailSellerUserName(final Context context,
                                                   final String userName) {
        return storePreference(context, PREFS_NAME, emailSellerUserNameKey, userName);
    }

    /**
     * The phone number uses the email-seller phone key, so clearPreSSOContactCache erases it along
     * with the email-seller fields.
     */
    @Nullable
    public static String getUserPhoneNumber(final Context context) {
        return getPreferenceString(context, PREFS_NAME, emailSellerUserPhoneKey);
    }

    public static boolean storeUserPhoneNumber(final Context context, final String number) {
        return storePreference(context, PREFS_NAME, emailSellerUserPhoneKey, number);
    }

    @Nullable
    public static String getUserFirstName(final Context context) {
        return getPreferenceString(context, PREFS_NAME, userFirstNameKey);
    }

    public static boolean storeUserFirstName(final Context context, final String firstName) {
        return storePreference(context, PREFS_NAME, userFirstNameKey, firstName);
    }

    @Nullable
    public static String getUserLastName(final Context context) {
        return getPreferenceString(context, PREFS_NAME, userLastNameKey);
    }

    public static boolean storeUserLastName(final Context context, final String lastName) {
        return storePreference(context, PREFS_NAME, userLastNameKey, lastName);
    }



    /**
     * The caller's default is returned when no report has ever been recorded.
     */
    public static long getLastReportAdTime(final Context context, final long defaultTime) {
        return getPreferenceLong(context, PREFS_NAME, lastReportAdTimeKey, defaultTime);
    }

    public static boolean storeLastReportAdTime(final Context context,
                                                final long lastReportAdTime) {
        return storePreference(context,
                               PREFS_NAME,
                               lastReportAdTimeKey,
                               lastReportAdTime);
    }

    @Nullable
    public static String getLastSearchCategory(final Context context) {
        return getPreferenceString(context, PREFS_NAME, lastSearchCategoryKey);
    }

    @Nullable
    public static String getLastSearchMake(final Context context) {
        return getPreferenceString(context, PREFS_NAME, lastSearchMakeKey);
    }

    @Nullable
    public static String getLastSearchModel(final Context context) {
        return getPreferenceString(context, PREFS_NAME, lastSearchModelKey);
    }

    /**
     * The && chain short-circuits. If the category write fails, make and model are not written; if
     * the make write fails, model is not written. The result is true only when all three succeed,
     * and a failure can leave earlier fields updated but later ones stale.
     * getCategory().toString() throws a NullPointerException if the category is null.
     */
    public static boolean setLastSearch(final Context context,
                                        final SearchParameters parameters) {
        return storePreference(context,
                               PREFS_NAME,
                               lastSearchCategoryKey,
                               parameters.getCategory().toString())
                && storePreference(context,
                                   PREFS_NAME,
                                   lastSearchMakeKey,
                                   parameters.getMake())
                && storePreference(context,
                                   PREFS_NAME,
                                   lastSearchModelKey,
                                   parameters.getModel());
    }

    /**
     * Returns null in two cases: when nothing is stored, and when the stored text no longer names
     * a SearchLocationType constant. In the second case valueOf throws, the exception is logged,
     * and null is returned.
     */
    @Nullable
    public static SearchLocationType getSearchLocation() {
        final String searchLocationTypeString =
                getPreferenceString(ATApp.getApp(), PREFS_NAME, searchLocationKey);
        if(null == searchLocationTypeString) {
            return null;
        }
        try {
            // Matches the name() string written by setSearchLocation, so the two round-trip.
            // Renaming an enum constant makes older stored values read as null.
            return SearchLocationType.valueOf(searchLocationTypeString);
        } catch (Exception e) {
            CrashlyticsHelper.logException(e);
            return null;
        }
    }

    /**
     * A null argument is passed through as a null string. What that does in storage is up to
     * storePreference, and its result is discarded here.
     */
    public static void setSearchLocation(final SearchLocationType searchLocationType) {
        final String searchLocationTypeString =
                null == searchLocationType ? null : searchLocationType.name();
        storePreference(ATApp.getApp(), PREFS_NAME, searchLocationKey, searchLocationTypeString);
    }

    public static boolean getSearchIsInFrench(final Context context) {
        // Until a value is stored, the default follows the current AndroidUtils.isFrench() result,
        // so it can change with the device language.
        return getPreferenceBoolean(context, PREFS_NAME, searchInFrenchKey, AndroidUtils.isFrench());
    }

    public static boolean storeSearchIsInFrench(final Context context, boolean isInFrench) {
        return storePreference(context, PREFS_NAME, searchInFrenchKey, isInFrench);
    }

    /**
     * An absent answer reads as 0 before fromInt converts it. clearRateMyAppLastAnswer also writes
     * FALSE (0), so a cleared answer and one never given look identical.
     */
    public static RateMyAppAnswer getRateMyAppLastAnswer(Context context) {
        return RateMyAppAnswer.Companion.fromInt(
                getPreferenceInt(
                        context,
                        PREFS_NAME,
                        rateMyAppAnswerKey,
                        0
                )
        );
    }

    public static boolean storeRateMyAppLastAnswer(Context context,
                                                   RateMyAppAnswer answer) {
        return storePreference(
                context,
                PREFS_NAME,
                rateMyAppAnswerKey,
                answer.getValue()
        );
    }

    public static boolean clearRateMyAppLastAnswer(Context context) {
        return storePreference(context, PREFS_NAME, rateMyAppAnswerKey, FALSE );
    }

    public static int getSearchCount(Context context) {
        return getPreferenceInt(
                context,
                PREFS_NAME,
                rateMyAppSearchCountKey,
                0
        );
    }

    /**
     * Reads, increments and writes in separate steps, with no lock. At Integer.MAX_VALUE it
     * returns true without writing, so the count saturates instead of wrapping to negative. For
     * example, a stored 5 becomes 6, and a missing count becomes 1.
     */
    public static boolean incrementSearchCountByOne(Context context) {
        int searchCount = getSearchCount(context);
        if (searchCount == Integer.MAX_VALUE) {
            return true;
        }
        searchCount += 1;
        return storePreference(
                context,
                PREFS_NAME,
                rateMyAppSearchCountKey,
                searchCount
        );
    }

    /**
     * When no date has been stored, this returns the current time, so elapsed time since install
     * reads as about zero until storeRateMyAppFirstInstalledDate has run.
     */
    public static long getRateMyAppFirstInstalledDate(Context context) {
        return getPreferenceLong(
                context,
                PREFS_NAME,
                rateMyAppInstallDateKey,
                TimeHelper.nowInMs()
        );
    }

    /**
     * Write-once: the key is read with UNKNOWN (-1) as the sentinel, and the current time is
     * stored only when the key is absent. Later calls keep the first date, and the store result is
     * ignored.
     */
    public static void storeRateMyAppFirstInstalledDate(Context context) {
        long storedDate = getPreferenceLong(
                context,
                PREFS_NAME,
                rateMyAppInstallDateKey,
                UNKNOWN
        );
        if (storedDate == UNKNOWN) {
            storePreference(
                    context,
                    PREFS_NAME,
                    rateMyAppInstallDateKey,
                    TimeHelper.nowInMs()
            );
        }
    }

    /**
     * An absent value defaults to System.currentTimeMillis(), so a prompt that has never been
     * shown reads as having just been shown. Note that the install-date getter uses
     * TimeHelper.nowInMs() instead.
     */
    public static long getRateMyAppLastShown(Context context) {
        return getPreferenceLong(
                context,
                PREFS_NAME,
                rateMyAppLastShownKey,
                System.currentTimeMillis()
        );
    }

    public static boolean storeRateMyAppLastShown(Context context, long dateInMs) {
        return storePreference(
                context,
                PREFS_NAME,
                rateMyAppLastShownKey,
                dateInMs
        );
    }

    @Nullable
    public static String getLastNewsfeedParameters(final Context context) {
        return getPreferenceString(context, PREFS_NAME, lastNewsfeedParametersKey);
    }

    public static boolean storeLastNewsfeedParameters(final Context context,
                                                      final String newsfeedParameters) {
        return storePreference(context,
                               PREFS_NAME,
                               lastNewsfeedParametersKey,
                               newsfeedParameters);
    }

    public static @Nullable String getGeneratedUUID(final Context context) {
        return getPreferenceString(context, PREFS_NAME, generatedUuidKey);
    }

    public static boolean storeGeneratedUUID(final Context context, final String generatedUUID) {
        return storePreference(context, PREFS_NAME, generatedUuidKey, generatedUUID);
    }

    /**
     * Returns -1L when no reminder time has been stored.
     */
    public static long getLastUpdateAppReminderTime(final Context context) {
        return getPreferenceLong(
                context,
                PREFS_NAME,
                lastUpdateAppReminderTimeKey,
                -1L
        );
    }

    public static boolean storeLastUpdateAppReminderTime(final Context context, final long timeInMillis) {
        return storePreference(context,
                               PREFS_NAME,
                               lastUpdateAppReminderTimeKey,
                               timeInMillis);
    }

    public static int getUpdateAppReminderCount(final Context context) {
        return getPreferenceInt(
                context,
                PREFS_NAME,
                updateAppReminderCountKey,
                0
        );
    }

    /**
     * Reads the count through getUpdateAppReminderCount, adds one and writes it back, so a missing
     * count becomes 1 and a stored 3 becomes 4. Unlike incrementSearchCountByOne, it has no cap
     * check.
     */
    public static boolean incrementUpdateAppReminderCountByOne(final Context context) {
        int previousCount = getUpdateAppReminderCount(context);
        previousCount += 1;
        return storePreference(context,
                               PREFS_NAME,
                               updateAppReminderCountKey,
                               previousCount);
    }

    /**
     * Removes eight contact keys: the three sell* keys, the three email-seller keys (including
     * phone) and the user's first and last names. The individual removal results are ignored. The
     * push token, search, rate-my-app and SSO JSON values are left untouched.
     */
    public static void clearPreSSOContactCache(final Context context) {
        removePreference(context, PREFS_NAME, sellFirstNameKey);
        removePreference(context, PREFS_NAME, sellLastNameKey);
        removePreference(context, PREFS_NAME, sellPostalCodeKey);
        removePreference(context, PREFS_NAME, emailSellerUserEmailKey);
        removePreference(context, PREFS_NAME, emailSellerUserNameKey);
        removePreference(context, PREFS_NAME, emailSellerUserPhoneKey);
        removePreference(context, PREFS_NAME, userFirstNameKey);
        removePreference(context, PREFS_NAME, userLastNameKey);
    }

    /** The signed-in legacy SSO user as SSODataManager stores it; "" when signed out. */
    public static String getSSOUserJsonString(final Context context) {
        return getPreferenceString(context, PREFS_NAME, "ssoUserJson", "");
    }

    public static boolean storeSSOUserJsonString(final Context context, final String json) {
        // Uses the same literal key as getSSOUserJsonString, so the two must change together.
        return storePreference(context, PREFS_NAME, "ssoUserJson", json);
    }

    /**
     * Writes under a literal key that no getter in this class reads.
     */
    public static boolean storeLastGarageUpdateTime(final Context context, final long epochMillis) {
        return storePreference(context, PREFS_NAME, "lastGarageUpdateTime", epochMillis);
    }
}
