/*
 * Adds an authorization header and a language header to the base headers. A "Message" or
 * "ErrorMessage" found in a parsed response becomes a REST error, and its text is the log message.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

import android.util.Base64;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.utils.StringHelper;

import java.util.HashMap;

import org.json.JSONObject;

public abstract class WebServiceApiAdapater extends BaseWebServiceApiAdapter {

  protected String mErrorMessage = "";

  @Override
  public void fillHeaderHash(HashMap<String, String> header) {
    // The base entries go in first, so the two puts below replace any same-named headers.
    super.fillHeaderHash(header);
    header.put("Authorization", getAuthorizationKey());
    header.put("Accept-Language", TraderApplication.getLocaleLanguage());
  }

  /**
   * Sends the marketplace app id plus "::" as Basic credentials, encoded on one line as
   * ATApp.getAuthorization does (a header value cannot hold a newline).
   */
  public static String getAuthorizationKey() {
    return "Basic "
        + Base64.encodeToString(
            (AuthenticateAppSessionAdapter.getMarketplaceAppId() + "::").getBytes(), Base64.NO_WRAP);
  }

  @Override
  public String getErrorMessageForLog() {
    return mErrorMessage;
  }

  @Override
  protected void parsePossibleServerErrorEntity(JSONObject jSONObject) {
    // "Message" takes precedence over "ErrorMessage". isNull is true for a missing key or a JSON
    // null, so when both are absent mErrorMessage keeps its earlier value.
    if (!jSONObject.isNull(BaseWebServiceApiAdapter.MESSAGE))
      mErrorMessage = jSONObject.optString(BaseWebServiceApiAdapter.MESSAGE);
    else if (!jSONObject.isNull(BaseWebServiceApiAdapter.ERROR_MESSAGE))
      mErrorMessage = jSONObject.optString(BaseWebServiceApiAdapter.ERROR_MESSAGE);
    // Marking the error here makes callApi skip processResponse even on HTTP 200.
    if (StringHelper.isNotEmpty(mErrorMessage)) {
      setHasRESTError();
    }
  }
}
