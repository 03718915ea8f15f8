/*
 * Performs one saved-search action for a user on a background thread, under the progress handling
 * of BaseProgressAsyncTask. It then reports the outcome to an optional UI callback and shows a
 * toast. The result object encodes the outcome: null for success, a String error message from the
 * adapter, or the caught network or authentication exception.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.app.Activity;
import android.content.Context;
import android.widget.Toast;

import androidx.annotation.Nullable;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.sso.SSOSavedSearchAdapter;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;

public class SSOSavedSearchOperationAsyncTask extends BaseProgressAsyncTask<Object, Object, Object> {

    public interface SavedSearchUiCallback {
        boolean isUiPaused();

        void updateUIOnDone(SSOSavedSearchAdapter.SSOSavedSearchAction action, Object result);
    }


    private String userId;
    private String searchId;
    private SSOSavedSearchAdapter.SSOSavedSearchAction action;
    private SavedSearchUiCallback uiCallback;

    public SSOSavedSearchOperationAsyncTask(Context context, int progressMessageId, String userId,
            String searchId, SSOSavedSearchAdapter.SSOSavedSearchAction action,
            SavedSearchUiCallback callBack) {
        // The context must be an Activity, or the cast throws ClassCastException.
        super((Activity) context);
        this.searchId = searchId;
        this.userId = userId;
        this.action = action;
        this.uiCallback = callBack;
    }


    @Override
    public void handleCancelled(Object result) {
    }

    @Override
    public void handlePostExecute(Object result) {
        notifyResult(result);
    }

    @Override
    protected Object doInBackground(Object... params) {
        return performOperation();
    }


    private void notifyResult(Object result) {
        if (uiCallback != null) {
            uiCallback.updateUIOnDone(action, result);
        }
        // The callback sees every result first, and the toast then depends on the result type. A
        // network error gets a generic message, a String is shown as is, and null gets a
        // confirmation only for INSERT. An authentication exception gets no toast.
        if (result instanceof NetworkCommunicationException) {
            AndroidUtils.showToast(activity, R.string.error_request_no_app_events, Toast.LENGTH_SHORT);
        }
        else if (result instanceof String) {
            AndroidUtils.showToast(activity, (String) result, Toast.LENGTH_SHORT);
        }
        else if (result == null && SSOSavedSearchAdapter.SSOSavedSearchAction.INSERT.equals(action)) {
            AndroidUtils.showToast(activity, R.string.search_saved, Toast.LENGTH_SHORT);
        }
    }


    @Nullable
    private Object performOperation() {
        SSOSavedSearchAdapter searchAdapter = new SSOSavedSearchAdapter(searchId, userId, action);
        Object error = null;
        try {
            searchAdapter.callAppApi();
            // A call that completes but reports failure is turned into the adapter's error string.
            if (searchAdapter.failed()) {
                error = searchAdapter.getErrorString();
            }
        }
        catch (NetworkCommunicationException e) {
            error = e;
        }
        catch (AuthenticationFailedException afe) {
            // Only the authentication failure is logged; network failures are returned without
            // logging.
            ATLog.e("at_sso", afe);
            error = afe;
        }
        return error;
    }
}
