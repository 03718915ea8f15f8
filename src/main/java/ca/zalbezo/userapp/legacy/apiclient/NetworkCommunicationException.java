/*
 * Checked exception thrown by callApiAndHandleErrors for URL, protocol, I/O, illegal-state and
 * out-of-memory failures. It keeps its own copies of the message and the cause, readable through
 * getError and getThrowable. The cause stays null with the one-argument constructor.
 */
package ca.zalbezo.userapp.legacy.apiclient;

import java.io.Serializable;

public class NetworkCommunicationException  extends Exception implements Serializable {

  private static final long serialVersionUID = 1L;
  
  private String error = null;
  private Throwable cause = null;
  
  public NetworkCommunicationException(String message) {
    super(message);
    error = message;
  }
  
  public String getError() {
    return error;
  }
  
  public Throwable getThrowable() {
    return cause;
  }
  
  public NetworkCommunicationException(String message,Throwable cause) {
    super(message, cause);
    error = message;
    this.cause = cause;
  }
}
