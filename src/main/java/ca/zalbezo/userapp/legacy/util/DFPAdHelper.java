/*
 * Decides whether and where ad banners appear, picks the ad unit path for each screen by app
 * language and ad environment, and parses a remote-config string that maps category IDs to ad
 * kinds for search results. It also logs and reports ad load failures. All state is static and
 * shared across callers: per-session impression counts, a flag saying an ad click took the user
 * out of the app, and the last banner display times. initializeDFPHelper is meant to run at
 * session start: it clears the impression counts unless notifyAdLeftApplication was called since
 * the last initialize, in which case the counts survive once.
 */
package ca.zalbezo.userapp.legacy.util;

import android.graphics.Point;
import android.text.TextUtils;
import android.util.SparseArray;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum;
import ca.zalbezo.userapp.legacy.analytic.googletagmanager.GTMContainerHolderSingleton;
import ca.zalbezo.userapp.legacy.exceptions.AdRequestInternalErrorException;
import ca.zalbezo.userapp.legacy.exceptions.AdRequestInvalidRequestException;
import ca.zalbezo.userapp.legacy.exceptions.AdRequestNetworkErrorException;
import ca.zalbezo.userapp.legacy.exceptions.AdRequestNoFillException;
import ca.zalbezo.userapp.legacy.exceptions.AdRequestUnknownException;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.NewsFeedParameter;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.modules.build_config.Environment;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;

import java.util.Arrays;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Helper functions related to deciding if and when to show DFP Ads
 */
public class DFPAdHelper {

    /**
     * Ad type IDs are the values 1, 2 and 4, and parseNationalBannerConfigEntry compares them by
     * equality, so a combined value such as 3 matches none of them and is dropped.
     */
    public static final int AD_TYPE_NEWSFEED = 1;
    public static final int AD_TYPE_BANNER_AD = 1 << 1;
    public static final int AD_TYPE_SRP_LARGE_BANNER_AD = 1 << 2;

    public static final String LOG_TAG_BANNER_AD = "BannerAd";
    public static final String LOG_TAG_NEWSFEED_AD = "NewsfeedAd";
    public static final String LOG_TAG_VDP_GALLERY = "VdpGallery";
    public static final String LOG_TAG_SPLASH_PLUS = "SplashPlusAd";

    private static final String LOG_TAG_DFP_HELPER = "DFPAdHelper";

    private static final String AD_UNIT_EN_TEST = "/8544/zalbeZoMobileApp_TEST";
    private static final String AD_UNIT_FR_TEST = "/8544/autoHEBDOMobileApp_TEST";

    private static final String AD_UNIT_EN = "/8544/autoTRADERMobileApp";
    private static final String AD_UNIT_FR = "/8544/autoHEBDOMobileApp";

    public static final String BANNER_AD_UNIT_SEARCH_EN = "/8544/autoTRADERMobileApp/HomePage";
    public static final String BANNER_AD_UNIT_SEARCH_FR = "/8544/autoHEBDOMobileApp/HomePage";
    public static final String BANNER_AD_UNIT_RESULT_EN = "/8544/autoTRADERMobileApp/Results";
    public static final String BANNER_AD_UNIT_RESULT_FR = "/8544/autoHEBDOMobileApp/Results";
    public static final String BANNER_AD_UNIT_DETAIL_EN = "/8544/autoTRADERMobileApp/Details";
    public static final String BANNER_AD_UNIT_DEALER_PAGE_EN = "/8544/autoTRADERMobileApp/Dealer";
    public static final String BANNER_AD_UNIT_LANDING_PAGE_EN = "/8544/autoTRADERMobileApp/HomePage";

    public static final String CONTENT_URL_HOME_EN = "http://www.zalbezo.ca/";
    public static final String CONTENT_URL_HOME_FR = "http://www.autohebdo.net/";

    public static final String CONTENT_URL_SEARCH_EN = "http://www.zalbezo.ca/";
    public static final String CONTENT_URL_SEARCH_FR = "http://www.autohebdo.net/";

