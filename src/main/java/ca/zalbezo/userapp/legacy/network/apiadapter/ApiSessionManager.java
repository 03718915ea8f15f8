package ca.zalbezo.userapp.legacy.network.apiadapter;

import android.content.Intent;

import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.apiclient.AccessDeniedException;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.ForceAppUpdateException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.model.sso.SSOAsyncResult;
import ca.zalbezo.userapp.model.sso.SSOUser;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import java.util.concurrent.atomic.AtomicLong;

/**
 * This Api Session Manager manages the global api session token that gets passed
 * to API calls.
 * <br/><br/>
 *
 * <p/>
 * --- How a SearchToken is managed ---
 * <p/>
 *
 * Session token is generated here only, through the AuthenticateAppSession Api
 * ({@link AuthenticateAppSessionAdapter}). It is
 * <b>{@link #ensureSessionTokenExists(boolean)}</b>'s responsibility to retrieve a session token if :
 *  <br/>
 *  <oi>
 *  <li> A new token is forced
 *  <li> The token is NULL
 *  <li> The token is nearly expired
 *  </oi>
 *  <br/>
 *  The request itself happens in
 *  {@link #getNewSessionTokenFromServer(SSOUser, SSOAsyncResult)} only.
 *  <br/>
 *
 * <p/>
 * All API call uses {@link #getSessionToken()} without knowing whether the token is old or newly generated.
 * <br/>
 *
 * Each API call just need to invoke {@link #ensureSessionTokenExists(boolean)}
 * whenever it needs. It returns true if a session token already exists or a new token is
 * generated.
 * <br/>
 *
 */
public class ApiSessionManager implements ApiSessionManagerInterface {

    // Maximum age of a token before a new one is requested.
    private static final long SESSION_TOKEN_MAX_AGE_MS = 1180000L;

    // Accessing api token or get a new one has to synchronized at one time.
    private static final Object lock = new Object();

    /**
     * Zero means no token time yet, so the age check in ensureSessionTokenExists treats the token
     * as expired.
     */
    private AtomicLong tokenTimestampMillis = new AtomicLong();
    /**
     * Written only while holding lock; volatile lets the value be seen by other threads too.
     */
    private volatile String sessionToken = null;

    /**
     * @return How long a token exists (in seconds)
     **/
    private long getTokenAgeSeconds() {
        synchronized (lock) {
            // Integer division truncates, so 1999 ms reports as 1 second.
            return (System.currentTimeMillis() - tokenTimestampMillis.get()) / 1000;
        }
    }


    /**
     * This is the core authenticating request send to the Search API.
     * <br/><br/>
     *
     * There could be {@link AccessDeniedException} thrown by
     * {@link AuthenticateAppSessionAdapter#callAuthenticateApi()}; it is reported to
     * <code>result</code> and rethrown.
     * <br/>
     *
     * @param ssoUser user to be used to get search token
     * @throws AuthenticationFailedException
     * @throws NetworkCommunicationException
     * @throws AccessDeniedException
     */
    private AuthenticateAppSessionAdapter authenticateWithSearchApi(
            SSOUser ssoUser, SSOAsyncResult result) throws NetworkCommunicationException,
            AuthenticationFailedException, AccessDeniedException {
        if (ATLog.DEBUG_V_ON) ATLog.d("at_sso", "getNewSessionTokenFromServer with Search API");
        AuthenticateAppSessionAdapter obj = new AuthenticateAppSessionAdapter(
                AuthenticateAppSessionAdapter.ApiServer.Search, ssoUser);
        // Set before the call so error strings read from obj show the server's own message.
        obj.setShowOriginalServerError(true);

        try {
            obj.callAuthenticateApi();
        } catch( AccessDeniedException pe ) {
            // Access Denied is reported to the caller's result before being rethrown.
            if (result != null) {
                result.setException(pe);
                result.setNoError(false);
                result.setErrorCode(obj.getErrorCode());
                result.setErrorMessage(obj.getErrorString());
            }
            throw pe;
        }

        return obj;
    }


    /**
     * <p/>
     * It is a common portal being called by Api network apiadapter to ensure that
     * a session token exists before continuing network operation.
     *
     * @return true if
     *         a session token or a refreshed session token is in-place
     *
     * @param forceToGetNew       if true, it forces to get a new token all the way from server
     *
     * @throws AuthenticationFailedException
     *         which ever exception thrown by {@link #getNewSessionTokenFromServer(SSOUser,
     *         SSOAsyncResult)}
     */
    @Override
    public boolean ensureSessionTokenExists( boolean forceToGetNew )
            throws AuthenticationFailedException, NetworkCommunicationException,
            ForceAppUpdateException, AccessDeniedException {

        // Despite the name this is the wall-clock time at entry, taken before waiting on the lock;
        // any token stamped at or after it was fetched by a thread that held the lock first.
        final long tokenAgeAtInvokeMillis = System.currentTimeMillis();

        synchronized (lock) {

            // SESSION_TOKEN_MAX_AGE_MS is 1180000 ms, about 19 minutes 40 seconds, so a token
            // stamped at t is refreshed from t + 1180000 onward.
            if (forceToGetNew
                    || null == sessionToken
                    || (System.currentTimeMillis() - tokenTimestampMillis.get())
                       >= SESSION_TOKEN_MAX_AGE_MS )
            {
                // Skips a second server request when several threads found the token stale and
                // queued on the lock; a forced refresh always goes to the server.
                if( !forceToGetNew && null != sessionToken && tokenTimestampMillis.get() >= tokenAgeAtInvokeMillis ) {
                    // the token is newly obtained by previous thread. Don't bother requesting again.
                    ATLog.d("at_api", "-- ensureSessionTokenExists not forceToGetNew and the token is obtained after this thread is locked, SKIP");
                    return true;
                }
                if (ATLog.DEBUG_D_ON) {
                    ATLog.d("at_api", "-- search token is about to expired. Get a new one. TokenAge=" + getTokenAgeSeconds());
                }

                // Reset the search token to null so the old one is not used while a new one is requested.
                sessionToken = null;
                // Runs while still holding lock, so other token readers and refreshers wait for
                // the network call. A null SSO user is passed on as is, and a null result means
                // errors are only signalled by exceptions or the return value.
                return getNewSessionTokenFromServer(SSODataManager.getSSOUser(), null);
            }
            else if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_api", "-- search token is pretty new. Skip getting a new one. TokenAge=" + getTokenAgeSeconds());
            }

        }   // synchronized

