/*
 * Loads the list of vehicle makes through GetMakeListAdapter and reports it to a listener.
 * doInBackground creates the adapter and calls its API only when a listener is set. onPostExecute
 * then calls onError with the adapter's log message, or onSuccess with the make list. The request
 * takes no input, so the listener is the only precondition.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.valuation;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.apiadapter.valuation.GetMakeListAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.valuation.models.Make;
import ca.zalbezo.utils.ATLog;

import java.util.List;

public class GetMakeListAsyncTask extends ATAsyncTask<Void, Void, Void> {

    public interface GetMakeListAsyncTaskListener {

        void onError(String errorMessage);

        void onSuccess(List<Make> makeList);
    }

    private GetMakeListAdapter mGetMakeListAdapter;
    private GetMakeListAsyncTaskListener mListener;

    public GetMakeListAsyncTask(@NonNull GetMakeListAsyncTaskListener listener) {
        this.mListener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");

        // With no listener the adapter is never created, and onPostExecute returns on the same
        // null check before it reaches the adapter.
        if (mListener == null) {
            return null;
        } else {
            mGetMakeListAdapter = new GetMakeListAdapter();
            mGetMakeListAdapter.callApi();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ATLog.d(getClass().getSimpleName(), " finished.");

        if (mListener == null) {
            return;
        }

        if (mGetMakeListAdapter.failed()) {
            ATLog.e(getClass().getSimpleName(), "Error: " + mGetMakeListAdapter.getErrorMessageForLog());
            // Unlike the estimate task, the listener gets only the log message, with no "Error: "
            // prefix and no HTTP code.
            mListener.onError(mGetMakeListAdapter.getErrorMessageForLog());
        } else {
            mListener.onSuccess(mGetMakeListAdapter.getMakeList());
        }
    }
}
