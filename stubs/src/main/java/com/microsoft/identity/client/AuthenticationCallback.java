// Stand-in for MSAL's AuthenticationCallback: the outcome of an interactive token request, which the user can cancel.
package com.microsoft.identity.client;

public interface AuthenticationCallback extends SilentAuthenticationCallback {
    void onCancel();
}
