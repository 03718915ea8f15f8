// Stand-in for MSAL's AcquireTokenParameters: what an interactive token request asks for (the local stand-in
// uses the authority, the callback and the query's domain_hint; it shows no prompt and sends no query).
package com.microsoft.identity.client;

import android.app.Activity;
import java.util.List;
import java.util.Map;

public class AcquireTokenParameters {
    final String authority;
    final AuthenticationCallback callback;
    final List<Map.Entry<String, String>> query;

    private AcquireTokenParameters(Builder b) {
        authority = b.authority;
        callback = b.callback;
        query = b.query;
    }

    public static class Builder {
        private String authority;
        private AuthenticationCallback callback;
        private List<Map.Entry<String, String>> query = List.of();

        public Builder startAuthorizationFromActivity(Activity activity) { return this; }
        public Builder fromAuthority(String authority) { this.authority = authority; return this; }
        /**
         * Scopes are dropped, so every token is the same whatever is asked for, unlike MSAL, which
         * requests these scopes.
         */
        public Builder withScopes(List<String> scopes) { return this; }
        public Builder withPrompt(Prompt prompt) { return this; }
        public Builder withCallback(AuthenticationCallback callback) { this.callback = callback; return this; }
        public Builder withAuthorizationQueryStringParameters(List<Map.Entry<String, String>> parameters) { query = parameters; return this; }
        public AcquireTokenParameters build() { return new AcquireTokenParameters(this); }
    }
}
