/*
 * String error codes matched against the code from parseError; the first three make
 * callApiAndHandleErrors throw AccessDeniedException.
 */
package ca.zalbezo.userapp.legacy.apiclient;

public class CommonApiErrorCode {
  
  public static final String ERROR_ACCESS_DENIED = "1000";
  public static final String ERROR_INVALID_USERNAME = "1014";
  
  public static final String ERROR_INVALID_USERNAME_2 = "1077";

  public static final String APP_VERSION_EXPIRED = "1072";
}
