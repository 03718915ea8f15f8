/*
 * Asks the server to resend the account activation email for a given username, via the
 * ResendActivationEmail path. The request holds only the token and the username under userInfo, so
 * no stored user is read. Any response is accepted after debug logging.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSOResendActivationEmailAdapter extends BaseSearchApiAdapter {
    public static final String PATH_RESEND_ACTIVATION_EMAIL = "ResendActivationEmail";

    /**
     * Public and mutable; the value held when getRequestJSON runs is the one sent.
     */
    public  String mEmail;

    public SSOResendActivationEmailAdapter(final String username) {
        mEmail = username;
    }
    @Override
    public JSONObject getRequestJSON() throws JSONException {
        JSONObject userInfo = new JSONObject();
        userInfo.put("Token", constructTokenData());
        userInfo.put("Username", mEmail);

        JSONObject param = new JSONObject();
        param.put("userInfo", userInfo);
        return param;
    }

    @Override
    public String getAPIPath() {
        return PATH_RESEND_ACTIVATION_EMAIL;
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
