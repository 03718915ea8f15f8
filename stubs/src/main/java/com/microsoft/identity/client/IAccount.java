// Stand-in for MSAL's IAccount: a signed-in account and its ID-token claims.
package com.microsoft.identity.client;

import java.util.Map;

public interface IAccount {
    String getId();
    Map<String, ?> getClaims();
}
