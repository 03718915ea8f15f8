/*
 * Builds the app-session authentication request for the search server and turns the reply into an
 * API token. getRequestData puts the app id and a tick from TimeHelper.getDotNetTick in a JSON
 * body. It encrypts that body with a key decoded through getRevertString and ZBase32, puts the IV
 * in front and z-base-32 encodes the result. processResult reverses that layout on the reply's
 * "Token" field and keeps the decrypted text for getApiToken, which returns null until then. The
 * static helpers also serve BaseApplicationApiAdapter, which picks the search or sell app id and
 * key by adapter type.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

import ca.zalbezo.userapp.legacy.apiclient.AccessDeniedException;
import ca.zalbezo.userapp.legacy.apiclient.BaseMobileApiAdapter;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.util.SimpleCrypto;
import ca.zalbezo.userapp.legacy.util.TimeHelper;
import ca.zalbezo.userapp.legacy.util.ZBase32;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.constants.UserAppConstants;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Ex.
 * <code>
 *     JSON
 *     what to be sent to server
 *     {
 *         "appID": "APP_ID_PLACEHOLDER",
 *         "encryptedSecretKeyMessage": "ENCRYPTED_MESSAGE_PLACEHOLDER" // iv(16) + bizBodyDataInJson, with AT signature
 *     }
 * </code>
 */
@Instrumented
public class AuthenticateAppSessionAdapter extends BaseMobileApiAdapter {
    /**
     * Set only by processResult to the UTF-8 text of the decrypted reply token.
     */
    private String apiToken = null;

    /**
     * Drives getBaseUrl, resolveAppId and getSecretKeyBytesForServer together, so the endpoint,
     * app id and key always come from the same choice.
     */
    private ApiServer server;

    public enum ApiServer {
        Search,
    }

    public AuthenticateAppSessionAdapter(ApiServer server) {
        this.server = server;
        // Original server errors are shown from construction on; ApiSessionManagerAnonymous sets
        // the same flag again before calling.
        setShowOriginalServerError(true);
    }

    public String getApiToken() {
        return apiToken;
    }

    public final void callAuthenticateApi() throws NetworkCommunicationException, AccessDeniedException {
        // Runs the inherited request cycle; the URL, body and reply handling come from the
        // overrides in this class.
        callApiAndHandleErrors();
    }

    @Override
    public String getAPIPath() {
        return "AuthenticateAppSession";
    }

    @Override
    public String getBaseUrl() {
        String apiname = getAPIPath();

        String retval = null;
        switch (server) {
            case Search:
                // The URL is the search endpoint, a slash and the API path, giving
                // <searchUrl>/AuthenticateAppSession.
                retval = Config.Endpoints.INSTANCE.getSearchUrl() + "/" + apiname;
                break;
            default:
                // Reached by any ApiServer constant added to the enum without a case here.
                throw new RuntimeException("Invalid server " + server);
        }

        return retval;
    }

	@Override
	public String getRequestData() throws JSONException {
		JSONObject retVal = new JSONObject();

        // 1. build up the message in JSON
        retVal.put("appID", resolveAppId());

        // The inner Collection repeats the app id beside the tick, and only this inner object is
        // encrypted; the outer appID is sent as plain text.
        JSONObject collection = new JSONObject();
        collection.put("appid", resolveAppId());
        collection.put("tick", TimeHelper.getDotNetTick());

        JSONObject jForBody = new JSONObject();
        jForBody.put("Collection", collection);

        // 2. Encrypt the body
        final byte[] iv = SimpleCrypto.genIV();

        final byte[] secreteKey = getSecretKeyBytesForServer();
        final byte[] encrypted;
        try {
            // The JSON text is turned into UTF-8 bytes before encryption, with the key chosen by
            // server.
            encrypted = SimpleCrypto.atEncrypt(secreteKey, JSONObjectInstrumentation.toString(jForBody).getBytes("UTF-8"), iv);

            // IV first, then cipher bytes: the same layout processResult splits apart on the
            // reply.
            final byte[] ivPlusMessage = preAppendIv(iv, encrypted);

            // 3. convert to z-base-32
            String msgInZB32 = ZBase32.encode(ivPlusMessage);

            // 4. done
            retVal.put("encryptedSecretKeyMessage", msgInZB32);

            return JSONObjectInstrumentation.toString(retVal);
        } catch (Exception e) {
            // Any failure while encrypting or encoding is logged and an empty body is returned
            // instead of throwing; a JSONException from the put calls before the try still
            // propagates.
            CrashlyticsHelper.logException(e);
            return "";
        }
	}

    private String resolveAppId() {
        // Search maps to the search app id and anything else to the sell id;
        // getSecretKeyBytesForServer makes the same split, so the id and key match.
        if (server.equals(ApiServer.Search)) {
            return getSearchAppId();
        } else {
            return getSellAppId();
        }
    }

