// Stand-in for MSAL's IAuthenticationResult: the account and access token a token request returns.
package com.microsoft.identity.client;

public interface IAuthenticationResult {
    IAccount getAccount();
    String getAccessToken();
}