    /**
     * hasLargeDisplay needs the display to be strictly larger than these in both dimensions, so a
     * 320x480 display counts as small because its width is not greater than 320.
     */
    private static final int QVGA_WIDTH = 320;
    private static final int QVGA_HEIGHT = 240;

    private static final String PATH_HOME_PAGE = "/HomePage";
    private static final String PATH_RESULTS = "/Results";
    private static final String PATH_DETAILS = "/Details";
    private static final String PATH_DEALER = "/Dealer";
    private static final String PATH_SEARCH_PAGE = "/HomePage";

    private static final String AD_UNIT_FR_DETAILS = "/8544/autoHEBDOMobileApp/Details";
    private static final String AD_UNIT_FR_DEALER = "/8544/autoHEBDOMobileApp/Dealer";
    private static final String AD_UNIT_FR_HOME_PAGE = "/8544/autoHEBDOMobileApp/HomePage";

    private static final String AD_UNIT_FR_TEST_HOME_PAGE = "/8544/autoHEBDOMobileApp_TEST/HomePage";
    private static final String AD_UNIT_FR_TEST_RESULTS = "/8544/autoHEBDOMobileApp_TEST/Results";
    private static final String AD_UNIT_FR_TEST_DETAILS = "/8544/autoHEBDOMobileApp_TEST/Details";
    private static final String AD_UNIT_FR_TEST_DEALER = "/8544/autoHEBDOMobileApp_TEST/Dealer";
    private static final String AD_UNIT_FR_TEST_LANDING_PAGE = "/8544/autoHEBDOMobileApp_TEST/HomePage";

    private static final String AD_UNIT_EN_TEST_HOME_PAGE = "/8544/zalbeZoMobileApp_TEST/HomePage";
    private static final String AD_UNIT_EN_TEST_RESULTS = "/8544/zalbeZoMobileApp_TEST/Results";
    private static final String AD_UNIT_EN_TEST_DETAILS = "/8544/zalbeZoMobileApp_TEST/Details";
    private static final String AD_UNIT_EN_TEST_DEALER = "/8544/zalbeZoMobileApp_TEST/Dealer";
    private static final String AD_UNIT_EN_TEST_LANDING_PAGE = "/8544/zalbeZoMobileApp_TEST/HomePage";

    /**
     * The single 300x250 size offered on the search results screen, through
     * getSrpLargeBannerAdSizes and getBannerAdSize.
     */
    public static final int SRP_LARGE_BANNER_AD_WIDTH = 300;
    public static final int SRP_LARGE_BANNER_AD_HEIGHT = 250;
    /**
     * The single 320x51 size returned by getDEACBannerAdSizes.
     */
    public static final int SRP_DEAC_AD_WIDTH = 320;
    public static final int SRP_DEAC_AD_HEIGHT = 51;
    public static final int LANDING_PROMO_AD_WIDTH = 300;
    public static final int LANDING_PROMO_AD_HEIGHT = 250;

    @NonNull
    public static final String NEWSFEED_AD_UNIT_ANDROID_EN = "/8544/autoTRADERMobileApp";
    @NonNull
    public static final String NEWSFEED_AD_UNIT_ANDROID_EN_TEST = "/8544/zalbeZoMobileApp_TEST";
    @NonNull
    public static final String NEWSFEED_AD_UNIT_ANDROID_FR = "/8544/autoHEBDOMobileApp";
    @NonNull
    public static final String NEWSFEED_AD_UNIT_ANDROID_FR_TEST = "/8544/autoHEBDOMobileApp_TEST";

    /**
     * HashMap to track the number of times each type of Ad has been displayed during this session
     */
    private static HashMap<String, Integer> impressionCounts = new HashMap<>();
    private static long vdpBannerDisplayedTime;
    private static long sepBannerDisplayedTime;

    /**
     * Set by notifyAdLeftApplication and cleared by the next initializeDFPHelper, which then keeps
     * the impression counts for that one call.
     */
    private static boolean adLeftApplication = false;

    /**
     * UNKNOWN is treated as an error: getBannerAdUnitString logs it and falls back to the home
     * page unit, and shouldShowBannerAd logs it and returns false.
     */
    public enum BannerAdLocation {
        SEARCH_SCREEN,
        SEARCH_RESULT_SCREEN,
        AD_DETAIL_SCREEN,
        DEALER_PAGE_SCREEN,
        LANDING_PAGE_SCREEN,
        UNKNOWN
    }

