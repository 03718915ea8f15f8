/*
 * An exception carrying a network API error message and an optional error code. The message-only
 * constructor leaves the error code null.
 */
package ca.zalbezo.userapp.model;

import java.io.Serializable;

public class NetworkApiUserException extends Exception implements Serializable
{
    private static final long serialVersionUID = 1L;
    private String error;
    private String errorCode;

    public String getError() {
        return error;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public NetworkApiUserException(String message, String errorCode) {
        super(message);
        this.error = message;
        this.errorCode = errorCode;
    }

    public NetworkApiUserException(String message) {
        super(message);
        this.error = message;
    }

}
