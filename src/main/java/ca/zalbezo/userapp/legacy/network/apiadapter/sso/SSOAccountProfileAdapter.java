/*
 * Sends the current account profile to the UpdateUser path. The request nests the user's info
 * object, which carries the token, under a userInfo key, after adding the profile's server-format
 * ProfileValues to it. The response is only logged at debug level and is always treated as
 * processed.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSOAccountProfileAdapter extends BaseSearchApiAdapter {
    public static final String PATH_UPDATE_USER = "UpdateUser";
    /**
     * Supplied at construction; getRequestJSON dereferences both it and its account profile, so
     * neither may be null when the request is built.
     */
    private SSOUser user;

    public SSOAccountProfileAdapter(final SSOUser user) {
        super();
        this.user = user;
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        JSONObject userInfo = user.getUserInfoObject("Token", constructTokenData());
        userInfo.put("ProfileValues",
                user.getAccountProfile().toServerProfileValuesJson());

        JSONObject param = new JSONObject();
        param.put("userInfo", userInfo);
        return param;
    }

    @Override
    public String getAPIPath() {
        return PATH_UPDATE_USER;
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
