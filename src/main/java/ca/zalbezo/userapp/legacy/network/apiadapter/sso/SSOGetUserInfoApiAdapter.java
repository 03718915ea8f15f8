/*
 * Retrieves the signed-in user's data from the GetUser path and applies it locally. processResult
 * works in a fixed order. Unless only account info was requested, it first fetches and stores the
 * items listed under the user's email. It then hands the returned UserInfo object to
 * ApiSSOUserProcessor for storage, and if that succeeds and the profile's language differs from
 * the device language, it sends the profile to the server on a background thread. The
 * OmitUserGarage request field mirrors sendUserAccountInfoOnly, so set that flag before the call.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import android.content.Context;

import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.legacy.network.apiadapter.MobileApiCaller;
import ca.zalbezo.userapp.legacy.network.apiadapter.helper.ApiSSOUserProcessor;
import ca.zalbezo.userapp.legacy.network.apiadapter.sell.GetSellItemsAdAdapter;
import ca.zalbezo.userapp.model.sso.SSOAccountProfile;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import org.json.JSONException;
import org.json.JSONObject;

public class SSOGetUserInfoApiAdapter extends BaseSearchApiAdapter {
    private static final boolean debugMode = false;
    public static final String PATH_GET_USER_DATA = "GetUser";
    public static final String USER_INFO_SEND = "userInfo";
    public static final String USER_INFO_RCV = "UserInfo";
    public static final String USERNAME = "Username";
    public static final String GARAGE = "Garage";
    public static final String OMIT_USER_GARAGE = "OmitUserGarage";

    /**
     * Controls the OmitUserGarage request field and also whether processResult fetches the sell
     * items; the default false requests the full data and runs the item fetch.
     */
    private boolean sendUserAccountInfoOnly = false;
    /**
     * Passed to the processor when the user is stored.
     */
    private Context context;
    private int savedVehicleNum = 0;

    public SSOGetUserInfoApiAdapter(Context context) {
        super();
        this.context = context;
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        SSOUser user = SSODataManager.getSSOUser();

        JSONObject userInfo = user.getUserInfoObject("Token", constructTokenData());
        userInfo.put(OMIT_USER_GARAGE, sendUserAccountInfoOnly);

        JSONObject param = new JSONObject();
        param.put(USER_INFO_SEND, userInfo);

        return param;
    }

    @Override
    public String getAPIPath() {
        return PATH_GET_USER_DATA;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    public void setSendUserAccountInfoOnly(boolean value) {
        sendUserAccountInfoOnly = value;
    }

    public boolean getSendUserAccountInfoOnly() {
        return sendUserAccountInfoOnly;
    }

    public int getSavedVehicleNum() {
        // Must check if API failed.
        if (failed()) {
            throw new RuntimeException("You should check if this API failed before call getSavedVehicleNum");
        }

        return savedVehicleNum;
    }

    @Override
    public boolean processResult(JSONObject jsonObject) {
        // optJSONObject yields null when UserInfo is absent, and the next line dereferences the
        // result, so the response must contain that object.
        JSONObject userInfo = jsonObject.optJSONObject(USER_INFO_RCV);

        JSONObject garage = userInfo.optJSONObject(GARAGE);

        if (!sendUserAccountInfoOnly) {
            if (ATLog.DEBUG_D_ON) ATLog.d("at_sso", "---GetUserInfo: Items Am Selling for New Sell---");

            SSOUser ssoUser = SSODataManager.getSSOUser();
            if (ssoUser.getAccountProfile() != null
                    && StringHelper.isNotEmpty(ssoUser.getEmail())) {
                // Runs only when a profile exists and the email is non-empty; its outcome has no
                // effect on the value this method returns.
                GetSellItemsAdAdapter sellItemsAdAdapter = new GetSellItemsAdAdapter(ssoUser.getEmail());
                sellItemsAdAdapter.callApi();
                sellItemsAdAdapter.storeData();
            }
        }

        if (ATLog.DEBUG_D_ON) ATLog.d("at_sso", "---GetUserInfo: SSO User---");
        boolean result = storeSSOUser(userInfo);

        if (result) {
            SSOUser ssoUser = SSODataManager.getSSOUser();
            // An update is sent only when a profile exists and its language code differs from the
            // device's; equal codes or a null profile do nothing.
            if (ssoUser.getAccountProfile() != null
                    && !SSOAccountProfile.getDeviceLanguageCode().equals(ssoUser.getAccountProfile().getLanguageCode())) {
                if (ATLog.DEBUG_V_ON) ATLog.v("lang",
                        "need to change lang " + ssoUser.getAccountProfile().getLanguageCode() + " VS " +SSOAccountProfile.getDeviceLanguageCode());
                updateAccountProfile(ssoUser);
            }
        }

        return result;
    }

    /**
     * Sends the profile on a new thread so processResult returns without waiting; failures and
     * exceptions are only logged and reported, never passed back to the caller.
     */
    private void updateAccountProfile(final SSOUser user) {
        new Thread() {
            @Override
            public void run() {
                SSOAccountProfileAdapter sso = new SSOAccountProfileAdapter(user);

                try{
                    if (ATLog.DEBUG_V_ON) ATLog.v("lang","updateProfile thread ");
                    MobileApiCaller.callAppApi(sso);
                    if (sso.failed()) {
                        TMGLog.eLogErrorAndReportToCrashlytics("lang", "updateProfile thread failed", null);
                    }
                } catch (Exception e){
                    TMGLog.eLogErrorAndCrashInDev("at_sso", "updateProfile", e, true);
                }
            }

        }.start();
    }

    /**
     * Parses the server's user object, then persists it; the boolean from storeData becomes
     * processResult's result.
     */
    protected boolean storeSSOUser(JSONObject userInfo) {
        ApiSSOUserProcessor processor = new ApiSSOUserProcessor();
        processor.processSSOUserFromServer(userInfo);
        return processor.storeData(context);
    }
}
