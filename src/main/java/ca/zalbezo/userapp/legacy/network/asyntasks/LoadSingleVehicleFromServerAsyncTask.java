/*
 * Fetches one vehicle's details off the main thread, then either hands the result to a
 * caller-supplied callback or, by default, opens the vehicle details screen. doInBackground calls
 * the detail API for the given foreign and source ids. On success it reads the vehicle back
 * through ATVehicleHelper. It returns that vehicle, null when the API fails, or the exception it
 * caught. handlePostExecute routes that object: a set callback receives it directly, otherwise
 * handlePostExecuteByDefault picks a toast or navigation by the result's type.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks;

import android.app.Activity;
import android.widget.Toast;

import ca.zalbezo.deep_link.utils.VDPDeepLinkAction;
import ca.zalbezo.userapp.legacy.apiclient.AuthenticationFailedException;
import ca.zalbezo.userapp.legacy.apiclient.NetworkCommunicationException;
import ca.zalbezo.userapp.legacy.network.apiadapter.vdp.VdpDetailApiAdapter;
import ca.zalbezo.userapp.legacy.util.AdLocationHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.navigation.VehicleDetailsNavigationKt;
import ca.zalbezo.userapp.navigation.VehicleDetailsParams;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.android.R;

/**
 * An AsyncTask that is responsible for loading data from ATVehicleHelper and subsequently opening the
 * vehicle details with the relevant information.
 */
public class LoadSingleVehicleFromServerAsyncTask extends BaseProgressAsyncTask<String, Object, Object> {
    /**
     * Ad location forwarded unchanged into every VehicleDetailsParams this task builds.
     */
    private final AdLocationHelper.AdLocation adLocation;
    /**
     * Custom callback to override handlePostExecuteByDefault
     */
    public interface LoadSingleVehicleCallback{
        void handlePostExecute(Object resultObject);
        void handleCancelled(Object resultObject);
    }

    /**
     * Null when built with the two-argument constructor, which leaves results to the default
     * handling.
     */
    private LoadSingleVehicleCallback callback;

    public LoadSingleVehicleFromServerAsyncTask(Activity activity, AdLocationHelper.AdLocation adLocation) {
        super(activity);

        this.adLocation = adLocation;
    }

    /**
     * Builds details parameters from the deep link when one is given, otherwise from defaults,
     * then starts the details screen; does nothing without an activity.
     */
    private void openVehicleDetails(ATVehicle vehicle, VDPDeepLinkAction deepLinkAction) {
        if (activity == null) {
            return;
        }

        VehicleDetailsParams vehicleDetailsParams = deepLinkAction != null?
                VehicleDetailsParams.Companion.fromDeepLink(vehicle, adLocation, deepLinkAction) :
                VehicleDetailsParams.Companion.fromDefault(vehicle, adLocation);
        VehicleDetailsNavigationKt.startVehicleDetails(activity, vehicleDetailsParams);
    }

    /**
     * Cancellation only reaches the callback; without one, a cancelled load does nothing here.
     */
    @Override
    public void handleCancelled(Object result) {
        if(callback != null){
            callback.handleCancelled(result);
        }
    }

    /**
     * A set callback replaces the default handling entirely, so it must deal with errors and
     * navigation itself.
     */
    @Override
    public void handlePostExecute(Object result) {
        if(callback != null){
            callback.handlePostExecute(result);
        } else {
            handlePostExecuteByDefault(result);
        }
    }

    /**
     * Default handling with no deep link, so fromDefault builds the details parameters.
     */
    public void handlePostExecuteByDefault(Object resultObject) {
        handlePostExecuteByDefault(resultObject, null);
    }

    /**
     * This implementation of handlePostExecute will first determine if the result of doInBackground was
     * an error, and handle it appropriately.
     */
    public void handlePostExecuteByDefault(Object resultObject, VDPDeepLinkAction deepLinkAction) {
        // Results are told apart by type. An ATVehicle navigates and a network exception shows the
        // network error toast. Anything else that is not an authentication failure, including the
        // null returned after a failed API call, shows the failed-to-load toast.
        if (resultObject instanceof NetworkCommunicationException) {
            AndroidUtils.showToast(activity, R.string.error_network, Toast.LENGTH_SHORT);
        } else if (resultObject instanceof AuthenticationFailedException) {
            // TODO Toast or send to callback?
        } else if(resultObject instanceof ATVehicle) {
            openVehicleDetails((ATVehicle) resultObject, deepLinkAction);
        } else {
            AndroidUtils.showToast(activity, ca.zalbezo.userapp.R.string.failed_to_load, Toast.LENGTH_SHORT);
        }
    }

    @Override
    protected Object doInBackground(String... params) {
        // params must hold the foreign id first and the source id second as a decimal string; a
        // second argument of "7" gives sourceId 7, parsed before the try block.
        String foreignId = params[0];
        int sourceId = Integer.parseInt(params[1]);
        ATVehicle atVehicle = new ATVehicle();
        atVehicle.setSourceID(sourceId);
        atVehicle.setForeignID(foreignId);
        // A bare vehicle carrying only the two keys is enough to build the detail request, and the
        // test-drive reward eligibility request is turned off for this call.
        VdpDetailApiAdapter vdpDetailPage = VdpDetailApiAdapter.getDefault(atVehicle);
        vdpDetailPage.setMakeTestDriveRewardEligibilityRequest(false);
        vdpDetailPage.callApi();

        try {
            // The adapter's response is not returned directly. On success the vehicle is reloaded
            // by its keys through ATVehicleHelper. Any exception is logged and returned as the
            // result so post-execute handling can branch on its type.
            if (vdpDetailPage.failed()) {
                return null;
            } else {
                return ATVehicleHelper.loadATVehicle(sourceId, foreignId);
            }
        } catch (Exception e) {
            ATLog.e("at_api", e);
            return e;
        }
    }

    /**
     * Set an instance of {@link LoadSingleVehicleCallback} for callback<br>
     */
    public LoadSingleVehicleFromServerAsyncTask(Activity activity,
                                                LoadSingleVehicleCallback callback,
                                                AdLocationHelper.AdLocation adLocation) {
        // Same as the two-argument constructor, but also stores the callback that overrides
        // default post-execute handling.
        super(activity);
        this.adLocation = adLocation;
        this.callback = callback;
    }

}
