/*
 * App-wide constants and web addresses built from the build configuration. The dimension and
 * notification fields are read through the application object when the class first loads, so the
 * app must be set up before any member here is used.
 */
package ca.zalbezo.userapp.model;

import android.net.Uri;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.modules.build_config.ConfigApi;
import ca.zalbezo.userapp.modules.build_config.ConfigProvider;
import ca.zalbezo.userapp.modules.build_config.ConfigSwapper;
import ca.zalbezo.utils.CommonConst;

@SuppressWarnings("unused")
public class ATConst extends CommonConst {

    public static final int LIST_VIEW_EDIT_CONTAINER_WIDTH = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_list_view_edit_container_width);
    public static final int LIST_VIEW_OPTION_CONTAINER_WIDTH = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_list_view_option_container_width);
    public static final int LIST_VIEW_OPTION_WIDTH = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_list_view_option_width);
    public static final int NOTIFICATION_DAY_IN_MINUTES = Config.INSTANCE.getNotificationTime();
    /**
     * 10 * 60 * 1000 = 600000 ms.
     */
    public static final long TEN_MINS_IN_MILLISEC = 10 * 60 * 1000;
    public static final String KEY_FEATURE_SPOTLIGHT = "FeatureSpotLight";

    public static String getATFAQUrl(){
        // Host follows the build environment, so each build flavour can point the FAQ at a
        // different server.
        return Config.WebViews.INSTANCE.getFaqUrl();
    }

    public static String getATForgotPasswordUrl(){
        // Built from the default host config over HTTPS, whereas the share link below uses the
        // swapped host config over plain HTTP.
        return "https://" + ConfigProvider.provideDefault(ConfigApi.ZalbezoHost).getUrl() + "/Account/ForgotPassword/";
    }

    public static String getATTermsOfUseUrl(){
        return Config.INSTANCE.getTermsOfUseUrl();
    }

    public static String getATPrivacyPolicyUrl(){
        return Config.INSTANCE.getPrivacyPolicyUrl();
    }

    public static String getATShareAdUrl(int listingId, String makeModelName){
        String shareAdUrl = "http://" + ConfigSwapper.get(ConfigApi.ZalbezoHost).getUrl();
        String listingIdAndMakeModelName = listingId + "-" + makeModelName;
        Uri shareAdUri = Uri.parse(shareAdUrl)
                .buildUpon()
                .appendPath("go")
                .appendPath(listingIdAndMakeModelName)
                .build();
        return shareAdUri.toString();
    }

}
