package ca.zalbezo.userapp.model;

import android.net.Uri;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.BuildConfig;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.Config;
import ca.zalbezo.utils.CommonConst;

@SuppressWarnings("unused")
public class ATConst extends CommonConst {

    /**
     * These pixel sizes are read once, at class load, so ATApp must already be set up before
     * ATConst is first touched.
     */
    public static final int LIST_VIEW_EDIT_CONTAINER_WIDTH = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_list_view_edit_container_width);
    public static final int LIST_VIEW_OPTION_CONTAINER_WIDTH = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_list_view_option_container_width);
    public static final int LIST_VIEW_OPTION_WIDTH = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_list_view_option_width);
    /**
     * Minutes in a day (1440) unless the build config overrides the value.
     */
    public static final int NOTIFICATION_DAY_IN_MINUTES = Config.getBuildConfig("NotificationTimeSharePref", 1440);
    public static final long TEN_MINS_IN_MILLISEC = 10 * 60 * 1000;
    public static final String KEY_FEATURE_SPOTLIGHT = "FeatureSpotLight";

    public static String getATFAQUrl(){
        // Host comes from the build-configured server type, so each build flavour can point the
        // FAQ at a different server.
        return "https://" + Config.ServerType.getATHost(BuildConfig.AT_FAQ_URL_SERVER_TYPE) + "/general/info/AndroidFaq.aspx";
    }

    public static String getATForgotPasswordUrl(){
        return "https://" + Config.ServerType.getATHost(BuildConfig.AT_FORGOT_PASSWORD_URL_SERVER_TYPE) + "/Account/ForgotPassword/";
    }

    public static String getATTermsOfUseUrl(){
        // Any server type other than PRODUCTION falls back to the beta address.
        if(Config.ServerType.PRODUCTION.equals(BuildConfig.AT_TERMS_OF_USE_URL_SERVER_TYPE)) {
            return ATApp.getApp().getResources().getString(R.string.terms_and_conditions_address_prod);
        }else{
            return ATApp.getApp().getResources().getString(R.string.terms_and_conditions_address_beta);
        }
    }

    public static String getATPrivacyPolicyUrl(){
        if(Config.ServerType.PRODUCTION.equals(BuildConfig.AT_PRIVACY_POLICY_URL_SERVER_TYPE)) {
            return ATApp.getApp().getResources().getString(R.string.privacy_policy_address_prod);
        }else{
            return ATApp.getApp().getResources().getString(R.string.privacy_policy_address_beta);
        }
    }

    public static String getATShareAdUrl(int listingId, String makeModelName){
        // Built over plain http, unlike the FAQ and password URLs.
        String shareAdUrl = "http://" + Config.ServerType.getATHost(BuildConfig.SEARCH_SERVER_TYPE);
        String listingIdAndMakeModelName = listingId + "-" + makeModelName;
        // appendPath encodes the segment, so spaces or slashes in makeModelName are escaped rather
        // than splitting the path. Example: 123 and "Honda Civic" give /go/123-Honda%20Civic.
        Uri shareAdUri = Uri.parse(shareAdUrl)
                .buildUpon()
                .appendPath("go")
                .appendPath(listingIdAndMakeModelName)
                .build();
        return shareAdUri.toString();
    }

}
