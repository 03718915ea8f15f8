package ca.zalbezo.userapp.legacy.network.apiadapter;

import android.content.Intent;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.apiclient.AbstractHttpAdapter;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Template for one JSON web call: callApi sends the request, parses the body and hands it to
 * processResponse, and records the outcome in the networkError and restError flags instead of
 * throwing.
 */
public abstract class BaseWebServiceApiAdapter extends AbstractHttpAdapter {

  public static final String JSON_ARRAY_KEY = "list";
  public static final String ERROR_MESSAGE = "ErrorMessage";
  public static final String MESSAGE = "Message";
  private boolean networkError = false; // failure
  private boolean restError = false; // failure
  private String errorData = null;

  private Exception lastException;
  private Long elapsedTime;

  // set this to true to display the url and payload for debugging purposes
  private boolean displayUrlAndPayload = true;

  public enum JSONType {
    JSON_OBJECT,
    JSON_ARRAY
  }

  /**
   * Only a 401 triggers the local broadcast; any other non-200 code is recorded as a REST error
   * without it.
   */
  private void broadcastAccessDenied(HttpResponseData responseData) {
    if (responseData.mResponseCode == 401) {
      Intent intent = new Intent("IntentForceUpdateApp");
      intent.putExtra("ForceUpdate", true);
      LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);
      if (ATLog.DEBUG_V_ON) {
        ATLog.v("at_sso", "Access Deny, force update Broadcasting!");
      }
    }
  }

  /**
   * Never throws: every exception is caught and turned into a network error, so callers must check
   * failed() afterwards.
   */
  public final void callApi() {
    String url = "";
    String urlResult = "";
    long timeStart = 0;

    try {
      url = getFullUrl();
      if (ATLog.DEBUG_V_ON && shouldDisplayUrlAndPayload()) {
        ATLog.v("at_api", "==Payload: " + getPostData());
        ATLog.v("at_api", "== URL: " + url);
      }

      timeStart = System.currentTimeMillis();
      // getFullUrl() is evaluated again here rather than reusing url, so an override returning a
      // different value would log one URL and call another.
      HttpResponseData responseData =
          sendRequest(
              getFullUrl(), 20000, 20000, getHeaderHash(), getMethod(), getPostData());

      // Overwritten again at the end of the method, so this value only matters if nothing below
      // runs.
      elapsedTime = System.currentTimeMillis() - timeStart;

      setHttpResponseCode(responseData.mResponseCode);

      // The body is read for error codes too, so that the server's error text can be stored as the
      // error data and logged.
      urlResult = IOHelper.convertStreamToString(responseData.mInputStream);

      if (responseData.mResponseCode != 200) {
        // Set to show REST error
        setHasRESTError();
        setErrorDataString(urlResult);
        broadcastAccessDenied(responseData);
        if (ATLog.DEBUG_V_ON) {
          ATLog.e(
              "at_api",
              url
                  + " HTTP status code "
                  + responseData.mResponseCode
                  + "\n"
                  + " responseData = "
                  + urlResult);
        }

        CrashlyticsHelper.logError(
            new Exception(
                url
                    + " HTTP status code "
                    + responseData.mResponseCode
                    + "\n"
                    + " responseData = "
                    + urlResult
                    + "\n"
                    + " Payload = "
                    + getPostData()));
      } else {

        // there may be a case where we get HTTP code 200, but the service
        // returns us a response that is NOT in JSON format on failure,
        // handle this accordingly
        JSONObject result;

        try {

          // An empty body on 200 still reaches parsePossibleServerErrorEntity with an empty
          // object, but the REST error flag stops processResponse from running.
          if (StringHelper.isNotEmpty(urlResult)) {
            switch (responseType()) {
              case JSON_OBJECT:
                result = new JSONObject(urlResult);
                break;
              case JSON_ARRAY:
                // A top-level array is wrapped as {"list": [...]}, so processResponse always
                // receives a JSONObject and array subclasses read JSON_ARRAY_KEY.
                result = new JSONObject();
                JSONArray array = new JSONArray(urlResult);
                result.put(JSON_ARRAY_KEY, array);
                break;
              default:
                result = new JSONObject(urlResult);
                break;
            } // end of switch.
          } else {
            // this should never occur but just in case
            result = new JSONObject();
            setHasRESTError();
          }

          // Runs before notFailed() so that a subclass can flag an error payload that came back
          // with a 200 and keep processResponse from seeing it.
          parsePossibleServerErrorEntity(result);

          // Only if we have not failed do we do the process.
          if (notFailed()) {
            if (!processResponse(result)) {
              // Set to show REST error
              setHasRESTError();
            }
          }

        } catch (JSONException e) {
          // Set to show REST error
          setHasRESTError();
        }
      }

    } catch (Exception e) {
      ATLog.e("http", url + " " + e.getMessage());

      // Set Error String
      setErrorDataString(urlResult);
      lastException = e;
      // timeStart is still 0 when the failure happened before sending, and elapsed time is then 0
      // instead of the full epoch time.
      elapsedTime = timeStart != 0 ? System.currentTimeMillis() - timeStart : 0;
      // Set to show Network error
      setHasNetworkError();
      // Network exceptions are only flagged, because the UI reports them; anything else is logged
      // as an unexpected error.
      if (isNetworkException(e)) {
        // ignore network related exceptions as this is caught in the UI
      } else {
        TMGLog.eLogErrorAndCrashInDev("at_api", "callApi unknown error", e, true);
      }
    }

    // Runs on every path, so after an early failure timeStart is 0 and this becomes the current
    // epoch time rather than a duration.
    elapsedTime = System.currentTimeMillis() - timeStart;
  }

  @Override
  public boolean failed() {
    return networkError || restError;
  }

  @Override
  public boolean notFailed() {
    return !failed();
  }

  /**
   * Processes the parsed response.
   *
   * @param result
   * @return false if the response could not be processed
   */
  public abstract boolean processResponse(JSONObject result);

  public String getPostData() throws JSONException {
    return null;
  }

  @Override
  public ArrayList<Pair<String, String>> getCGI() {
    return new ArrayList<Pair<String, String>>();
  }

  protected JSONType responseType() {
    return JSONType.JSON_OBJECT;
  }

  @Override
  public String getRequestContentType() {
    return "application/json; charset=utf-8";
  }

  public String getCrashlyticErrorMessage() {
    return "HTTP status code "
        + getHttpResponseCode()
        + "\n responseData = "
        + getErrorDataString()
        + "\n logError = "
        + getErrorMessageForLog();
  }

  /**
   * Outside development only one flag is set, and only when neither is set yet: the first call
   * marks a network error, and later calls, including setFailed(false), change nothing. In
   * development any call throws.
   */
  @Override
  @Deprecated
  public void setFailed(boolean networkError) {
    // If not in dev, we don't want these exceptions getting thrown, but if a user got here
    // and we didn't take in the parsing exception up the line, then set that correctly.
    if (ATApp.getApp().isInDevelopment()) {
      // For Debugging catching network error wrong using.
      throw new RuntimeException("setFailed is deprecated");
    } else {
      if (!this.networkError && !restError) {
        if (!this.networkError) {
          this.networkError = true;
        } else if (!restError) {
          this.restError = true;
        }
      }
    }
  }

  public void setHasNetworkError() {
    networkError = true;
  }

  public void setHasRESTError() {
    restError = true;
  }

  public boolean hasNetworkError() {
    return networkError;
  }

  public boolean hasRESTError() {
    return restError;
  }

  public String getErrorDataString() {
    return errorData;
  }

  public void setErrorDataString(String errorData) {
    this.errorData = errorData;
  }

  protected void parsePossibleServerErrorEntity(JSONObject jSONObject) {
    // empty, subclass should override to check and set Error from JsonObject
  }

  public boolean shouldDisplayUrlAndPayload() {
    return displayUrlAndPayload;
  }

  public void setDisplayUrlAndPayload(boolean displayUrlAndPayload) {
    this.displayUrlAndPayload = displayUrlAndPayload;
  }

  public Exception getException() {
    return lastException;
  }

  public long getElapsedTime() {
    // 0 until callApi has run.
    return elapsedTime == null ? 0 : elapsedTime;
  }
}
