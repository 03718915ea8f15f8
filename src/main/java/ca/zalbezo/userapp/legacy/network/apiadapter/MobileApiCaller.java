package ca.zalbezo.userapp.legacy.network.apiadapter;

import ca.zalbezo.userapp.legacy.apiclient.AccessDeniedException;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.ForceAppUpdateException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

/**
 * Runs adapters with an anonymous session token and retries once with a forced re-authentication
 * when access is denied.
 */
public class MobileApiCaller {

  public static final MobileApiCaller SEARCH_API_CALLER = new MobileApiCaller();

  private final ApiSessionManagerInterface sessionManager;

  public MobileApiCaller() {
    sessionManager = new ApiSessionManagerAnonymous();
  }

  /**
   * Calls the api, refreshing the session token once if access is denied.
   *
   * @param apiAdapter
   * @throws NetworkCommunicationException
   * @throws AuthenticationFailedException
   */
  public static void callAppApi(BaseApplicationApiAdapter apiAdapter)
      throws NetworkCommunicationException, AuthenticationFailedException {
    // Only search adapters have a caller; any other adapter type is a programming error and
    // throws.
    if (apiAdapter instanceof BaseSearchApiAdapter) {
      SEARCH_API_CALLER.callWithSessionRecovery(apiAdapter);
    } else {
      throw new RuntimeException(apiAdapter.getClass().getSimpleName() + " has not API caller ");
    }
  }

  private ApiSessionManagerInterface getSessionManager() {
    return sessionManager;
  }

  public final boolean ensureSessionTokenExists(boolean isReAuth)
      throws AuthenticationFailedException, NetworkCommunicationException,
          ForceAppUpdateException, AccessDeniedException {
    // this is blocking, and no worry about thread unsafety at this moment
    return getSessionManager().ensureSessionTokenExists(isReAuth);
  }

  public final void invalidSessionToken() {
    getSessionManager().invalidSessionToken();
  }

  public final String getSessionToken() {
    return getSessionManager().getSessionToken();
  }

  /**
   * The nested try blocks set the retry limit. An AccessDenied from the first attempt is caught by
   * the inner catch and retried once with isReAuth true. An AccessDenied from that retry reaches
   * the middle catch, which clears the token and gives up.
   */
  private void callWithSessionRecovery(BaseApplicationApiAdapter adapter)
      throws NetworkCommunicationException, AuthenticationFailedException {

    try {

      try {

        try {
          // first attempt at trying to call api properly
          if (ATLog.DEBUG_V_ON) ATLog.i("at_sso", "callAppApi: 1ST time call " + "ensureSessionTokenExists");
          // A false result means no token could be obtained, which is reported as an
          // authentication failure rather than retried.
          if (ensureSessionTokenExists(false)) {
            adapter.setSessionToken(getSessionToken());
            adapter.callApiAndHandleErrors();
            return;
          } else {
            throw new AuthenticationFailedException(adapter.getErrorString());
          }

        } catch (AccessDeniedException e) {
          // if got an access denied, we attempt re-authenticating to get a new
          // session and try again
          if (ATLog.DEBUG_V_ON)
            ATLog.e("at_sso", "callAppApi: FIRST callApiAndHandleErrors " + "got AccessDenied");
          // get a new session from the server and retry the call

          if (ATLog.DEBUG_V_ON) ATLog.i("at_sso", "callAppApi: 2ND time call " + "ensureSessionTokenExists");

          if (ensureSessionTokenExists(true)) {
            adapter.setSessionToken(getSessionToken());
            adapter.callApiAndHandleErrors();
          } else {
            throw new AuthenticationFailedException(adapter.getErrorString());
          }
        }

      } catch (AccessDeniedException e) {
        // if we fell into this catch, means we are there because the forced
        // re-authentication above with a new session failed. this practically
        // means we should just give up
        ATLog.e("at_sso", "callAppApi: SECOND callApiAndHandleErrors " + "got AccessDenied");

        // The token is cleared so that the next call starts a new session instead of reusing the
        // rejected one.
        invalidSessionToken();

        // note that we may have a more specific error message to display here
        // corresponding to certain access etc failure scenarios
        AuthenticationFailedException authFailException =
            new AuthenticationFailedException(adapter.getGenericErrorMessage());
        throw authFailException;
      }

    } catch (AuthenticationFailedException e) {
      // Auth failures from any step, including the final give-up, are logged with the adapter's
      // log message before being rethrown unchanged.
      Exception cre = new Exception(adapter.getErrorMessageForLog());
      CrashlyticsHelper.logException(cre);
      // note that we may have a more specific error message to display here
      // corresponding to certain access etc failure scenarios
      throw e;
    } catch (ForceAppUpdateException e) {
      ATLog.e("at_sso", e);
      // A forced app update reaches the caller as a network failure with an empty message.
      throw new NetworkCommunicationException("");
    }
  }
}
