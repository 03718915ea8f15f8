/*
 * Asks the server to unlink an identity provider from the signed-in account, through the
 * UnlinkAccount path. The user's info object with the token goes under userInfo. The provider
 * string sits beside it at the top level under ssoIdentityProvider, not inside userInfo. The
 * response is logged and accepted.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSOUnlinkAccountAdapter extends BaseSearchApiAdapter {
    public static final String PATH_UNLINK_ACCOUNT = "UnlinkAccount";
    public static final String IDENTITY_PROVIDER = "ssoIdentityProvider";

    /**
     * Public and mutable; the value held when getRequestJSON runs is the one sent.
     */
    public String mIdentifyProvider;

    public SSOUnlinkAccountAdapter(final String identify_provider) {
        mIdentifyProvider = identify_provider;
    }
    @Override
    public JSONObject getRequestJSON() throws JSONException {
        // Read when the request is built, so a stored user must exist at that moment.
        SSOUser user = SSODataManager.getSSOUser();
        JSONObject userInfo = user.getUserInfoObject("Token", constructTokenData());

        JSONObject param = new JSONObject();
        param.put("userInfo", userInfo);
        param.put(IDENTITY_PROVIDER, mIdentifyProvider);
        return param;
    }
    @Override
    public String getAPIPath() {
        return PATH_UNLINK_ACCOUNT;
    }

    @Override
    public boolean isTokenKeyUpperCase() {
        return true;
    }

    @Override
    public boolean processResult(JSONObject jsonObject) {
        if (ATLog.DEBUG_D_ON) ATLog.d("at_sso",
                !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString(jsonObject));

        return true;
    }
}
