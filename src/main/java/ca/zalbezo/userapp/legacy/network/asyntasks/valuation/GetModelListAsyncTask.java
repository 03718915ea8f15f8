/*
 * Loads the models of one make through GetModelListAdapter and reports them to a listener.
 * doInBackground sends the request only when the listener, the make and the make's id are all
 * present, and stores the adapter in a field. onPostExecute treats a null adapter as "no request
 * sent" and returns without notifying anyone. Otherwise it calls onError with the adapter's log
 * message, or onSuccess with the model list.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.valuation;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.apiadapter.valuation.GetModelListAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.valuation.models.Make;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

public class GetModelListAsyncTask extends ATAsyncTask<Void, Void, Void> {

    public interface GetModelListAsyncTaskListener {

        void onError(String errorMessage);

        void onSuccess(List<Model> modelList);
    }

    private GetModelListAdapter mGetModelListAdapter;
    private GetModelListAsyncTaskListener mListener;
    private Make mMake;

    public GetModelListAsyncTask(@NonNull Make make, @NonNull GetModelListAsyncTaskListener listener) {
        this.mListener = listener;
        this.mMake = make;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");

        // A null or empty make id counts as missing, so no request is sent without an id.
        if (mListener == null || mMake == null || StringHelper.isEmpty(mMake.getMakeId())) {
            return null;
        } else {
            mGetModelListAdapter = new GetModelListAdapter(mMake);
            mGetModelListAdapter.callApi();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ATLog.d(getClass().getSimpleName(), " finished.");

        // Checks the adapter as well as the listener, so a skipped request ends silently rather
        // than through onError.
        if (mGetModelListAdapter == null || mListener == null) {
            return;
        }

        if (mGetModelListAdapter.failed()) {
            ATLog.e(getClass().getSimpleName(), "Error: " + mGetModelListAdapter.getErrorMessageForLog());
            mListener.onError(mGetModelListAdapter.getErrorMessageForLog());
        } else {
            mListener.onSuccess(mGetModelListAdapter.getModelList());
        }
    }
}
