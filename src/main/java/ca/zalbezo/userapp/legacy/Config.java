/*
 * Works out which backend each part of the app talks to and exposes the resulting schemes, hosts
 * and URLs as constants. Each server area has a BuildConfig default, which a debuggable build may
 * override with a ServerType name stored in a dedicated shared preferences file. storeBuildConfig
 * writes those overrides and the getBuildConfig overloads read them back, falling back to the
 * default on non-debuggable builds, on missing values or on read errors. ServerType maps each
 * environment to hosts and paths, and the static fields are computed from it once, when the class
 * initializes. getDebugString summarizes the effective choices.
 */
package ca.zalbezo.userapp.legacy;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.shared_pref.SharedPrefHelper;
import ca.zalbezo.userapp.BuildConfig;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.util.SSOHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CommonConst;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.facebook.FacebookSdk;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.tagmanager.ContainerHolder;
import com.google.android.gms.tagmanager.TagManager;

/**
 * Place for static configurable variables
 */
public class Config {

    public static final String SHARE_PREF_APP_VERSION = "AppVersionSharePref";
    public static final int SHOULD_SHOW_DEBUG_COUNT = 5;

    public static final String SHARE_PREF_NOTIFICATION_TIME = "NotificationTimeSharePref";

    public static final int NOTIFICATION_LOCAL_ID = 500;
    public static final int NOTIFICATION_RANGE_UPLOAD_AD = 1000;
    public static final int NOTIFICATION_RANGE_VIEW_AD = 2000;

    /**
     * Name of the shared preferences file that holds every override written by storeBuildConfig
     * and read by the getBuildConfig overloads.
     */
    public static final String BUILD_PREFS_NAME = "BuildConfigPrefs";
    public static final String SHARE_PREF_SEARCH_SERVER_TYPE = "SearchServerTypeSharePref";
    public static final String SHARE_PREF_SELL_SERVER_TYPE = "SellServerTypeSharePref";
    public static final String SHARE_PREF_DEBUG_REMOTE_CONFIG_TEST = "RemoteConfigTestSharePref";
    public static final String SHARE_PREF_BANNER_AD_TEST = "BannerAdTestSharePref";
    public static final String SHARE_PREF_DEBUG_REMOTE_CONFIG_ID = "RemoteConfigIdSharePref";
    public static final String SHARE_PREF_NEWS_FEED_TEST = "NewsfeedTestSharePref";
    public static final String SHARE_PREF_POPUP_LOGIC_FIREBASE_SERVER_TYPE = "PopupLogicFirebaseServerTypeSharePref";
    public static final String SHARE_PREF_SPLASH_PLUS_TEST = "SplashPlusTestSharePref";

