/*
 * Decides whether and how the CarProof button shows for a vehicle, and records in the app database
 * which listings a CarProof lead was sent for. Visibility and label come from the CarProof mode
 * and vehicle category captured at construction. hasCarproofLeadBeenSent looks up the lead table
 * by foreign id and source. saveCarproofLead writes a row stamped with the current time on a
 * background task, whose reference is cleared when the task ends.
 */
package ca.zalbezo.userapp.legacy.ui.controller;

import android.content.ContentValues;
import android.database.Cursor;
import android.view.View;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.util.ATAsyncTask;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.CarProof;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

public class CarProofController {
	private CarProof.CarProofMode carProofMode = null;
	VehicleCategory vehicleCategory;
    private SaveLeadTask saveLeadTask = null;

	/**
	 * No vehicle category is set here, so getCarProofVisibility returns GONE for a controller
	 * built this way.
	 */
	public CarProofController() {
		carProofMode = new CarProof.CarProofMode();
	}

    static void setLeadTask(CarProofController controller, SaveLeadTask leadTask) {
        controller.saveLeadTask = leadTask;
    }

	public CarProofController(ATVehicle vehicle) {
		carProofMode = vehicle.getCarProofMode();
		vehicleCategory = vehicle.getCategory();
	}

	public int getCarProofVisibility() {
		// Only cars, trucks and SUVs can show the button, and only in modes 2 to 4; for example,
		// mode 3 gives VISIBLE together with the request label.
		if ((carProofMode != null) && (VehicleCategory.CarsTrucksSuvs == vehicleCategory)) {
			switch (carProofMode.getMode()) {
			case 0:
			case 1:
			case 5:
			case 6:
				return View.GONE;

			case 2:
			case 3:
			case 4:
				return View.VISIBLE;

			// An unknown mode is logged and then falls through to GONE.
			default:
				if (ATLog.DEBUG_D_ON) {
					ATLog.w("at_data", "Unknown CarProof mode.");
				}
				break;
			}
		}

		return View.GONE;
	}

	public int getCarProofButtonLabel() {
		int carproof_label = R.string.free_carproof;
		// carProofMode may be null, which the vehicle constructor can produce;
		// the default label is returned in that case.
		if (carProofMode != null && carProofMode.getMode() == 3) {
			carproof_label = R.string.request_carproof;
		}
		return carproof_label;
	}

	public boolean hasCarproofLeadBeenSent(String foreignId, int adSource) {
		Cursor cursor = null;
		try {
			final String[] FIELDS = { "submitted_timestamp" };
			final String where = "foreign_id=? AND source_id=?";
			// The source id is matched as text, the same form the insert stores, so the int is
			// converted on both sides.
			String[] whereArgs = { foreignId, Integer.toString(adSource) };
			cursor = TraderApplication.getTraderDB().queryCarproofLead(FIELDS, where, whereArgs, null);
			return (cursor.getCount() > 0);
		} catch (Exception ex) {
			CrashlyticsHelper.logError("Error hasCarproofLeadBeenSent", ex);
			return false;
		} finally {
			IOHelper.closeCursor(cursor);
		}
	}

	public void saveCarproofLead(String foreignId, int adSource) {
        // A task that is still running is only logged; the new task replaces the reference either
        // way.
        if (ATAsyncTask.isTaskAlive(saveLeadTask) && ATLog.DEBUG_D_ON) {
            ATLog.d("at_promo", "save CarProof lead is alive = " + saveLeadTask);
        }
        saveLeadTask = new SaveLeadTask();
        saveLeadTask.execute(foreignId, Integer.toString(adSource));
	}

    private class SaveLeadTask extends ATAsyncTask<Object, Object, Integer> {

        public final static int STATUS_PENDING = 0;
        public final static int STATUS_DONE = 1;

        @Override
        protected Integer doInBackground(Object... params) {
            // Params are the foreign id and the source id as strings, in that order, just as
            // saveCarproofLead passes them.
            ContentValues[] cvs = new ContentValues[1];
            final ContentValues cv = new ContentValues(2);
            cvs[0] = cv;
            cv.put("foreign_id", (String) params[0]);
            cv.put("source_id", (String) params[1]);
            cv.put("submitted_timestamp", System.currentTimeMillis());

            return TraderApplication.getTraderDB().bulkInsertCarproofLead(cvs);
        }

        @Override
        protected void onCancelled(Integer result) {
            // Both cancel and completion clear the controller's reference, so isTaskAlive no
            // longer sees this task.
            setLeadTask(CarProofController.this, null);
        }

        @Override
        protected void onPostExecute(Integer result) {
            setLeadTask(CarProofController.this, null);
            // A count of zero or less means no row was stored, and the code only logs it.
            if (result <= 0) {
                ATLog.w("at_promo", "Lead to be repeated.");
            }
        }
    }
}
