/*
 * Runs one JSON call against the mobile API and turns the reply into a success, a recorded error
 * or an exception. callApiAndHandleErrors calls sendApiCall, which builds the URL, headers and
 * body from the subclass and sends them with the inherited sendRequest. The reply is parsed and
 * the object under "d" is taken. A non-null "Error" field routes to AccessDeniedException or to
 * setError and processError, while its absence hands the object to processResult. Connection and
 * I/O failures become NetworkCommunicationException, exceptionText keeps the last exception text
 * for getErrorMessageForLog, and getErrorString picks between the server's message and a generic
 * one.
 */
package ca.zalbezo.userapp.legacy.apiclient;

import android.util.Pair;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseMobileApiAdapter extends AbstractHttpAdapter {
  /**
   * Key of the reply member that holds the result object; retrieveRootData reads it.
   */
  public static final String REPLY_ROOT = "d";
  public static final String COLLECTION = "Collection";
  /**
   * Key inside the result object whose non-null value marks a server error.
   */
  public static final String ERROR = "Error";
  
  /**
   * Only error codes that start with this prefix may show the server's own text to the user, and
   * then only when showOriginalServerError is set.
   */
  protected static final String ERROR_CODE_PREFIX_TO_SHOW = "10";
  
  private static final String errorFieldSeparator = "|";

  public static final int POST_TIMEOUT_MS = 20000;
  
  /**
   * Splits at the first colon and trims only the code. For the first example, the code is 1065;
   * the message is " An error occurred", with its leading space, in English, or "There was an
   * error updating your favourite dealers." in French. Without a colon the code is null and the
   * whole string is the message.
   */
  public static Pair<String, String> parseError(String errorString) {
    // examples of error:
    // 1065: An error occurred|There was an error updating your favourite dealers.
    // CustomerReplyError: An error occurred while trying synchronize a set of 1 leads|There was an error generating your email (1033.500)
    

    String error;
    String errorCode = null;
    if (errorString.contains(":")) {
      errorCode = errorString.substring(0, errorString.indexOf(":")).trim();
      error = errorString.substring(errorString.indexOf(":") + 1);

      // keep the French part after | or the English part before it

      if (error.contains(errorFieldSeparator)) {
        if (AndroidUtils.isFrench())
          error = error.substring(error.indexOf(errorFieldSeparator) + 1);
        else error = error.substring(0, error.indexOf(errorFieldSeparator));
      }     

    } else {
      error = errorString;
    }

    return new Pair<String, String>(errorCode, error);
  }

  /**
   * Text of the last caught exception. It stays null when none occurred and then shows as null in
   * getErrorMessageForLog.
   */
  private String exceptionText;

  private String errorCode = null;
  private String originalServerErrorString = null;
  /**
   * Off by default, so getErrorString returns the generic message unless this is enabled.
   */
  private boolean showOriginalServerError = false;

  /**
   * A result without "d" marks the call failed. An error result marks it failed unless its code is
   * one of the three access codes, which throw instead. JSON parse errors are logged and recorded
   * but not thrown, so they leave the failed flag as it was, which is true on a fresh adapter. A
   * null reply also changes nothing.
   */
  public void callApiAndHandleErrors() throws NetworkCommunicationException, AccessDeniedException {
    try {
      String apiReply = sendApiCall();

      if (apiReply != null) {
        // Get the raw result
        JSONObject jsonObjectRoot = retrieveRootData(new JSONObject(apiReply));

        if (jsonObjectRoot == null) {
          setFailed(true);
        } else if (!jsonObjectRoot.isNull(ERROR)) {
          Pair<String, String> errorDesc = parseError(jsonObjectRoot.optString(ERROR, null));
          if (ATLog.DEBUG_D_ON) {
            ATLog.e("at_api", "*** Mobile API error: " + jsonObjectRoot.optString(ERROR));
          }

          if (CommonApiErrorCode.ERROR_ACCESS_DENIED.equals(errorDesc.first) 
            || CommonApiErrorCode.ERROR_INVALID_USERNAME.equals(errorDesc.first)
              || CommonApiErrorCode.ERROR_INVALID_USERNAME_2.equals(errorDesc.first)) {

            if (ATLog.DEBUG_V_ON)
              ATLog.e("at_api", "AccessDenied for " + this.getClass().getSimpleName());

            // Access errors skip setError and processError and reach the caller as a checked
            // exception.
            throw new AccessDeniedException("AccessDenied for " + this.getClass().getSimpleName());
          } else {

            setFailed(true);
            // setError runs before processError, so processError can already read getErrorCode and
            // getOriginalServerErrorString.
            setError(errorDesc.first, errorDesc.second);
            processError(jsonObjectRoot);
            ATLog.e("at_api", jsonObjectRoot.optString(ERROR));
          }
        } else {
          if (ATLog.DEBUG_V_ON)
            ATLog.v("at_api", "start processing results for Aadapter:" + this.getClass().getSimpleName());

          // The failed flag is cleared only when processResult returns true; false leaves it as it
          // was.
          if (processResult(jsonObjectRoot))
            setFailed(false);
        }

      }
    } catch (JSONException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
    }
    catch (MalformedURLException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      throw new NetworkCommunicationException(e.toString());
    }
    catch (ProtocolException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      throw new NetworkCommunicationException(e.toString());
    }
    catch (InterruptedIOException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      throw new NetworkCommunicationException(e.toString());
    }
    catch (IOException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      throw new NetworkCommunicationException(e.toString());
    }
    catch (IllegalStateException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      throw new NetworkCommunicationException(e.toString());
    } catch (OutOfMemoryError e) {
      // Requests a garbage collection, then wraps the error as the cause so callers receive a
      // checked exception rather than the Error.
      System.gc();
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      throw new NetworkCommunicationException(e.toString(), e);        
    }catch (RuntimeException e) {
      ATLog.e("at_api", e);
      exceptionText = e.toString();
      // Matches isNetworkException: only an ASN1Exception by name becomes a network failure, and
      // any other runtime exception is rethrown unchanged.
      if (e.getClass().getName().contains("ASN1Exception"))
        throw new NetworkCommunicationException(e.toString());
      else throw e;
    }
  }

  public abstract String getAPIPath();

  abstract public String getBaseUrl();

  public String getErrorCode() {
    return errorCode;
  }

  
  @Override
  public String getErrorMessageForLog() {
    // Pipe-joined diagnostic line with the code and server text, the exception text, the HTTP
    // status, the connection type and the local IP type. When the URL can be built, the
    // getDNSLookup result for it is appended.
    String errorStr = getErrorCode() + "-" + getOriginalServerErrorString() + "|" + exceptionText + "|" + getHttpResponseCode() + "|" + AndroidUtils.getConnectionType(ATApp.getApp()) + "|" + AndroidUtils.getLocalIPType();
    try {
      final String fullURL = getFullUrl();
      final String dnsLookup = AndroidUtils.getDNSLookup(fullURL);
      errorStr += "|" + dnsLookup;
    } catch (UnsupportedEncodingException e) {
      CrashlyticsHelper.logError(e);
    }
    
    return errorStr;
  }

  public String getErrorString() {
    String userErrorLogString = null;

    // For example, code 1033 with the flag set returns the server text, while code 2001 or a null
    // code falls back to the generic message.
    if (showOriginalServerError && errorCode != null && errorCode.startsWith(ERROR_CODE_PREFIX_TO_SHOW))
      userErrorLogString = originalServerErrorString;
    else
      userErrorLogString = getGenericErrorMessage();

    if (ATLog.DEBUG_D_ON) {
      ATLog.d("at_api", "API getErrorString(): actual errorCode: " + errorCode + ", error string: " + originalServerErrorString);
      ATLog.d("at_api", "API getErrorString(): user's errorCode: " + errorCode + ", error string: " + userErrorLogString);
    }

    return userErrorLogString;
  }

  public String getGenericErrorMessage() {
    return ATApp.getApp().getString(R.string.service_not_available_please_try_again);
  }

  public abstract String getRequestData() throws JSONException;

  
  @Override
  public HttpMethod getMethod() {
    // POST by default, which is what makes sendRequest write the request body.
    return HttpMethod.POST;
  }

  public String getOriginalServerErrorString() {
    return originalServerErrorString;
  }

  @Override
  public String getRequestContentType() {
    return "application/json; charset=utf-8";
  }

  protected boolean getShowOriginalServerError() {
    return showOriginalServerError;
  }

  @Override
  public ArrayList<Pair<String,String>> getCGI() {
    // No query parameters by default, so getFullUrl returns getBaseUrl unchanged.
    return null;
  }

  public abstract void processError(JSONObject jsonObjectRoot);

  /**
   * Process the result here. Specially parsing.
   * 
   * @param jsonObjectRoot
   *          Json Root this is the object that is between "Collection" and "Error"
   * @return - boolean
   */
  public abstract boolean processResult(JSONObject jsonObjectRoot);

  /**
   * Returns null when "d" is missing or does not hold an object; the failed get or cast is logged,
   * not thrown, and callApiAndHandleErrors treats null as failure.
   */
  public JSONObject retrieveRootData(JSONObject jsonObjectRoot) throws JSONException {
    JSONObject jsonObjectResult = null;
    try {
      jsonObjectResult = (JSONObject) jsonObjectRoot.get(REPLY_ROOT);
    } catch (Exception e) {
      ATLog.e("at_api", e);
    }
    return jsonObjectResult;
  }

  /**
   * Stores the status code before reading the body, and returns the body whether or not the status
   * was 200, so error replies with a JSON body still reach the error handling. The payload is not
   * logged for URLs that contain AuthenticateAppSession.
   */
  public String sendApiCall() throws IOException, JSONException {
      String fullURL = getFullUrl();
      String requestData = getRequestData();
      HashMap<String, String> requestHeader = getHeaderHash();
      if (ATLog.DEBUG_V_ON && !fullURL.contains("AuthenticateAppSession")) {
        ATLog.v("at_api", "==Payload: " + requestData);
        ATLog.v("at_api", "== URL: " + fullURL);
      }

      HttpResponseData res = sendRequest(fullURL, getReadTimeout(), getConnectionTimeout(), requestHeader, getMethod(), requestData);

      setHttpResponseCode(res.mResponseCode);
      return IOHelper.convertStreamToString(res.mInputStream);
  }

  public void setError(String errorCode, String originalServerErrorString) {
    this.errorCode = errorCode;
    this.originalServerErrorString = originalServerErrorString;
  }

  public void setShowOriginalServerError(boolean showOriginalServerError) {
    this.showOriginalServerError = showOriginalServerError;
  }
}
