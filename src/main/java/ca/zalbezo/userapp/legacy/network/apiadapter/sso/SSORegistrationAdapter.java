/*
 * Builds a new-account request for the RegisterUser path from a UserRegisterInfo object. It does
 * not start from a stored user's info object but assembles userInfo itself. The block holds the
 * password and its confirmation, two opt-in flags under ProfileValues.Collection, the security
 * question and answer, the token, and the email as Username. The response is only logged.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.sso.UserRegisterInfo;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSORegistrationAdapter extends BaseSearchApiAdapter {
    private final UserRegisterInfo registerInfo;

    public SSORegistrationAdapter(final UserRegisterInfo _registerInfo) {
        registerInfo = _registerInfo;
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        JSONObject userInfo = new JSONObject();

        userInfo.put("NewPassword", registerInfo.newPassword);
        // The confirmation field repeats the new password, so the request carries no separate
        // confirmation value.
        userInfo.put("ConfPassword", registerInfo.newPassword);

        JSONObject jsonProfileValues = new JSONObject();
        JSONObject jsonProfileCollectionValues = new JSONObject();
        // The nested Collection is attached before it is filled; this works because put keeps the
        // same object reference, so the two later puts still appear in the request.
        jsonProfileValues.put("Collection", jsonProfileCollectionValues);

        jsonProfileCollectionValues.put("rcvdisc", registerInfo.acceptPromoAlert);
        jsonProfileCollectionValues.put("rcvofrs", registerInfo.thirdPartyUpdate);

        userInfo.put("ProfileValues", jsonProfileValues);
        userInfo.put("SecurityAnswer", registerInfo.securityAnswer);
        userInfo.put("SecurityQuestion", registerInfo.securityQuestion);
        userInfo.put("Token", constructTokenData());
        userInfo.put("Username", registerInfo.userEmail);

        JSONObject param = new JSONObject();
        param.put("userInfo", userInfo);

        return param;
    }

    @Override
    public String getAPIPath() {
        return "RegisterUser";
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
