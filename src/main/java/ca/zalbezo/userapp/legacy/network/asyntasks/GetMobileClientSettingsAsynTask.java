/*
 * Fetches mobile client settings in the background using the application context of the first
 * parameter. On success it checks whether a mandatory app update is needed.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.content.Context;

import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.GetMobileClientSettingsAdapter;
import ca.zalbezo.userapp.legacy.ui.dialog.UpdateAppDialogFragment;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.utils.ATLog;

public class GetMobileClientSettingsAsynTask extends ATAsyncTask<Context, String, Boolean> {

    @Override
    protected Boolean doInBackground(Context... params) {
        // params[0] must be supplied; its application context is used rather than the passed
        // context itself.
        GetMobileClientSettingsAdapter adapter = new GetMobileClientSettingsAdapter(params[0].getApplicationContext());
        try {
            adapter.callAppApi();
            // True only when the call completed and the adapter did not flag failure; either
            // caught exception falls through to false.
            return !adapter.failed();
        } catch (NetworkCommunicationException e) {
            ATLog.e(ATLog.TAG, "GetMobileClientSettingsAsynTask NetworkCommunicationException", e);
        } catch (AuthenticationFailedException e) {
            ATLog.e("at_api", "Authentication error");
            if (ATLog.DEBUG_D_ON) {
                ATLog.e("at_api", e);
            }
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        if (success) {
            UpdateAppDialogFragment.checkForMandatoryUpdate();
        }
    }
}
