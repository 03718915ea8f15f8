/*
 * Loads in-demand data for a vehicle identified by foreign id and source id. The API is called in
 * the background, and on the main thread either the result or the adapter's error message is
 * passed to a listener. Because the class extends the raw ATAsyncTask type and returns null, the
 * adapter is kept in a field to carry the result between the two steps.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.vdp;

import ca.zalbezo.userapp.legacy.network.apiadapter.vdp.GetInDemandAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.vehicle.InDemand;

public class VdpInDemandAsyncTask extends ATAsyncTask {
    private String foreignId;

    private String sourceId;

    VdpInDemandAsyncTaskListener listener;

    /**
     * Set in doInBackground and read in onPostExecute, and null until the background step has run.
     */
    GetInDemandAdapter inDemandAdapter;

    public VdpInDemandAsyncTask(String vehicleForeignId, String vehicleSourceId, VdpInDemandAsyncTaskListener listener) {
        this.foreignId = vehicleForeignId;
        this.sourceId = vehicleSourceId;
        this.listener = listener;
    }

    @Override
    protected Object doInBackground(Object[] objects) {
        inDemandAdapter = new GetInDemandAdapter(foreignId, sourceId);
        inDemandAdapter.callApi();
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // With a null listener the API call is still made, but its result is dropped.
        if (listener == null) {
            return;
        }
        if (inDemandAdapter.notFailed()) {
            listener.onSuccess(inDemandAdapter.getInDemand());
        } else {
            // The error path passes the adapter's error message as its log form.
            listener.onError(inDemandAdapter.getErrorMessageForLog());
        }
    }

    public interface VdpInDemandAsyncTaskListener {
        void onSuccess(InDemand inDemand);

        void onError(String errorMessage);
    }
}
