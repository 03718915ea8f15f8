/*
 * Holds a server error's numeric code and message, plus string constants for known codes. The code
 * field is an int, so comparing it with these constants needs a conversion.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter;

public class ServerErrorEntity {

  public static final String APP_VERSION_EXPIRED = "1072";
  public static final String SSO_DISABLED = "1006";
  public static final String ERROR_UNACTIVATED_ACCOUNT = "1001";
  public static final String ERROR_DEACTIVATED_ACCOUNT = "1003";

  private int errorCode;
  private String errorMessage;

  public int getErrorCode() {
    return errorCode;
  }

  public String getErrorMessage() {
    return errorMessage;
  }

  public void setErrorCode(int errorCode) {
    this.errorCode = errorCode;
  }

  public void setErrorMessage(String errorMessage) {
    this.errorMessage = errorMessage;
  }
}
