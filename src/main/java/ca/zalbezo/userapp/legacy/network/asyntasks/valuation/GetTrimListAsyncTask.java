/*
 * Loads the trims for one model in one year through GetTrimListAdapter and reports them to a
 * listener. doInBackground sends the request only when the listener, model and year are present
 * and the model id is not empty, and keeps the adapter in a field for onPostExecute. A null
 * adapter there means the request was skipped, and the listener is not called. Otherwise the
 * listener receives onError with the adapter's log message, or onSuccess with the trim list.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.valuation;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.apiadapter.valuation.GetTrimListAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Trim;
import ca.zalbezo.userapp.valuation.models.Year;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

public class GetTrimListAsyncTask extends ATAsyncTask<Void, Void, Void> {

    public interface GetTrimListAsyncTaskListener {

        void onError(String errorMessage);

        void onSuccess(List<Trim> trimList);
    }

    private GetTrimListAdapter mGetTrimListAdapter;
    private GetTrimListAsyncTaskListener mListener;
    private Model mModel;
    private Year mYear;

    public GetTrimListAsyncTask(@NonNull Model model, @NonNull Year year, @NonNull GetTrimListAsyncTaskListener listener) {
        this.mListener = listener;
        this.mModel = model;
        this.mYear = year;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");

        // The year is only null-checked; it goes to the adapter as it is, while the model must
        // also carry a non-empty id.
        if (mListener == null || mModel == null || mYear == null || StringHelper.isEmpty(mModel.getModelId())) {
            return null;
        } else {
            mGetTrimListAdapter = new GetTrimListAdapter(mModel, mYear);
            mGetTrimListAdapter.callApi();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ATLog.d(getClass().getSimpleName(), " finished.");

        // A null adapter means the checks above failed, so nothing is reported to the listener in
        // that case.
        if (mGetTrimListAdapter == null || mListener == null) {
            return;
        }

        if (mGetTrimListAdapter.failed()) {
            ATLog.e(getClass().getSimpleName(), "Error: " + mGetTrimListAdapter.getErrorMessageForLog());
            mListener.onError(mGetTrimListAdapter.getErrorMessageForLog());
        } else {
            mListener.onSuccess(mGetTrimListAdapter.getTrimList());
        }
    }
}
