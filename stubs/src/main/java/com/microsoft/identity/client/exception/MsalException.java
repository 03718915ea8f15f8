// Stand-in for MSAL's MsalException (com.microsoft.identity.client:msal, which needs a reachable Azure AD B2C
// service): the error the local stand-in reports to a callback.
package com.microsoft.identity.client.exception;

public class MsalException extends Exception {
    public MsalException(String message) { super(message); }
}
