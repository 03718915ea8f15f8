// Stand-in for MSAL's PublicClientApplication (com.microsoft.identity.client:msal, which needs a reachable Azure AD
// B2C service). No network: it reads the MSAL config the app hands it (client id, authorities), keeps the
// signed-in accounts in SharedPreferences, one per authority (B2C policy), and signs in ONE local test account,
// the CAT user cat-1 / profile-1 of the backend stand-in. An interactive request signs it in under the request's
// authority, with the idp claim of the identity provider that the request's domain_hint names (google.com,
// facebook.com; none for an email sign-in), as B2C gives it; a silent request renews a stored account's token. Each
// token it issues is new (numbered, the count kept with the accounts), so a call shows which request gave its token.
// Callbacks run later on the main thread, as MSAL's do. A request fails or is cancelled only after a test's own
// call to failNextRequest / cancelNextRequest.
package com.microsoft.identity.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import com.microsoft.identity.client.exception.MsalException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import org.json.JSONArray;
import org.json.JSONObject;

public final class PublicClientApplication implements IMultipleAccountPublicClientApplication {
    private static final String ACCOUNTS = "authorities";
    private static final String IDP = "idp";
    private static final String ISSUED = "issued";
    private static final Map<String, Object> CLAIMS = new HashMap<>();
    static {
        CLAIMS.put("sub", "local-b2c-1");
        CLAIMS.put("email", "jane.sample@mail.example");
        CLAIMS.put("username", "jane");
        CLAIMS.put("given_name", "Jane");
        CLAIMS.put("extension_catId", "cat-1");
        CLAIMS.put("extension_profileId", "profile-1");
    }
    private static String next; // "cancel" or "error": set only by a test's own call

    /** Test only: the next request is cancelled by the user (a silent one fails). */
    public static void cancelNextRequest() { next = "cancel"; }

    /** Test only: the next request fails. */
    public static void failNextRequest() { next = "error"; }

    private final SharedPreferences accounts;
    private final Set<String> authorities;
    private final Handler main = new Handler(Looper.getMainLooper());

    private PublicClientApplication(SharedPreferences accounts, Set<String> authorities) {
        this.accounts = accounts;
        this.authorities = authorities;
    }

    public static void createMultipleAccountPublicClientApplication(
            Context context, int configFileResourceId, IMultipleAccountApplicationCreatedListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            try (InputStream in = context.getResources().openRawResource(configFileResourceId)) {
                JSONObject config = new JSONObject(new String(in.readAllBytes(), "UTF-8"));
                JSONArray list = config.getJSONArray("authorities");
                Set<String> authorities = new HashSet<>();
                for (int i = 0; i < list.length(); i++) authorities.add(list.getJSONObject(i).getString("authority_url"));
                // Only client_id and the authority_url entries are read, and the account mode is
                // not checked, unlike MSAL, which reports an error when the config's account mode
                // is not MULTIPLE.
                SharedPreferences accounts = context.getSharedPreferences("msal." + config.getString("client_id"), Context.MODE_PRIVATE);
                listener.onCreated(new PublicClientApplication(accounts, authorities));
            } catch (Exception e) {
                listener.onError(new MsalException("invalid MSAL config: " + e.getMessage()));
            }
        });
    }

    private static String takeNext() {
        String outcome = next;
        next = null;
        return outcome;
    }

    private Set<String> stored() { return new HashSet<>(accounts.getStringSet(ACCOUNTS, new HashSet<>())); }

    @Override
    public void acquireToken(AcquireTokenParameters parameters) {
        String outcome = takeNext();
        main.post(() -> {
            if ("cancel".equals(outcome)) {
                parameters.callback.onCancel();
            } else if (outcome != null || !authorities.contains(parameters.authority)) {
                parameters.callback.onError(new MsalException("sign-in failed for " + parameters.authority));
            } else {
                Set<String> signedIn = stored();
                signedIn.add(parameters.authority);
                SharedPreferences.Editor edit = accounts.edit().putStringSet(ACCOUNTS, signedIn);
                // Only a sign-in names a domain_hint; a password change or reset keeps the account's idp.
                for (Map.Entry<String, String> parameter : parameters.query) {
                    if ("domain_hint".equals(parameter.getKey())) edit.putString(IDP, parameter.getValue());
                }
                edit.apply();
                parameters.callback.onSuccess(result(new Account(parameters.authority, claims())));
            }
        });
    }

    @Override
    public void acquireTokenSilentAsync(AcquireTokenSilentParameters parameters) {
        String outcome = takeNext();
        main.post(() -> {
            if (outcome != null || !stored().contains(((Account) parameters.account).authority)) {
                // Every silent failure is a plain MsalException, where MSAL reports an
                // MsalUiRequiredException when the account needs an interactive sign-in.
                parameters.callback.onError(new MsalException("no stored account"));
            } else {
                parameters.callback.onSuccess(result(parameters.account));
            }
        });
    }

    @Override
    public void getAccounts(LoadAccountsCallback callback) {
        List<IAccount> list = new ArrayList<>();
        for (String authority : stored()) list.add(new Account(authority, claims()));
        main.post(() -> callback.onTaskCompleted(list));
    }

    @Override
    public void removeAccount(IAccount account, RemoveAccountCallback callback) {
        Set<String> signedIn = stored();
        signedIn.remove(((Account) account).authority);
        accounts.edit().putStringSet(ACCOUNTS, signedIn).apply();
        main.post(callback::onRemoved);
    }

    private Map<String, Object> claims() {
        Map<String, Object> claims = new HashMap<>(CLAIMS);
        String idp = accounts.getString(IDP, "");
        if (!idp.isEmpty()) claims.put(IDP, idp);
        return claims;
    }

    private IAuthenticationResult result(IAccount account) {
        int issued = accounts.getInt(ISSUED, 0) + 1;
        accounts.edit().putInt(ISSUED, issued).apply();
        // The token is a plain dotted string, not a signed JWT as B2C issues, so it carries no
        // claims of its own. For example, the third token issued is "local-token.local-b2c-1.3".
        String token = "local-token." + CLAIMS.get("sub") + "." + issued;
        return new IAuthenticationResult() {
            @Override public IAccount getAccount() { return account; }
            @Override public String getAccessToken() { return token; }
        };
    }

    /** The test account as signed in under one authority. */
    private static final class Account implements IAccount {
        final String authority;
        final Map<String, Object> claims;

        Account(String authority, Map<String, Object> claims) {
            this.authority = authority;
            this.claims = claims;
        }

        @Override public String getId() { return CLAIMS.get("sub") + "-" + authority; }
        @Override public Map<String, ?> getClaims() { return claims; }
    }
}
