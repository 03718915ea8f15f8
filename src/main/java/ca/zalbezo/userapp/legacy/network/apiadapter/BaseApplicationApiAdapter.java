/*
 * Base for app API calls that carry a session token in the request body. getRequestData takes the
 * subclass's JSON and, for adapters using the lower-case key, adds a "token" value built by
 * constructTokenData. That value combines the stored session token with the app id and key that
 * AuthenticateAppSessionAdapter picks for this adapter's type. Adapters using the upper-case key
 * place "Token" in a nested object themselves, and debuggable builds check that they did. If
 * setSessionToken has not been called, the text "null" is encrypted after the tick.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.apiclient.BaseMobileApiAdapter;
import ca.zalbezo.userapp.legacy.util.SimpleCrypto;
import ca.zalbezo.userapp.legacy.util.TimeHelper;
import ca.zalbezo.userapp.legacy.util.ZBase32;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public abstract class BaseApplicationApiAdapter extends BaseMobileApiAdapter {
    public static final String TOKEN_LOWER_T = "token";
    public static final String TOKEN_UPPER_T = "Token";
    private String sessionToken = null;

    public abstract boolean isTokenKeyUpperCase();

    public abstract JSONObject getRequestJSON() throws JSONException;

    public String constructTokenData() {
        return constructTokenData(sessionToken, AuthenticateAppSessionAdapter.getSecreteKeyBytes(this), AuthenticateAppSessionAdapter.getAppId(this));
    }

    /**
     * The plain text is the tick, a slash and the token, so tick 12345 and token abc give
     * "12345/abc". It is encrypted, prefixed with the IV and z-base-32 encoded, then returned as
     * appId + "/" + that text. Any failure becomes a RuntimeException rather than a null return.
     */
    public static String constructTokenData(String userSessionToken, byte[] keyBytes, String appId) {
        // 1. Append dot net tick to encrypt
        String strToEncrypt = Long.toString(TimeHelper.getDotNetTick()) + "/" + userSessionToken;

        // 2. Gen iv and encrypt
        final byte[] iv = SimpleCrypto.genIV();
        final byte[] encrypted;
        try {
            encrypted = SimpleCrypto.atEncrypt(keyBytes, strToEncrypt.getBytes("UTF-8"), iv);

            final byte[] ivPlusMessage = AuthenticateAppSessionAdapter.preAppendIv(iv, encrypted);

            // 3. convert to z-base-32
            String msgInZB32 = ZBase32.encode(ivPlusMessage);

            String retval = appId + "/" + msgInZB32;
            return retval;
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    @Override
    public String getRequestData() throws JSONException {
        JSONObject jsonObj = getRequestJSON(); // by default, token key should not exist yet

        if (!isTokenKeyUpperCase()) {
            // NEVER set sessionToken by the sub class class local variable
            String tokenStr = constructTokenData();
            // Guards against an override of constructTokenData that returns null.
            if (tokenStr == null) {
                throw new RuntimeException("token should not be null");
            }

            jsonObj.put(TOKEN_LOWER_T, tokenStr);
        } else if (ATApp.isManifestDebuggable()) {
            // in debuggable builds, make sure one of the nested objects carries the upper case token
            boolean hasUpperCaseToken = false;

            // Only top-level values that are JSONObjects are searched, one level deep; a "Token"
            // at the top level or nested deeper is not found. Release builds skip this check
            // entirely.
            Iterator<String> iter = jsonObj.keys();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = jsonObj.get(key);
                if (value instanceof JSONObject) {
                    JSONObject jValue = (JSONObject) value;
                    if (jValue.has(TOKEN_UPPER_T)) {
                        hasUpperCaseToken = true;
                        break;
                    }
                }
            }

            if (!hasUpperCaseToken) {
                throw new RuntimeException(getClass().getSimpleName() + " did not set token ");
            }
        }

        if (jsonObj instanceof JSONObject) {
            // Both branches return the JSON text; this one goes through the monitoring agent's
            // instrumentation helper.
            return JSONObjectInstrumentation.toString(jsonObj);
        }
        else {
            return jsonObj.toString();
        }
    }

    public String getSessionToken() {
        return sessionToken;
    }

    public void setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
    }

}