    /**
     * Resolved once, during class initialization, so an override stored later is not reflected in
     * these static final fields within the same process.
     */
    public static final String SEARCH_PROTOCOL = ServerType.getSearchProtocol(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE));
    /**
     * Uses the three-argument lookup: debuggable builds follow the search override or default,
     * while other builds use VDP_AD_SERVER_TYPE.
     */
    public static final String VDP_AD_PROTOCOL = ServerType.getVdpAdApiProtocol(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE, BuildConfig.VDP_AD_SERVER_TYPE));
    public static final String SELL_API_PROTOCOL = ServerType.getSellApiProtocol(getBuildConfig(Config.SHARE_PREF_SELL_SERVER_TYPE, BuildConfig.SELL_SERVER_TYPE));
    public static final String SELL_API_HOST = ServerType.getSellApiHost(getBuildConfig(Config.SHARE_PREF_SELL_SERVER_TYPE, BuildConfig.SELL_SERVER_TYPE));
    public static final String SELL_WEBVIEW_HOST = ServerType.getSellWebviewHost(getBuildConfig(Config.SHARE_PREF_SELL_SERVER_TYPE, BuildConfig.SELL_SERVER_TYPE));
    /**
     * Joins the sell protocol, "://", the sell webview host and the webview path, which already
     * carries its query string; each part comes from the same sell server type.
     */
    public static final String SELL_WEBVIEW_URL = SELL_API_PROTOCOL + "://" + SELL_WEBVIEW_HOST + ServerType.getSellWebView(getBuildConfig(Config.SHARE_PREF_SELL_SERVER_TYPE, BuildConfig.SELL_SERVER_TYPE));
    public static final String SEARCH_API_HOST = ServerType.getSearchUrl(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE));
    public static final String VDP_AD_API_HOST = ServerType.getMAPIHost(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE, BuildConfig.VDP_AD_SERVER_TYPE));
    public static final String ICO_API_HOST = ServerType.getICOHost(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE, BuildConfig.VDP_AD_SERVER_TYPE));
    public static final String POPUP_LOGIC_FIREBASE_API_HOST = ServerType.getPopupLogicFirebaseHost(getBuildConfig(Config.SHARE_PREF_POPUP_LOGIC_FIREBASE_SERVER_TYPE, BuildConfig.POPUP_LOGIC_FIREBASE));
    /**
     * Uses the two-argument lookup, so unlike VDP_AD_API_HOST it follows the search server type on
     * non-debuggable builds too, rather than switching to VDP_AD_SERVER_TYPE.
     */
    public static final String EMAIL_API_HOST = ServerType.getMAPIHost(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE));

    public static final String SEARCH_CACHE_BLOB_URL = ServerType.getSearchCacheUrl(getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE));

    /**
     * Deployment environments. The static methods map an environment to a scheme, host or path,
     * and return null for any environment their switch does not list.
     */
    public enum ServerType {
        PRODUCTION,
        STAGING,
        QA,
        CI_1,
        CI_2,
        DEVELOP,
        LOCALHOST;

        /**
         * Only LOCALHOST gets http; every other environment gets https. The two protocol methods
         * below apply the same rule.
         */
        public static String getSearchProtocol(ServerType type) {
            if (type.equals(ServerType.LOCALHOST)) {
                return "http";
            } else {
                return "https";
            }
        }

        public static String getVdpAdApiProtocol(ServerType type) {
            if (type.equals(ServerType.LOCALHOST)) {
                return "http";
            } else {
                return "https";
            }
        }

        public static String getSellApiProtocol(ServerType type) {
            if (type.equals(ServerType.LOCALHOST)) {
                return "http";
            } else {
                return "https";
            }
        }

        /**
         * LOCALHOST falls to the default branch and yields null. DEVELOP, QA, CI_1 and CI_2 share
         * one host, and STAGING and PRODUCTION share the other.
         */
        public static String getSearchUrl(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                    return "beta.mobile.carsite.example/webservices/mobileapi.svc";

                case STAGING:
                case PRODUCTION:
                    return "prod.mobile.carsite.example/webservices/mobileapi.svc";

                default:
                    return null;
            }
        }

        /**
         * Gives separate hosts to DEVELOP, the QA group, STAGING and PRODUCTION, and gives
         * LOCALHOST a host with a port.
         */
        public static String getMAPIHost(ServerType type) {
            switch (type) {
                case DEVELOP:
                    return "mktapi.develop.carsite.example";

                case CI_1:
                case CI_2:
                case QA:
                    return "mktapi.qa.carsite.example";

                case STAGING:
                    return "mktapi.staging.carsite.example";

                case PRODUCTION:
                    return "mktapi.carsite.example";

                case LOCALHOST:
                    return "localhost:8989";

                default:
                    return null;
            }
        }

        /**
         * Delegates to getMAPIHost for every environment except LOCALHOST, which returns null here
         * even though getMAPIHost has a LOCALHOST entry.
         */
        public static String getPopupLogicFirebaseHost(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                case STAGING:
                case PRODUCTION:
                    return getMAPIHost(type);

                default:
                    return null;
            }
        }

        /**
         * STAGING is grouped with the non-production environments on the beta host, so only
         * PRODUCTION gets the production host.
         */
        public static String getICOHost(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                case STAGING:
                    return "ico.beta.carsite.example/Ico";

                case PRODUCTION:
                    return "ico.carsite.example/Ico";

                default:
                    return null;
            }
        }

        /**
         * The fixed path and scheme combine with getSubprimeHost's result; neither depends on the
         * environment.
         */
        public static String getSubprimePath() {
            return "/Finance/Dealer/Finished";
        }

        public static String getSubprimeScheme() {
            return "https";
        }

        public static String getSubprimeHost(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                    return "finance.beta.carsite.example";

                case STAGING:
                case PRODUCTION:
                    return "finance.carsite.example";

                default:
                    return null;
            }
        }

        /**
         * Chooses between two host sets by calling AndroidUtils.isFrench() on each call, so the
         * same environment can yield different hosts as that check changes. LOCALHOST yields null
         * in both sets.
         */
        public static String getATHost(ServerType type) {
            if (AndroidUtils.isFrench()) {
                switch (type) {
                    case DEVELOP:
                    case QA:
                    case CI_1:
                    case CI_2:
                        return "beta.carsite-fr.example";

                    case STAGING:
                    case PRODUCTION:
                        return "www.carsite-fr.example";

                    default:
                        return null;
                }

            } else {
                switch (type) {
                    case DEVELOP:
                    case QA:
                    case CI_1:
                    case CI_2:
                        return "beta.carsite.example";

                    case STAGING:
                    case PRODUCTION:
                        return "www.carsite.example";

                    default:
                        return null;
                }
            }
        }

        /**
         * The four development and QA environments share the QA sell host; STAGING and PRODUCTION
         * share the other. getSellApiHost below splits the environments the same way.
         */
        public static String getSellWebviewHost(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                    return "sell-qa.carsite.example";
                case STAGING:
                case PRODUCTION:
                    return "sell.carsite.example";

                default:
                    return null;
            }
        }

        /**
         * Returns the same path for all six remote environments; LOCALHOST gets null.
         */
        public static String getSellWebView(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                case STAGING:
                case PRODUCTION:
                    return "/sell/create?utm_source=android-webview";

                default:
                    return null;
            }
        }

        public static String getSellApiHost(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                    return "sellapi-qa.carsite.example";
                case STAGING:
                case PRODUCTION:
                    return "sellapi.carsite.example";

                default:
                    return null;
            }
        }

        public static String getSearchCacheUrl(ServerType type) {
            switch (type) {
                case DEVELOP:
                case QA:
                case CI_1:
                case CI_2:
                case STAGING:
                case PRODUCTION:
                case LOCALHOST:
                    return "search-criteria-cache";

                default:
                    return null;
            }
        }
    }

    /**
     * Builds a newline-separated summary of the effective server choices. The lookups run at call
     * time, so they show the overrides stored now, even where the static fields were fixed earlier
     * with other values.
     */
    public static String getDebugString() {
        // A null result is shown below as "unknown".
        ServerType ssoFacebookAccountType = SSOHelper.getSSOFacebookAccountType(ATApp.getApp());

        StringBuilder builder = new StringBuilder();
        // getServerVersion is appended straight after the search type with no separator, so a QA
        // search type reads "qa1". AT-ShareAdURL reads BuildConfig.SEARCH_SERVER_TYPE directly and
        // ignores any override, and Crashlytics-Enabled is the negation of isInDevelopment.
        builder.append("OS: ").append(CommonConst.getFullOSVersion())
                .append("\nPackageName: ").append(ATApp.getApp().getApplicationContext().getPackageName())
                .append("\nAT-VDP: ").append(Config.getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE, BuildConfig.VDP_AD_SERVER_TYPE).name().toLowerCase())
                .append("\nAT-Search: ").append(Config.getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE).name().toLowerCase())
                .append(Config.getServerVersion())
                .append("\nAT-Sell: ").append(Config.getBuildConfig(Config.SHARE_PREF_SELL_SERVER_TYPE, BuildConfig.SELL_SERVER_TYPE).name().toLowerCase())
                .append("\nPopup-Logic-Firebase: ").append(Config.getBuildConfig(Config.SHARE_PREF_POPUP_LOGIC_FIREBASE_SERVER_TYPE, BuildConfig.POPUP_LOGIC_FIREBASE).name().toLowerCase())
                .append("\nAT-FAQ: ").append(BuildConfig.AT_FAQ_URL_SERVER_TYPE.name().toLowerCase())
                .append("\nAT-TermsOfUse: ").append(BuildConfig.AT_TERMS_OF_USE_URL_SERVER_TYPE.name().toLowerCase())
                .append("\nAT-PrivacyPolicy: ").append(BuildConfig.AT_PRIVACY_POLICY_URL_SERVER_TYPE.name().toLowerCase())
                .append("\nAT-ForgotPassword: ").append(BuildConfig.AT_FORGOT_PASSWORD_URL_SERVER_TYPE.name().toLowerCase())
                .append("\nAT-ShareAdURL: ").append(BuildConfig.SEARCH_SERVER_TYPE.name().toLowerCase())
                .append("\nSSO-Facebook: ").append(ssoFacebookAccountType != null ? ssoFacebookAccountType.name().toLowerCase() : "unknown").append("-SDK").append(FacebookSdk.getSdkVersion())
                .append("\nNewRelic: ").append(BuildConfig.NEW_RELIC_SERVER_TYPE.name().toLowerCase())
                .append("\nCrashlytics-Enabled: ").append(!ATApp.getApp().isInDevelopment());
        return builder.toString();
    }

    /**
     * Returns "1" only when the effective search server type is QA, and an empty string otherwise.
     * With enum constants, a compareTo result of 0 means the same constant.
     */
    public static String getServerVersion() {
        if (ServerType.QA.compareTo(Config.getBuildConfig(Config.SHARE_PREF_SEARCH_SERVER_TYPE, BuildConfig.SEARCH_SERVER_TYPE)) == 0) {
            return "" + 1;
        }
        return "";
    }

    /**
     * True when value differs from what getBuildConfig currently resolves for prefName. On
     * non-debuggable builds that is always defaultValue.
     */
    public static boolean hasBuildConfigChanged(String prefName, ServerType defaultValue, ServerType value) {
        return !value.equals(Config.getBuildConfig(prefName, defaultValue));
    }

    /**
     * Writes an override into BUILD_PREFS_NAME and returns the helper's result. Non-debuggable
     * builds skip the write but still return true.
     */
    public static boolean storeBuildConfig(String prefName, Object prefValue) {
        if (!ATApp.isManifestDebuggable()) {
            return true;
        }
        if (prefValue instanceof ServerType) {
            // A ServerType is stored by name(), which the ServerType getBuildConfig overload turns
            // back into a constant with valueOf.
            return SharedPrefHelper.storePreference(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, ((ServerType) prefValue).name());
        } else if (prefValue instanceof String) {
            return SharedPrefHelper.storePreference(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, (String) prefValue);
        } else if (prefValue instanceof Boolean) {
            return SharedPrefHelper.storePreference(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, (Boolean) prefValue);
        } else if (prefValue instanceof Integer) {
            return SharedPrefHelper.storePreference(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, (Integer) prefValue);
        } else if (prefValue instanceof Long) {
            return SharedPrefHelper.storePreference(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, (Long) prefValue);
        } else {
            if (ATLog.DEBUG_D_ON) {
                ATLog.e(ATLog.TAG, "Store Build Config Value Type not found:" + prefValue.getClass().getSimpleName());
            }
            return false;
        }
    }

    public static boolean clearBuildConfigSettings() {
        return SharedPrefHelper.clearPreference(ATApp.getApp(), Config.BUILD_PREFS_NAME);
    }

    /**
     * Resolves the override with the two-argument form, then keeps it only on debuggable builds
     * and otherwise returns prodValue. Example: with QA stored, a STAGING default and a PRODUCTION
     * prodValue, this gives QA when debuggable and PRODUCTION otherwise.
     */
    public static ServerType getBuildConfig(String prefName, ServerType defaultValue, ServerType prodValue) {
        ServerType value = getBuildConfig(prefName, defaultValue);
        if (ATApp.isManifestDebuggable()) {
            return value;
        }
        return prodValue;
    }

    /**
     * Reads the stored name only on debuggable builds. A missing or empty value gives
     * defaultValue. A name that matches no constant makes valueOf throw IllegalArgumentException,
     * which is caught and logged, and defaultValue is returned.
     */
    public static ServerType getBuildConfig(String prefName, ServerType defaultValue) {
        try {
            if (ATApp.isManifestDebuggable()) {
                String serverType = SharedPrefHelper.getPreferenceString(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName);
                return StringHelper.isNotEmpty(serverType) ? ServerType.valueOf(serverType) : defaultValue;
            }
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, e.getMessage(), false);
        }
        return defaultValue;
    }

    /**
     * The primitive and String overloads follow one pattern: on debuggable builds they read from
     * BUILD_PREFS_NAME with defaultValue as the helper's fallback; otherwise, or after any
     * exception, they return defaultValue directly.
     */
    public static boolean getBuildConfig(String prefName, boolean defaultValue) {
        try {
            if (ATApp.isManifestDebuggable()) {
                return SharedPrefHelper.getPreferenceBoolean(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, defaultValue);
            }
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, e.getMessage(), false);
        }
        return defaultValue;
    }

    public static int getBuildConfig(String prefName, int defaultValue) {
        try {
            if (ATApp.isManifestDebuggable()) {
                return SharedPrefHelper.getPreferenceInt(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, defaultValue);
            }
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, e.getMessage(), false);
        }
        return defaultValue;
    }

    public static long getBuildConfig(String prefName, long defaultValue) {
        try {
            if (ATApp.isManifestDebuggable()) {
                return SharedPrefHelper.getPreferenceLong(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, defaultValue);
            }
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, e.getMessage(), false);
        }
        return defaultValue;
    }

    public static String getBuildConfig(String prefName, String defaultValue) {
        try {
            if (ATApp.isManifestDebuggable()) {
                return SharedPrefHelper.getPreferenceString(ATApp.getApp(), Config.BUILD_PREFS_NAME, prefName, defaultValue);
            }
        } catch (Exception e) {
            TMGLog.eLogErrorAndCrashInDev(ATLog.TAG, e.getMessage(), false);
        }
        return defaultValue;
    }

    /**
     * Loads the Tag Manager container for BuildConfig.GTM_CONTAINER_ID_TYPE, preferring a fresh
     * copy and passing a bundled raw resource as the default container. PRODUCTION has its own
     * container, and DEVELOP, STAGING and QA share another. CI_1, CI_2 and LOCALHOST reach the
     * null return, so callers must handle null.
     */
    public static PendingResult<ContainerHolder> getGTMContainerHolder(TagManager tagManager) {
        switch (BuildConfig.GTM_CONTAINER_ID_TYPE) {
            case PRODUCTION:
                return tagManager.loadContainerPreferFresh("GTM-PLACEHOLDER-PROD", R.raw.gtm_prod_n94krb_v2);

            case DEVELOP:
            case STAGING:
            case QA:
                return tagManager.loadContainerPreferFresh("GTM-PLACEHOLDER-BETA", R.raw.gtm_beta_5xfbnt_v3);
        }
        return null;
    }
}