    /**
     * Parses one "cls4ID:adTypeID" pair and adds it to results; for example, "12:2" puts BannerAd
     * under key 12 and "15:4" puts LargeBannerAd under key 15.
     */
    private static void parseNationalBannerConfigEntry(final SparseArray<VehicleCategory> results, final
    String[] nationalBannerConfigArray) {
        // An entry such as "12" or "12:2:3" splits into a count other than two, so it is logged
        // and skipped, and results stays unchanged.
        if (results == null || nationalBannerConfigArray == null || nationalBannerConfigArray.length != 2) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "getNationalBannerNewsfeedSRPConfig invalid config string.", true);
            return;
        }

        try {
            // A part that is not a number throws NumberFormatException, which the catch below
            // logs, so one bad entry skips only itself and later entries are still parsed.
            final int cls4ID = Integer.valueOf(nationalBannerConfigArray[0]);
            final int adTypeID = Integer.valueOf(nationalBannerConfigArray[1]);
            // A later entry with the same cls4ID overwrites the earlier one in the SparseArray,
            // and an adTypeID other than 1, 2 or 4 is ignored without logging.
            if (adTypeID == AD_TYPE_NEWSFEED) {
                results.put(cls4ID, VehicleCategory.NewsFeedAd);
            } else if (adTypeID == AD_TYPE_BANNER_AD) {
                results.put(cls4ID, VehicleCategory.BannerAd);
            } else if (adTypeID == AD_TYPE_SRP_LARGE_BANNER_AD) {
                results.put(cls4ID, VehicleCategory.LargeBannerAd);
            }
        } catch (final Exception e) {
            TMGLog.eLogErrorAndCrashInDev("at_data", "getNationalBannerNewsfeedSRPConfig " + e.getMessage(), true);
        }
    }

    /**
     * Increments the impression count for the given key and returns the new count
     */
    public static int addImpressionCount(final String key) {
        // A key seen for the first time starts at zero, so three calls with the same key return 1,
        // 2 and 3.
        Integer count = impressionCounts.get(key);
        if (count == null) {
            count = 0;
        }
        impressionCounts.put(key, ++count);
        return count;
    }

    private static boolean hasLargeDisplay() {
        // Measured through the application context, so this does not depend on any activity being
        // present.
        Point size = AndroidUtils.getDisplaySizeInPoint(ATApp.getApp());
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("util", "displaySizeInPoint.x:" + size.x + " QVGA_WIDTH:" + QVGA_WIDTH + " && " + "displaySizeInPoint.y:" + size
                    .y
                    + " QVGA_HEIGHT:" + QVGA_HEIGHT);
        }
        return size.x > QVGA_WIDTH && size.y > QVGA_HEIGHT;
    }

    @Deprecated(since = "2024-04-10")
    private static boolean isBannerLocationEnabled(BannerAdLocation bannerAdLocation) {
        // Returns true for every location, so search and ad detail banners depend only on the
        // display size check in shouldShowBannerAd.
        return true;
    }

    public static void clearImpressionCount() {
        impressionCounts.clear();
    }

    /**
     * Joins the parts with "|", trimming each part only while the key built so far is empty;
     * createKey(" a ", "b ") gives "a|b ", and createKey(" ", "x") gives "x" with no separator
     * because the first part trimmed to empty. No arguments gives an empty string.
     */
    public static String createKey(final String... stringKeys) {
        String key = "";
        for (String stringKey : stringKeys) {
            if (TextUtils.isEmpty(key)) {
                key += stringKey.trim();
            } else {
                key += "|" + stringKey;
            }
        }
        return key;
    }

    /**
     * The splash-plus environment chooses the unit: Qa gives the TEST unit for the current
     * language, and any other environment gives the production unit.
     */
    public static String getAdUnitString() {
        Environment splashPlusEnvironment = Config.AdEnvironments.INSTANCE.getSplashPlus();
        final String splashPlusAdUnit;
        if (splashPlusEnvironment == Environment.Qa) {
            splashPlusAdUnit = AndroidUtils.isFrench() ? AD_UNIT_FR_TEST : AD_UNIT_EN_TEST;
        } else {
            splashPlusAdUnit = AndroidUtils.isFrench() ? AD_UNIT_FR : AD_UNIT_EN;
        }
        return splashPlusAdUnit;
    }

    /**
     * Builds a multi-line summary for debugging. It calls shouldShowBannerAd, which reads the
     * remote config and measures the display, so its output reflects current state rather than
     * cached values.
     */
    public static String getBannerAdDebugString() {
        Environment bannerEnvironment = Config.AdEnvironments.INSTANCE.getBanner();
        return "BannerAd Enabled for: " + (bannerEnvironment == Environment.Qa ? "TEST" : "PROD") + "\nSearch banner GTM frequency: " + GTMContainerHolderSingleton
                .getStringValue
                        ("NationalAdsSearchPageInterval") + "\n" + " Search banner ad: " + (shouldShowBannerAd(BannerAdLocation
                .SEARCH_SCREEN) ? "SHOW" : "HIDE") + "\n" + getBannerAdUnitString(
                BannerAdLocation.SEARCH_SCREEN) + "\nAd Detail banner GTM frequency: " + GTMContainerHolderSingleton
                .getStringValue
                        ("NationalAdsDetailPageInterval") + "\n" + " Ad Detail banner ad: " + (shouldShowBannerAd(BannerAdLocation
                .AD_DETAIL_SCREEN) ? "SHOW" : "HIDE") + "\n" + getBannerAdUnitString(
                BannerAdLocation.AD_DETAIL_SCREEN) + "\nSearch Result banner ad: " + (shouldShowBannerAd
                (BannerAdLocation.SEARCH_RESULT_SCREEN) ? "SHOW" : "HIDE") + "\n" + getBannerAdUnitString
                (BannerAdLocation.SEARCH_RESULT_SCREEN) + "\nBannerAdSizes SearchScreen: " + Arrays.toString
                (getBannerAdSize(BannerAdLocation.SEARCH_RESULT_SCREEN)) + "\nBannerAdSizes Other: " + Arrays.toString
                (getBannerAdSize(BannerAdLocation.UNKNOWN)) + "\nSrpLargeBannerAdSizes: " + Arrays.toString
                (getSrpLargeBannerAdSizes());
    }

    /**
     * Search result screen uses the large banner sizes; every other location uses the standard banner sizes
     */
    public static AdSize[] getBannerAdSize(final BannerAdLocation bannerAdLocation) {
        // Each call builds a new array, so callers can change the returned sizes without affecting
        // later calls.
        if (bannerAdLocation == BannerAdLocation.SEARCH_RESULT_SCREEN) {//use Large size
            return getSrpLargeBannerAdSizes();
        } else {
            // Standard banner sizes: the library's BANNER size plus a 300x50 size, so the request
            // can be filled by either.
            return new AdSize[]{
                    AdSize.BANNER,
                    new AdSize(300, 50)
            };
        }
    }

    /**
     * The banner environment chooses between the TEST and production unit paths, and
     * AndroidUtils.isFrench() chooses between the French and English units for each location.
     */
    public static String getBannerAdUnitString(final BannerAdLocation bannerAdLocation) {
        Environment environment = Config.AdEnvironments.INSTANCE.getBanner();
        if (environment == Environment.Qa) {
            switch (bannerAdLocation) {
                case SEARCH_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_TEST_HOME_PAGE : AD_UNIT_EN_TEST_HOME_PAGE;
                case SEARCH_RESULT_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_TEST_RESULTS : AD_UNIT_EN_TEST_RESULTS;
                case AD_DETAIL_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_TEST_DETAILS : AD_UNIT_EN_TEST_DETAILS;
                case DEALER_PAGE_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_TEST_DEALER : AD_UNIT_EN_TEST_DEALER;
                case LANDING_PAGE_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_TEST_LANDING_PAGE : AD_UNIT_EN_TEST_LANDING_PAGE;
                case UNKNOWN:
                default:
                    // An unknown location is logged as an error, and the home page unit is still
                    // returned so the caller always gets a usable path.
                    TMGLog.eLogErrorAndCrashInDev("BannerAd", "Unknown Banner AdUnitString", true);
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_TEST_HOME_PAGE : AD_UNIT_EN_TEST_HOME_PAGE;
            }
        } else {
            switch (bannerAdLocation) {
                case SEARCH_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_HOME_PAGE : BANNER_AD_UNIT_SEARCH_EN;
                case SEARCH_RESULT_SCREEN:
                    // This concatenation produces "/8544/autoHEBDOMobileApp/Results", the same
                    // text as BANNER_AD_UNIT_RESULT_FR.
                    return AndroidUtils.isFrench() ? AD_UNIT_FR + PATH_RESULTS : BANNER_AD_UNIT_RESULT_EN;
                case AD_DETAIL_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_DETAILS : BANNER_AD_UNIT_DETAIL_EN;
                case DEALER_PAGE_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_DEALER : BANNER_AD_UNIT_DEALER_PAGE_EN;
                case LANDING_PAGE_SCREEN:
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_HOME_PAGE : BANNER_AD_UNIT_LANDING_PAGE_EN;
                case UNKNOWN:
                default:
                    // Same fallback as the Qa branch, to the production home page unit.
                    TMGLog.eLogErrorAndCrashInDev("BannerAd", "Unknown Banner AdUnitString", true);
                    return AndroidUtils.isFrench() ? AD_UNIT_FR_HOME_PAGE : BANNER_AD_UNIT_SEARCH_EN;
            }
        }
    }

    @NonNull
    public static AdSize[] getDEACBannerAdSizes() {
        return new AdSize[]{
                new AdSize(SRP_DEAC_AD_WIDTH, SRP_DEAC_AD_HEIGHT),
        };
    }

    /**
     * Reads the remote-config string and parses it again on every call, so config changes show up
     * without restarting, at the cost of repeated parsing.
     */
    public static SparseArray<VehicleCategory> getNationalBannerNewsfeedSRPConfig() {
        return parseNationalBannerNewsfeedSRPConfig(FirebaseConfigEnum.SRPAdMobConfig.getString());
    }

    public static String getNewsfeedDebugString() {
        return "Enabled: " + MobileClientSettings.isNewsFeedEnabled() + "\nAdUnit: " + NewsFeedParameter.getNewsFeedAdUnitPath
                () + "\nLast NewsFeed Parameters:\n" + NewsFeedParameter.getLastNewsFeedParameters();
    }

    @NonNull
    public static AdSize[] getSrpLargeBannerAdSizes() {
        return new AdSize[]{
                new AdSize(SRP_LARGE_BANNER_AD_WIDTH, SRP_LARGE_BANNER_AD_HEIGHT),
        };
    }

    /**
     * Maps the ad error code to a readable message and a matching exception type, logs the message
     * verbosely when that level is on, and reports every failure to Crashlytics, no-fill responses
     * included.
     */
    public static void handleOnAdFailedToLoad(final String tag, @NonNull AdError adError) {
        // Called when the ad fails to load; logs the error and reports it
        String errorString = "onAdFailedToLoad (" + adError + ") ";

        final Exception exception;
        switch (adError.getCode()) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorString += "ERROR_CODE_INTERNAL_ERROR: Something happened internally; for instance, an invalid response was received from the ad server.";
                exception = new AdRequestInternalErrorException();
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorString += "ERROR_CODE_INVALID_REQUEST: The ad request was invalid; for instance, the ad unit ID was incorrect.";
                exception = new AdRequestInvalidRequestException();
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorString += "ERROR_CODE_NETWORK_ERROR: The ad request was unsuccessful due to network connectivity.";
                exception = new AdRequestNetworkErrorException();
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorString += "ERROR_CODE_NO_FILL: The ad request was successful, but no ad was returned due to lack of ad inventory.";
                exception = new AdRequestNoFillException();
                break;
            default:
                errorString += "Unknown error code: " + adError;
                exception = new AdRequestUnknownException();
                break;
        }

        if (ATLog.DEBUG_V_ON) {
            ATLog.v(tag, errorString);
        }

        // The exception is created without being thrown; it only lets Crashlytics group reports by
        // failure kind.
        CrashlyticsHelper.logError(errorString, exception);
    }

    /**
     * Runs at session start. If an ad click took the user out of the app, the counts are kept and
     * the flag is reset, so a second call without a new notification clears them.
     */
    public static void initializeDFPHelper() {
        if (impressionCounts == null) {
            impressionCounts = new HashMap<>();
        } else if (adLeftApplication) {
            adLeftApplication = false;
        } else {
            impressionCounts.clear();
        }
    }

    /**
     * Call when an ad opens something outside the app, so the next initializeDFPHelper does not
     * reset the impression counts.
     */
    public static void notifyAdLeftApplication() {
        adLeftApplication = true;
    }

    @NonNull
    public static SparseArray<VehicleCategory> parseNationalBannerNewsfeedSRPConfig(final String seach_srp_banner_cls4_list) {
        final SparseArray<VehicleCategory> results = new SparseArray<>();
        if (StringHelper.isNotEmpty(seach_srp_banner_cls4_list)) {
            // split takes a regular expression, and an unquoted "|" matches the empty string,
            // which would split the text between every character.
            final String PIPE_PATTERN = Pattern.quote("|");
            try {
                final String[] nationalBannerConfig = seach_srp_banner_cls4_list.trim().split(PIPE_PATTERN);
                for (String line : nationalBannerConfig) {
                    parseNationalBannerConfigEntry(results, line.trim().split(":"));
                }
            } catch (final Exception e) {
                // Catches any failure that escapes per-entry parsing; entries added before the
                // failure stay in the returned results.
                TMGLog.eLogErrorAndCrashInDev("at_data", "getNationalBannerNewsfeedSRPConfig " + e.getMessage(), true);
            }
        }
        return results;
    }

    /**
     * The setters are synchronized on the class, so writes to the display times from different
     * threads do not interleave with their logging.
     */
    public static synchronized void setSEPNationalBannerDisplayedTime(final long sepBannerDisplayedTime) {
        DFPAdHelper.sepBannerDisplayedTime = sepBannerDisplayedTime;
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("Banner", "setSEPNationalBannerDisplayedTime " + sepBannerDisplayedTime);
        }
    }

    public static synchronized void setVDPNationalBannerDisplayedTime(final long vdpBannerDisplayedTime) {
        DFPAdHelper.vdpBannerDisplayedTime = vdpBannerDisplayedTime;
        if (ATLog.DEBUG_V_ON) {
            ATLog.v("Banner", "sLastVDPBannerDisplayedTimeMS " + DFPAdHelper.vdpBannerDisplayedTime);
        }
    }

    /**
     * Banner is enabled for
     * - Search screen
     * - Ad Detail screen
     * - SRP, when the national banner SRP config has entries
     *
     * @param bannerAdLocation where the banner would be shown
     * @return true if should show banner, else false
     */
    public static boolean shouldShowBannerAd(final BannerAdLocation bannerAdLocation) {
        //banners are only shown on displays larger than QVGA
        if (!hasLargeDisplay()) {
            // Banners are skipped on QVGA-sized displays whatever the location, before any
            // location or config check runs.
            return false;
        }

        switch (bannerAdLocation) {
            case AD_DETAIL_SCREEN:
            case SEARCH_SCREEN:
                // isBannerLocationEnabled always returns true, so these two locations show a
                // banner whenever the display is large enough.
                return isBannerLocationEnabled(bannerAdLocation);
            case SEARCH_RESULT_SCREEN:
                // Search results show a banner only when the remote config has at least one valid
                // entry, whatever ad types those entries name.
                return getNationalBannerNewsfeedSRPConfig().size() > 0;
            case UNKNOWN:
            // DEALER_PAGE_SCREEN and LANDING_PAGE_SCREEN also reach this branch, so they are
            // logged as unknown and never show a banner, even though getBannerAdUnitString has
            // units for them.
            default:
                TMGLog.eLogErrorAndCrashInDev(LOG_TAG_BANNER_AD, "shouldShowBannerAd Unkown bannerAdLocation", true);
                return false;
        }
    }
}
