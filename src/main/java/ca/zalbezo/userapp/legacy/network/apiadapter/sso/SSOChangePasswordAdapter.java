/*
 * Builds a change-password request for the signed-in user and sends it to the ChangePassword path.
 * The old and new passwords are captured at construction, but the user and token are read from
 * SSODataManager only when getRequestJSON runs. The request therefore addresses whichever user is
 * current at send time. The response is logged at debug level and accepted without inspection.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.sso;

import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.network.apiadapter.BaseSearchApiAdapter;
import ca.zalbezo.userapp.model.sso.SSOChangePassword;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class SSOChangePasswordAdapter extends BaseSearchApiAdapter {
    public static final String PATH_CHANGE_PASSWORD = "ChangePassword";
    public static final String CURRENT_PASSWORD = "CurrentPassword";
    public static final String NEW_PASSWORD = "NewPassword";
    public static final String CONFIRM_PASSWORD = "ConfPassword";
    /**
     * Copied out of the SSOChangePassword object, so reassigning that object's fields later does
     * not alter this request.
     */
    private final String currentPassword;
    private final String newPassword;

    public SSOChangePasswordAdapter(final SSOChangePassword ssoChangePassword) {
        super();
        currentPassword = ssoChangePassword.oldPassword;
        newPassword = ssoChangePassword.newPassword;
    }

    @Override
    public JSONObject getRequestJSON() throws JSONException {
        SSOUser user = SSODataManager.getSSOUser();

        JSONObject userInfo = user.getUserInfoObject("Token", constructTokenData());

        userInfo.put(CURRENT_PASSWORD, currentPassword);
        userInfo.put(NEW_PASSWORD, newPassword);
        // The confirmation field is filled with the same new password, because this request has no
        // separate confirmation input.
        userInfo.put(CONFIRM_PASSWORD, newPassword);

        JSONObject param = new JSONObject();
        param.put("userInfo", userInfo);

        return param;
    }

    @Override
    public String getAPIPath() {
        return PATH_CHANGE_PASSWORD;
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
