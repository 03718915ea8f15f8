/*
 * Builds the saved-vehicles landing page widget from the local database rather than the network.
 * doInBackground walks saved vehicles left-joined with vehicle rows, newest first, and skips
 * expired or disabled entries. Each vehicle is loaded either from the joined columns or by its
 * saved keys, and only vehicles with a main image are kept. onPostExecute filters the list into
 * the widget and notifies the listener, or reports an error when no list was built.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.landingpage;

import android.database.Cursor;

import androidx.lifecycle.LifecycleOwner;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.asyntasks.LoadSingleVehicleNoUIKt;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.model.landingpage.LandingPageWidgetBuilder;
import ca.zalbezo.userapp.model.landingpage.SavedVehiclesWidget;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class GetSavedVehiclesAsyncTask extends GetWidgetAsyncTaskBase {
    /**
     * Passed to loadSingleVehicle when a saved entry cannot be loaded locally.
     */
    private LifecycleOwner owner;
    private SavedVehiclesWidget widget;
    /**
     * Stays null when the query fails or returns no rows, which onPostExecute treats as an error.
     */
    private List<ATVehicle> vehicles;

    public GetSavedVehiclesAsyncTask(SavedVehiclesWidget widget, LifecycleOwner owner) {
        this.widget = widget;
        this.owner = owner;
    }

    /**
     * True when the left join matched a vehicle row, that is, when both joined vehicle key columns
     * are non-null.
     */
    private boolean hasVehicleKeys(Cursor cursor) {
        int index_source_id = TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("vehicle.source_id");
        int index_foreign_id = TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("vehicle.foreign_id");
        return !cursor.isNull(index_source_id) && !cursor.isNull(index_foreign_id);
    }

    /**
     * Returns null if sourceId is not an integer or ATVehicleHelper finds nothing; a parse failure
     * is logged, not thrown.
     */
    private ATVehicle loadVehicle(String sourceId, String foreignId) {
        int source_id = 0;
        ATVehicle result = null;
        try {
            source_id = Integer.parseInt(sourceId);
            result = ATVehicleHelper.loadATVehicle(source_id, foreignId);
        } catch (NumberFormatException e) {
            ATLog.e(getClass().getSimpleName(), "Unable to parse sourceId into int");
        }
        return result;
    }

    /**
     * A row is skipped when saved_vehicle.expired is positive or SavedEnabled is zero or less.
     * Expired 0 with SavedEnabled 1 keeps the row, while expired 1 drops it whatever SavedEnabled
     * holds.
     */
    private boolean isSkippable(Cursor cursor) {
        boolean result = false;
        int saved_vehicle_expired_index = TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.expired");
        result = cursor.getInt(saved_vehicle_expired_index) > 0;

        int saved_enabled_index = TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.SavedEnabled");
        result = result || cursor.getInt(saved_enabled_index) <= 0;
        return result;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        // Newest timestamp comes first, and ties go to the larger row id.
        Cursor cursor = SSODBHelper.querySavedVehicle(TraderApplication.getTraderDB(),
                TraderProviderContract.PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE,
                null,
                null,
                "saved_vehicle.timestamp DESC, saved_vehicle._id DESC");

        if (cursor == null) {
            ATLog.e(getClass().getSimpleName(), "doInBackground: unable to get cursor.");
            return null;
        }

        // An empty result returns before the list is created, so the listener gets onError rather
        // than an empty widget. If rows exist but all are skipped, the empty list still reaches
        // onGetWidgetComplete.
        if (cursor.getCount() == 0) {
            cursor.close();
            return null;
        }

        vehicles = new ArrayList<>();

        while (cursor.moveToNext()) {
            if (isSkippable(cursor)) {
                continue;
            }
            ATVehicle vehicle;
            String sourceId = null;
            String foreignId = null;
            // Without a joined vehicle row the keys come from the saved_vehicle columns, and a row
            // with either key empty is dropped.
            if (!hasVehicleKeys(cursor)) {
                int index_foreign_id = TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.foreign_id");
                int index_source_id = TraderProviderContract.getIndexForSavedVehicleLeftJoinVehicle("saved_vehicle.source_id");
                foreignId = cursor.getString(index_foreign_id);
                sourceId = cursor.getString(index_source_id);
                if (StringHelper.isEmpty(foreignId) || StringHelper.isEmpty(sourceId)) {
                    ATLog.e(getClass().getSimpleName(), "doInBackground: foreignId=" + foreignId + " sourceId=" + sourceId);
                    continue;
                }

                vehicle = loadVehicle(sourceId, foreignId);
            } else {
                vehicle = ATVehicleHelper.loadATVehicleFromCursor(cursor);
            }

            // When loading fails, loadSingleVehicle is started with the owner. sourceId and
            // foreignId are still null here if the vehicle came from the joined-cursor path.
            if (vehicle == null) {
                LoadSingleVehicleNoUIKt.loadSingleVehicle(sourceId, foreignId, owner);
                ATLog.e(getClass().getSimpleName(), "doInBackground: unable to load ATVehicle from cursor: " + cursor);
                continue;
            }
            // Vehicles without a main image URL are left out of the widget.
            if (StringHelper.isEmpty(vehicle.getMainImageUrl())) {
                continue;
            }
            vehicles.add(vehicle);
        }
        // Closed only after the loop; the empty-result return above closes it separately.
        cursor.close();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        if (mListener == null) {
            ATLog.e(getClass().getSimpleName(), "onPostExecute: Listener is null.");
            return;
        }

        if (vehicles == null) {
            mListener.onError("Could not get saved vehicles.");
        } else {
            widget.setData(LandingPageWidgetBuilder.filter(vehicles));
            mListener.onGetWidgetComplete(widget);
        }
    }
}
