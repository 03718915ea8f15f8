/*
 * Sends one accept-offer request for a vehicle's test drive reward offer and passes the outcome to
 * a Callback. doInBackground builds an AcceptOfferAdapter from the vehicle, offer and request
 * given to the constructor, calls the API, and returns a plain Object. onPostExecute forwards that
 * Object unchanged, so the callback has to check its runtime type to tell success from failure.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.testdrivereward;

import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.AcceptOfferAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardAcceptOfferRequest;
import ca.zalbezo.userapp.model.testdrivereward.TestDriveRewardOffer;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;

public class AcceptOfferAsyncTask extends ATAsyncTask<Void, String, Object> {

    public interface Callback {
        /**
         * The object is the adapter's result on success, the server's error string when the
         * adapter reports a failure, or null after a network or authentication exception.
         */
        void onPostExecuteResult(Object object);
    }

    private final Callback callback;
    private final ATVehicle vehicle;
    private final TestDriveRewardOffer offer;
    private final TestDriveRewardAcceptOfferRequest request;

    public AcceptOfferAsyncTask(
            final ATVehicle vehicle,
            final Callback callback,
            final TestDriveRewardOffer offer,
            final TestDriveRewardAcceptOfferRequest request) {
        this.vehicle = vehicle;
        this.callback = callback;
        this.offer = offer;
        this.request = request;
    }

    @Override
    protected void onPostExecute(final Object object) {
        callback.onPostExecuteResult(object);
    }

    @Override
    protected Object doInBackground(Void... params) {
        // A new adapter is built for each run, so no request state carries over between tasks.
        final AcceptOfferAdapter acceptOfferAdapter = new AcceptOfferAdapter(vehicle, offer, request);
        try {
            acceptOfferAdapter.callAppApi();
            if (!acceptOfferAdapter.failed()) {
                if (ATLog.DEBUG_V_ON)
                    ATLog.v(ATLog.TAG, "tdr---AcceptOfferAsyncTask succeeded");
                return acceptOfferAdapter.getResult();
            } else {
                // A failure reported by the server comes back as its raw error String rather than
                // null, so a caller can show it. Only the two caught exceptions lead to null.
                return acceptOfferAdapter.getOriginalServerErrorString();
            }
        } catch (NetworkCommunicationException e) {
            if (ATLog.DEBUG_V_ON)
                ATLog.e(ATLog.TAG, "tdr---AcceptOfferAsyncTask NetworkCommunicationException", e);
        } catch (AuthenticationFailedException e) {
            // Authentication failures are logged under "at_api" whatever the debug flag is, unlike
            // the network case above.
            ATLog.e("at_api", e);
        }
        if (ATLog.DEBUG_V_ON)
            ATLog.d(ATLog.TAG, "tdr---AcceptOfferAsyncTask failed");
        // Reached only after one of the two caught exceptions, since both branches of the try
        // block return.
        return null;
    }
}
