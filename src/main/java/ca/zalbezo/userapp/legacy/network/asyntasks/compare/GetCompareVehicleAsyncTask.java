/*
 * Refreshes a list of compare vehicles through the compare API when a network connection is
 * available. It then passes the same list object back to the caller's callback on the main thread.
 * The adapter gets the list reference in its constructor, so no separate result is returned.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.compare;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.network.apiadapter.compare.GetCompareVehicleAdapter;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

public class GetCompareVehicleAsyncTask extends ATAsyncTask<Void, String, Boolean> {

    private CompareDataChangedCallback callback;

    private ArrayList<ATVehicle> vehicles;

    public interface CompareDataChangedCallback {
        void reloadCompareVehicle(ArrayList<ATVehicle> vehicles);
    }

    public GetCompareVehicleAsyncTask(ArrayList<ATVehicle> vehicles, CompareDataChangedCallback callback) {
        this.vehicles = vehicles;
        this.callback = callback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {

        // Returns early if the task was cancelled before the work started.
        if (isCancelled()) {
            return false;
        }

        if (AndroidUtils.checkConnection(ATApp.getApp())) {
            GetCompareVehicleAdapter adapter = new GetCompareVehicleAdapter(vehicles);
            adapter.callApi();
            // A failed API call is logged and reported but still returns true, so the callback
            // fires with the list as it stands. Only cancellation or having no connection gives
            // false.
            if (adapter.failed()) {
                TMGLog.eLogErrorAndReportToCrashlytics("at_service", "GetCompareVehicleAsyncTask searching failed: " + adapter.getErrorMessageForLog(), null);
            }
            return true;
        }
        return false;
    }

    @Override
    protected void onPostExecute(Boolean success) {

        if (!success) return;

        // callback may be null, in which case the refresh runs with no notification.
        if (callback != null) {
            callback.reloadCompareVehicle(vehicles);
        }
    }
}