        // Reached when the existing token is still younger than the maximum age.
        return true;
    }



    /**
     * The one and only way to get a new SearchToken is to authenticate with AuthenticateAppSession
     * API.
     * <br/><br/>
     *
     * Note that the token returned by this method is not accessible unless
     * {@link #getSessionToken()} is invoked explicitly.
     *
     * <p/>
     * Broadcast IntentAuthenticationFailed on error code 1006. Broadcast IntentForceUpdateApp
     * on error code 1072.
     *
     * @throws AuthenticationFailedException, NetworkCommunicationException, ForceAppUpdateException
     */
    @Override
    public boolean getNewSessionTokenFromServer(SSOUser ssoUser, SSOAsyncResult result)
            throws AuthenticationFailedException, NetworkCommunicationException,
            ForceAppUpdateException, AccessDeniedException {

        // The lock is reentrant, so calling this from ensureSessionTokenExists while already
        // holding it does not deadlock.
        synchronized (lock) {

            AuthenticateAppSessionAdapter obj = this.authenticateWithSearchApi(ssoUser, result);

            // Server returns error code of 1006 or 1072. This is handled by sending a broadcast.

            if( obj.failed() ) {
                String errCode = obj.getErrorCode();
                if( "1006".equals(errCode) ) {
                    // Authentication failed because app is disabled!
                    obj.setShowOriginalServerError(true);
                    Intent intentAuthenticationFailed = new Intent("IntentAuthenticationFailed");
                    intentAuthenticationFailed.putExtra("AuthFailedMsg", obj.getErrorString());
                    LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intentAuthenticationFailed);
                    if (ATLog.DEBUG_V_ON) ATLog.v("at_sso", "SSO disabled!");

                    // For code 1006 there is no throw; execution falls through so the failure is
                    // still written to result and the token is replaced.
                    CrashlyticsHelper.logError(new Exception(obj.getErrorMessageForLog()));

                } else if( "1072".equals(errCode) ) {
                    // App needs to upgrade! App no longer valid.
                    obj.setShowOriginalServerError(true);
                    Intent intentForceUpdateApp = new Intent("IntentForceUpdateApp");
                    intentForceUpdateApp.putExtra("ForceUpdate", true);
                    LocalBroadcastManager.getInstance(ATApp.getApp()).sendBroadcast(intentForceUpdateApp);
                    if (ATLog.DEBUG_V_ON) ATLog.v("at_sso", "SSO force update Broadcasting!");

                    // Leaves before sessionToken and the timestamp are updated, so the earlier
                    // token state is kept.
                    throw new ForceAppUpdateException();
                }
            }
            if (result != null) {
                if (obj.failed()) {
                    result.setNoError(false);
                    result.setErrorCode(obj.getErrorCode());
                    obj.setShowOriginalServerError(true);
                    result.setErrorMessage(obj.getErrorString());
                } else {
                    result.setNoError(true);
                }
            }
            // Assigned even on failure, so a failed request can leave the token null while the
            // timestamp is refreshed; the next ensure call still refetches because the token is
            // null.
            sessionToken = obj.getApiToken();
            tokenTimestampMillis.set(System.currentTimeMillis());

            if (null != sessionToken) {
                if (ATLog.DEBUG_V_ON) ATLog.d("at_sso", "getNewSessionTokenFromServer ... get new token");
                return true;
            } else {
                if (ATLog.DEBUG_V_ON) ATLog.d("at_sso", "getNewSessionTokenFromServer ... get NULL token");
                // False is what ensureSessionTokenExists hands back to callers when no token came
                // back.
                return false;
            }

        }

    }


    /**
     * <p/>
     * It is the only way to access the session token.
     *
     * @see #ensureSessionTokenExists(boolean)
     */
    @Override
    @Nullable
    public String getSessionToken() {
        synchronized (lock) {
            return sessionToken;
        }
    }



    /**
     * It is the only way to reset the token to trigger token refresh next time
     * {@link #ensureSessionTokenExists(boolean forceToGetNew)} is invoked.
     */
    @Override
    public void invalidSessionToken() {
        synchronized (lock) {
            sessionToken = null;
            // Zero timestamp makes the token count as expired as well as absent.
            tokenTimestampMillis.set( 0 );
        }
    }

}