    private static String getSearchSecretText() {
        return getRevertString(UserAppConstants.SSK);
    }

    private static byte[] getSearchSecretKeyBytes() {
        return ZBase32.decodeToBytes(getSearchSecretText());
    }

    private byte[] getSecretKeyBytesForServer() {
        if (server.equals(ApiServer.Search)) {
            return getSearchSecretKeyBytes();
        } else {
            return getSellSecreteKeyBytes();
        }
    }

    /**
     * This is NOT the secret
     */
    public static String getAppId(final BaseApplicationApiAdapter adapter) {
        String retval;
        // Chooses by the adapter's class, not by ApiServer: BaseSearchApiAdapter subclasses get
        // the search id, and any other adapter, or null, gets the sell id.
        if (adapter instanceof BaseSearchApiAdapter) {
            retval = getSearchAppId();
        } else {
            retval = getSellAppId();
        }

        return retval;
    }

    private static String getSellSecretText() {
        return getRevertString(UserAppConstants.SELLSK);
    }

    public static byte[] getSellSecreteKeyBytes() {
        return ZBase32.decodeToBytes(getSellSecretText());
    }

    public static byte[] getSecreteKeyBytes(final BaseApplicationApiAdapter adapter) {
        byte[] retval;
        // Uses the same instanceof split as getAppId, so constructTokenData pairs each key with
        // its own app id.
        if (adapter instanceof BaseSearchApiAdapter) {
            retval = getSearchSecretKeyBytes();
        } else {
            retval = getSellSecreteKeyBytes();
        }

        return retval;
    }

    public static String getRevertString(int[] data) {
        // each value holds (char + 5) << 2, stored in reverse order

        char[] dst = new char[data.length];
        // For each entry, shift right by 2, subtract 5 and store the character at the mirrored
        // position. For example, {408, 412} gives 408>>2=102, minus 5 is 97 'a', and 412>>2=103,
        // minus 5 is 98 'b', producing "ba". An empty array yields an empty string.
        for(int i = 0; i < data.length; i++){
            int mw = ((data[i] >> 2) - 5);
            char c = (char) (mw);
            dst[(data.length - i - 1)] = c;
        }

        String msg = new String(dst);
        return msg;
    }

    public static String getSearchAppId() {
        return getRevertString(UserAppConstants.SAI);
    }

    public static String getSellAppId() {
        final String retval = getRevertString(UserAppConstants.SELLAI);
        return retval;
    }

    /**
     * This is NOT the key
     */
    public static String getMarketplaceAppId() {
        return getRevertString(UserAppConstants.MAI);
    }

    public static byte[] preAppendIv(byte[] iv, byte[] encrypted) {
        // Returns a new array holding the IV and then the cipher bytes; a 16-byte IV and 32 cipher
        // bytes give 48 bytes, with the cipher starting at offset 16.
        byte[] ivPlusEncrypted = new byte[iv.length + encrypted.length];
        System.arraycopy(iv, 0, ivPlusEncrypted, 0, iv.length);
        System.arraycopy(encrypted, 0, ivPlusEncrypted, iv.length, encrypted.length);
        return ivPlusEncrypted;
    }

    @Override
    public void processError(JSONObject jError) {
        // For code 1006 this only logs when verbose logging is on; the show-original flag is set
        // to true and then restored, so it ends unchanged.
        if ("1006".equals(getErrorCode())) {
            boolean bOrg = getShowOriginalServerError();
            setShowOriginalServerError(true);

            if (ATLog.DEBUG_V_ON) ATLog.v("at_sso", "SSO Disabled.");

            setShowOriginalServerError(bOrg);
        }
    }

    /**
     * The "Token" will be decrypted using the shared KEY and IV described in the request.
     * The decrypted token will be used in searching/lead submission/etc. some sort of services.
     */
    @Override
    public boolean processResult(JSONObject jResult) {
        // The "Token" field is z-base-32 text of IV plus cipher bytes, decrypted with the same key
        // used for the request.
        String tokenEncoded = StringHelper.getStringFromJSON(jResult, "Token");
        final byte[] tokenForEnc = ZBase32.decodeToBytes(tokenEncoded);

        // token = iv(16bytes) + payloadAsUsual
        final byte[] iv = new byte[16];
        // A decoded token shorter than 16 bytes makes these copies throw.
        System.arraycopy(tokenForEnc, 0, iv, 0, iv.length);
        final byte[] payload = new byte[tokenForEnc.length - iv.length];
        System.arraycopy(tokenForEnc, iv.length, payload, 0, payload.length);

        byte[] token;
        try {
            token = SimpleCrypto.atDecrypt(getSecretKeyBytesForServer(), payload, iv);
            this.apiToken = new String(token, "UTF-8");
        } catch (Exception e) {
            // A decryption or encoding failure becomes a RuntimeException, so the method returns
            // true only after apiToken has been set.
            throw new RuntimeException(e);
        }

        return true;
    }


}
