package ca.zalbezo.userapp.legacy.network.apiadapter;

import android.content.Intent;
import android.text.format.DateUtils;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.apiclient.AccessDeniedException;
import ca.zalbezo.userapp.legacy.apiclient.ForceAppUpdateException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Provide the way to maintain a valid anonymous session token.
 * The valid token lifetime is hard coded not to exceed 20 minutes.
 */
public class ApiSessionManagerAnonymous implements ApiSessionManagerInterface {
    /**
     * 1180000 ms is 19 minutes 40 seconds, so a cached token is renewed 20 seconds before the
     * 20-minute limit.
     */
    private static final long TOKEN_LIFETIME_MILLIS = 1180000L;
    private volatile String sessionToken = null;
    /** Issued time from server, or init or clear action that made the token become null */
    private AtomicLong tokenIssuedAt = new AtomicLong();

    /** This lock is used to making new token is atomic, unnecessary server access should be avoided */
    private static final Object LOCK = new Object();

    private long tokenAgeSeconds() {
        synchronized (LOCK) {
            return (System.currentTimeMillis() - tokenIssuedAt.get()) / DateUtils.SECOND_IN_MILLIS;
        }
    }

    /**
     * The token is still valid. Ensure it exist or get a new one from server.
     * Return false if the valid token is null.
     *
     * @param forceToGetNew Set true if you want establish new token from server, ignore the
     *                      existing cached token
     */
    @Override
    public boolean ensureSessionTokenExists(boolean forceToGetNew) throws NetworkCommunicationException, ForceAppUpdateException, AccessDeniedException {
        /**
         * Check the token issue time as well, else if two+ threads tried to get a token at the same time,
         * the first one might already have got the new token, and the later ones
         * would do an unnecessary server access.
         */
        long lockHitAt = System.currentTimeMillis();

        // The check and the refresh sit under one static lock, so only one thread at a time can
        // call the server for a new token, across all instances.
        synchronized (LOCK) {
            // Age is measured from tokenIssuedAt, which is 0 after invalidation, so an invalidated
            // token always counts as expired.
            if ( forceToGetNew || sessionToken == null || (System.currentTimeMillis() - tokenIssuedAt.get()) >= TOKEN_LIFETIME_MILLIS) {
                // A token issued at or after this thread began waiting was fetched by another
                // thread while this one was blocked, so it is reused instead of fetched again.
                if (!forceToGetNew && sessionToken != null && tokenIssuedAt.get() >= lockHitAt) {
                    ATLog.d("at_api", "-- ensureSessionTokenExists not forceToGetNew and the token is obtained after this thread is locked, SKIP");
                    return true;
                }
                if (ATLog.DEBUG_D_ON) ATLog.d("at_api", "-- search token is about to expired. Get a new one. TokenAge=" + tokenAgeSeconds());
                // Nulling the token first means that if the server call throws, later callers see
                // no token and retry instead of using the stale one.
                sessionToken = null; // make sure to get it from the server if _token == null when 'token age' is less than expiration time
                return getNewSessionTokenFromServer();
            } else {
                if (ATLog.DEBUG_D_ON) ATLog.d("at_api", "-- search token is pretty new. Skip getting a new one. TokenAge=" + tokenAgeSeconds());
                return true;
            }
        }
    }

    /**
     * Clean up & get a new token from search server.
     * @return true if token is valid, false if token is null (valid token is not expected to be null)
     */
    @Override
    public boolean getNewSessionTokenFromServer() throws NetworkCommunicationException, ForceAppUpdateException, AccessDeniedException {
        // The lock is re-entrant, so ensureSessionTokenExists can call this while already holding
        // it.
        synchronized (LOCK) {
            AuthenticateAppSessionAdapter adapter = authenticateWithServer();
            // Only codes 1006 and 1072 are handled here; other failures fall through and store
            // whatever getApiToken returns, usually null, which makes this return false.
            if (adapter.failed()) {
                // Code 1006 broadcasts the server's message and logs an error but does not throw;
                // the caller gets false if no token came back.
                if ("1006".equals(adapter.getErrorCode())) {
                    adapter.setShowOriginalServerError(true);
                    Intent intent = new Intent("IntentAuthenticationFailed");
                    intent.putExtra("AuthFailedMsg", adapter.getErrorString());
                    LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);

                    if (ATLog.DEBUG_V_ON) ATLog.v("at_sso", "SSO disabled!");

                    Exception t = new Exception(adapter.getErrorMessageForLog());
                    CrashlyticsHelper.logError(t);

                } else if ("1072".equals(adapter.getErrorCode())) {
                    adapter.setShowOriginalServerError(true);
                    Intent intent = new Intent("IntentForceUpdateApp");
                    intent.putExtra("ForceUpdate", true);
                    LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intent);

                    if (ATLog.DEBUG_V_ON) ATLog.v("at_sso", "SSO force update Broadcasting!");

                    throw new ForceAppUpdateException();
                }
            }

            sessionToken = adapter.getApiToken();
            // The issue time is set even when the token is null, so tokenAgeSeconds then measures
            // from this failed attempt.
            tokenIssuedAt.set(System.currentTimeMillis());

            if (this.sessionToken == null) {
                if (ATLog.DEBUG_V_ON) ATLog.d("at_sso", "getNewSessionTokenFromServer ... get NULL token");
                return false;
            } else {
                if (ATLog.DEBUG_V_ON) ATLog.d("at_sso", "getNewSessionTokenFromServer ... get new token");
                return true;
            }
        }
    }

    private AuthenticateAppSessionAdapter authenticateWithServer() throws NetworkCommunicationException, AccessDeniedException {
        AuthenticateAppSessionAdapter adapter = new AuthenticateAppSessionAdapter(AuthenticateAppSessionAdapter.ApiServer.Search);
        adapter.setShowOriginalServerError(true);
        try {
            adapter.callAuthenticateApi();
        } catch (AccessDeniedException e) {
            CrashlyticsHelper.logException(e);
            throw e;
        }
        return adapter;
    }

    /**
     * @return a valid session token, or null
     */
    @Nullable
    @Override
    public String getSessionToken() {
        synchronized (LOCK) {
            return sessionToken;
        }
    }


    /**
     * Setting the issue time to 0 makes the token age huge, so the next ensureSessionTokenExists
     * always fetches a new one.
     */
    @Override
    public void invalidSessionToken() {
        synchronized (LOCK) {
            sessionToken = null;
            tokenIssuedAt.set(0l);
        }
    }

}
