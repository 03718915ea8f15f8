/*
 * Deletes locally stored compare vehicles that the app API reports as expired, then reloads the
 * in-memory compare cache. It queries the rows that match the updated-within-timeframe filter and
 * checks each one against the API on the background thread. A failure for one vehicle is logged
 * and the loop goes on. A failure in the query or in reading a row ends the loop, but the cursor
 * is still closed.
 */
package ca.zalbezo.userapp.legacy.network.asyntasks.compare;

import android.app.Activity;
import android.database.Cursor;

import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.network.apiadapter.MobileApiCaller;
import ca.zalbezo.userapp.legacy.network.apiadapter.search.GetVehicleAdapter;
import ca.zalbezo.userapp.legacy.network.asyntasks.BaseProgressAsyncTask;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.compare.CompareVehicleRamCache;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

/**
 * CompareVehicleUpdateAsynTask is AsyncTask for delete Compare Vehicle which Ad is expired. Also reload compare vehicle RAM Cache
 */
public class CompareVehicleUpdateAsynTask extends BaseProgressAsyncTask<String, Object, Object> {

    public CompareVehicleUpdateAsynTask(Activity c) {
        super(c);
    }

    /**
     * Overrides the base pre-execute step with an empty body and no super call, so the base
     * class's pre-execute behavior does not run.
     */
    @Override
    protected void onPreExecute() {
    }

    @Override
    protected Object doInBackground(String... params) {
        Cursor c = null;
        try {
            c = TraderApplication.getTraderDB().queryCompareVehicle(TraderProviderContract.CompareVehicleColumns.PROJECTION, TraderProviderContract.CompareVehicleColumns.VEHICLE_UPDATED_WITHIN_TIMEFRAME_WHERE, null, null);
            if (c.moveToFirst()) {
                do {
                    // Columns are looked up by name. source_id is read as text and parsed, so a
                    // non-numeric value throws NumberFormatException, which the outer catch logs
                    // and which skips the rows that remain.
                    String foreignID = c.getString(c.getColumnIndex("foreign_id"));
                    int sourceID = Integer.parseInt(c.getString(c.getColumnIndex("source_id")));
                    deleteIfExpired(sourceID, foreignID);
                } while (c.moveToNext());
            }
        } catch (Exception ex) {
            CrashlyticsHelper.logError("Error CompareVehicleUpdateAsynTask", ex);
        } finally {
            // c is still null here if the query itself threw.
            IOHelper.closeCursor(c);
        }
        return null;
    }

    @Override
    public void handlePostExecute(Object returnvalue) {
        // Runs even when nothing was deleted or the loop was cut short, because doInBackground
        // returns normally in every case.
        CompareVehicleRamCache.removeExpiredAndReloadAllFromDB();
    }

    @Override
    public void handleCancelled(Object returnvalue) {
    }

    private void deleteIfExpired(int sourceId, String foreignId) {
        GetVehicleAdapter adapter = new GetVehicleAdapter(sourceId, foreignId);
        try {
            MobileApiCaller.callAppApi(adapter);
            // Deletes only when the call succeeded and also reports expiry, so a failed call
            // leaves the row in place.
            if (!adapter.failed() && adapter.isVehicleExpired()) {
                // Matches on both foreign id and source id, with the source id passed as text.
                String where = "vehicle.foreign_id=? and vehicle.source_id = ?";
                String[] args = {foreignId, Integer.toString(sourceId)};
                TraderApplication.getTraderDB().deleteVehicle(where, args);
            }
        } catch (Exception ex) {
            ATLog.e("at_api", ex);
        }
    }
}
