/*
 * Checked exception signalling failed authentication, created with or without a message.
 */
package ca.zalbezo.userapp.legacy.apiclient;

public class AuthenticationFailedException extends Exception {

  private static final long serialVersionUID = 1L;

  public AuthenticationFailedException() {

  }

  public AuthenticationFailedException(String message) {
    super(message);
  }
}
