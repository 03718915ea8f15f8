// Stand-in for MSAL's AcquireTokenSilentParameters: what a silent token request for a stored account asks for.
package com.microsoft.identity.client;

import java.util.List;

public class AcquireTokenSilentParameters {
    final IAccount account;
    final SilentAuthenticationCallback callback;

    private AcquireTokenSilentParameters(Builder b) {
        account = b.account;
        callback = b.callback;
    }

    public static class Builder {
        private IAccount account;
        private SilentAuthenticationCallback callback;

        /**
         * The authority is ignored, and the request is checked against the authority the account
         * was signed in under, unlike MSAL, which sends the request to this authority.
         */
        public Builder fromAuthority(String authority) { return this; }
        public Builder forAccount(IAccount account) { this.account = account; return this; }
        public Builder withCallback(SilentAuthenticationCallback callback) { this.callback = callback; return this; }
        public Builder withScopes(List<String> scopes) { return this; }
        public AcquireTokenSilentParameters build() { return new AcquireTokenSilentParameters(this); }
    }
}
