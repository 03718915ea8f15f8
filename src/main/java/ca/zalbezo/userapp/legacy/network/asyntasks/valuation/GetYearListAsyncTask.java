/*
 * Loads the available years for one model through GetYearListAdapter and reports them to a
 * listener. doInBackground sets the adapter field and calls the API only when the listener and
 * model are present and the model id is not empty. onPostExecute returns quietly when that field
 * is null, so a skipped request never reaches the listener. Otherwise it calls onError with the
 * adapter's log message, or onSuccess with the year list.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.valuation;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.apiadapter.valuation.GetYearListAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Year;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.List;

public class GetYearListAsyncTask extends ATAsyncTask<Void, Void, Void> {

    public interface GetYearListAsyncTaskListener {

        void onError(String errorMessage);

        void onSuccess(List<Year> yearList);
    }

    private GetYearListAdapter mGetYearListAdapter;
    private GetYearListAsyncTaskListener mListener;
    private Model mModel;

    public GetYearListAsyncTask(@NonNull Model model, @NonNull GetYearListAsyncTaskListener listener) {
        this.mListener = listener;
        this.mModel = model;
    }

    @Override
    protected Void doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");

        // These are the same checks as in the model and trim tasks, written as a positive
        // condition. When it is false, the adapter field stays null.
        if (mListener != null && mModel != null && !StringHelper.isEmpty(mModel.getModelId())) {
            mGetYearListAdapter = new GetYearListAdapter(mModel);
            mGetYearListAdapter.callApi();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ATLog.d(getClass().getSimpleName(), " finished.");

        // The adapter check is what catches a failed input check, since doInBackground gives no
        // other sign of it.
        if (mGetYearListAdapter == null || mListener == null) {
            return;
        }

        if (mGetYearListAdapter.failed()) {
            ATLog.e(getClass().getSimpleName(), "Error: " + mGetYearListAdapter.getErrorMessageForLog());
            mListener.onError(mGetYearListAdapter.getErrorMessageForLog());
        } else {
            mListener.onSuccess(mGetYearListAdapter.getYearList());
        }
    }
}
