/*
 * Constants shared across the package: server hosts, endpoint paths, preference keys, ad sizes,
 * modes, timeouts and day lengths in milliseconds.
 */
package com.amazon.device.ads;

import java.util.Arrays;
import java.util.List;

class DtbConstants {
    public static final String AD_TRACKING_KEY = "ad-tracking";
    /**
     * The literal matches S_HOST followed by API_PATH, but as a compile-time constant it does not
     * follow S_HOST if that field is reassigned.
     */
    public static final String API_HOST_PATH = "s.amazon-adsystem.com/api3";
    public static final String API_PATH = "/api3";
    public static final String CONFIG_PATH = "/msdk/getConfig";
    public static final String CONSENT_STRING_KEY = "IABConsent_ConsentString";
    public static final String GDPR_SUBJECT_KEY = "IABConsent_SubjectToGDPR";
    public static final String GENERATE_DID_PATH = "/generate_did";
    public static final String GPS_AVAILABLE_KEY = "gps-available";
    public static final String HTTPS_PREFIX = "https://";
    public static final String HTTP_PREFIX = "http://";
    public static final int LARGE_HEIGHT = 390;
    public static final int LARGE_WIDTH = 640;
    public static final String MADS_HOST = "mads.amazon-adsystem.com";
    /**
     * Has the same value as MODE_ONE, so either name selects mode 1.
     */
    public static final int MODE_DEFAULT = 1;
    public static final int MODE_ONE = 1;
    public static final int MODE_THREE = 3;
    public static final int MODE_TWO = 2;
    public static final String MOBILE_SOURCE_NAME = "amazonmobile";
    public static final String MSDK_ADS_PATH = "/e/msdk/ads";
    /**
     * 24 × 60 × 60 × 1000 = 86400000.
     */
    public static final long ONE_DAY_MILLIS = 86400000L;
    public static final String PING_PATH = "/ping";
    public static final String SDK_NAME = "Amazon DTB Ads API";
    public static final String SDK_USER_AGENT_PREFIX = "aps-android-";
    public static final String SDK_VERSION = "7.4.3";
    public static final String TARGET_VERSION_STRING = "13";
    /**
     * 30 × 86400000 = 2592000000, which is above the int maximum of 2147483647, so the L suffix is
     * needed.
     */
    public static final long THIRTY_DAYS_MILLIS = 2592000000L;
    /**
     * Equals TIMEOUT_MAX, so the default is already the cap.
     */
    public static final int TIMEOUT_DEFAULT = 9999;
    public static final int TIMEOUT_MAX = 9999;
    public static final long TWO_DAYS_MILLIS = 172800000L;
    public static final String UPDATE_DEV_INFO_PATH = "/update_dev_info";
    public static final String VSDK_ADS_PATH = "/e/vsdk/ads";
    public static final String WIFI_CONNECTION_TYPE = "Wifi";
    public static final int ZERO_INT = 0;
    public static final String ZERO_STRING = "0";
    /**
     * These three hosts are not final, so any code can reassign them at runtime, unlike the
     * constants above.
     */
    public static String AAX_US_HOST = "aax-us.amazon-adsystem.com";
    public static String AAX_HOST = "aax.amazon-adsystem.com";
    public static String S_HOST = "s.amazon-adsystem.com";
    /**
     * Arrays.asList returns a fixed-size list, so set works but add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<String> RESPONSE_KEYS = Arrays.asList("status", "errorCode", "instrPixelURL");

    /**
     * Every member is static, so an instance holds no state.
     */
    DtbConstants() {
    }
}
