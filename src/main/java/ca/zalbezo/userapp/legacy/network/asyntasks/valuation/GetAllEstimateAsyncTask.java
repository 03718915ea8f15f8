/*
 * Fetches a vehicle value estimate for a trim, condition, mileage, postal code and accident flag,
 * and reports it to a listener. The constructor only stores the inputs. doInBackground checks them
 * and, only when the required ones are present, creates a GetEstimateAdapter, calls its API and
 * keeps the adapter in a field. onPostExecute reads that field: a null adapter means no request
 * was sent and the listener is not called. Otherwise the listener gets onError or onSuccess with
 * the AllEstimate.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.valuation;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.legacy.network.apiadapter.valuation.GetEstimateAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.valuation.form.ValuationFormController;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.userapp.valuation.models.Trim;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

public class GetAllEstimateAsyncTask extends ATAsyncTask<Void, Void, Void> {

    public interface GetAllEstimateAsyncTaskListener {

        void onError(String errorMessage);

        void onSuccess(AllEstimate allEstimate);
    }

    /**
     * Set only in doInBackground. It stays null when the input checks fail, and onPostExecute uses
     * that null as its signal to skip the listener.
     */
    private GetEstimateAdapter mGetEstimateAdapter;
    private GetAllEstimateAsyncTaskListener mListener;
    private Trim mTrim;
    private ValuationFormController.Condition mCondition;
    private int mMileage;
    private String mPostalCode;
    private boolean mAccident;

    public GetAllEstimateAsyncTask(@NonNull Trim trim, @NonNull ValuationFormController.Condition condition, @NonNull int mileage, String postalCode, boolean accident,
                                   GetAllEstimateAsyncTaskListener listener) {
        this.mTrim = trim;
        this.mCondition = condition;
        this.mMileage = mileage;
        this.mPostalCode = postalCode;
        this.mAccident = accident;
        this.mListener = listener;
    }

    /**
     * Used by both missing-data log lines, so the log shows which input was null or empty. The
     * adapter and listener appear through their own toString.
     */
    @Override
    public String toString() {
        return "GetAllEstimateAsyncTask{" +
                "mGetEstimateAdapter=" + mGetEstimateAdapter +
                ", mListener=" + mListener +
                ", mTrim=" + mTrim +
                ", mCondition=" + mCondition +
                ", mMileage=" + mMileage +
                ", mPostalCode='" + mPostalCode + '\'' +
                ", mAccident=" + mAccident +
                "} " + super.toString();
    }

    @Override
    protected Void doInBackground(Void... params) {
        ATLog.d(getClass().getSimpleName(), " started.");

        // Mileage and the accident flag are primitives and are not checked, so a mileage of 0 goes
        // to the adapter as it is.
        if (mTrim == null || mCondition == null
                || StringHelper.isEmpty(mPostalCode)
                || mListener == null) {
            ATLog.e(getClass().getCanonicalName(), "doInBackground: missing data:" + this);
        } else {
            mGetEstimateAdapter = new GetEstimateAdapter(mTrim, mCondition, mMileage, mPostalCode, mAccident);
            mGetEstimateAdapter.callApi();
        }

        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        ATLog.d(getClass().getSimpleName(), " finished.");

        if (mGetEstimateAdapter == null || mListener == null) {
            ATLog.e(getClass().getCanonicalName(), "onPostExecute: missing data:" + this);
        } else {
            if (mGetEstimateAdapter.failed()) {
                ATLog.e(getClass().getSimpleName(), "Error: " + mGetEstimateAdapter.getErrorMessageForLog());
                // The HTTP code is joined to the log text with no separator; for example, code 500
                // and text "timeout" give "Error: 500timeout".
                mListener.onError("Error: " + mGetEstimateAdapter.getHttpResponseCode() + mGetEstimateAdapter.getErrorMessageForLog());
            } else {
                mListener.onSuccess(mGetEstimateAdapter.getEstimate());
            }
        }
    }
}
