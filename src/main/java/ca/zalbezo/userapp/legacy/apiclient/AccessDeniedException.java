/*
 * Checked exception thrown when a server reply carries an access-denial error code.
 */
package ca.zalbezo.userapp.legacy.apiclient;

public class AccessDeniedException extends Exception {

  private static final long serialVersionUID = 1L;
  
  public AccessDeniedException(String message) {
    super(message);
  }

}
