/*
 * Syncs the signed-in user's account data in the background and reports the outcome to a
 * GetProfileUseCase. doInBackground signals loading, then builds an SSODataManager on the use
 * case's activity and syncs account info. It returns three checked exception types as its result
 * instead of throwing them. onPostExecute turns that result into an optional error message, calls
 * onFailure when there is one, and then calls onFinish with a profile built from the stored SSO
 * user. Both steps reach the activity through getActivity().get() and stop if it is null.
 * Cancellation goes only to the use case's onCancelled.
 */
package ca.zalbezo.userapp.legacy.ui.phone.utility;

import android.app.Activity;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.SSODataManager;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.ui.phone.GetProfileUseCase;
import ca.zalbezo.userapp.legacy.ui.phone.ProfileModel;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.NetworkApiUserException;
import ca.zalbezo.userapp.model.sso.SSOUser;

public class GetUserDataTask extends ATAsyncTask<Object, Object, Object> {

    /**
     * A result equal to this string maps to the failed_to_load message in onPostExecute.
     */
    final static String FAILED = "failed";
    /**
     * Set only in onPostExecute, and only once the activity check passes. It stays false after
     * cancellation or a lost activity.
     */
    private boolean finished = false;
    private final GetProfileUseCase getProfileUseCase;

    public GetUserDataTask(GetProfileUseCase getProfileUseCase) {
        this.getProfileUseCase = getProfileUseCase;
    }

    @Override
    protected Object doInBackground(Object... params) {
        try {
            // Loading is signalled before the activity is checked, so it is reported even when no
            // sync follows.
            getProfileUseCase.onLoading();

            final Activity activity = getProfileUseCase.getActivity().get();

            // Without an activity nothing is synced. onPostExecute then checks the activity again
            // on its own.
            if (activity == null) return null;

            SSODataManager ssoDataManager = new SSODataManager(activity, true);
            ssoDataManager.syncUserAccountInfo();

        } catch (final NetworkCommunicationException e) {
            // Each exception is returned as the result so onPostExecute can pick a message by its
            // type.
            return e;
        } catch (final AuthenticationFailedException e) {
            // An authentication failure maps to no message in onPostExecute, so only onFinish runs
            // for it.
            return e;
        } catch (final NetworkApiUserException e) {
            return e;
        }


        return null;
    }

    /**
     * Runs on the UI thread after {@link #doInBackground}: reports an error message, if any,
     * and then hands the current SSO user to the use case.
     *
     * @param result The result of the operation computed by {@link #doInBackground}.
     */
    @Override
    protected void onPostExecute(Object result) {

        // Read again here because the activity may have gone away while the background work ran.
        Activity activity = getProfileUseCase.getActivity().get();

        if (activity == null) {
            return;
        }

        finished = true;

        String message = null;

        // Example: a NetworkCommunicationException gives the generic network error; a
        // NetworkApiUserException gives its own getError() text; null or an
        // AuthenticationFailedException gives no message.
        if (result instanceof NetworkCommunicationException) {
            message = activity.getString(R.string.generic_network_error);
        } else if (FAILED.equals(result)) {
            message = activity.getString(R.string.failed_to_load);
        } else if (result instanceof NetworkApiUserException) {
            message = ((NetworkApiUserException) result).getError();
        }

        // Read after the sync attempt, so even a failed sync hands the stored user to onFinish.
        SSOUser ssoUser = SSODataManager.getSSOUser();

        if (message != null) {
            getProfileUseCase.onFailure(message);
        }
        // Runs whether or not onFailure was called, so the use case always receives a profile once
        // the activity check passes.
        getProfileUseCase.onFinish(ProfileModel.Companion.fromLegacy(ssoUser));


    }

    /**
     * @return True once {@link #onPostExecute} has run while the activity was still available.
     */
    public boolean isFinished() {
        return finished;
    }

    @Override
    protected void onCancelled(Object o) {
        // Only the use case is told. finished is left unchanged.
        getProfileUseCase.onCancelled();
    }
}
