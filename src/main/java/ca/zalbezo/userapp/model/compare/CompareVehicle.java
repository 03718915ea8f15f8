/*
 * Stores the per-category list of vehicles chosen for comparison in the trader database and keeps
 * CompareVehicleRamCache in step with it. Inserts reload the cache for the vehicle's category from
 * the database. Deletes remove the matching cache entry, or the whole category, once rows are
 * actually deleted. addOrRemoveCompareVehicle toggles a vehicle; when the list is full it shows
 * the exceed-limit dialog instead. Rows are built by createCompareContentValues, and instances
 * carry a vehicle with its compare state and sort position.
 */
package ca.zalbezo.userapp.model.compare;

import android.content.ContentValues;

import androidx.fragment.app.FragmentManager;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.ui.dialog.compare.CompareExceedLimitDialogFragment;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Object that represents a compare object
 */
public class CompareVehicle implements Serializable {
    private static final long serialVersionUID = 1L;

    // Maximum number of compare vehicles
    public static final int MAX_COMPARE_COUNT = 3;

    // 24 in debuggable builds, 1 otherwise
    public static final int COMPARE_MIN_UPDATE_TIME_IN_HOUR = ATApp.isManifestDebuggable() ? 24 : 1;
    /**
     * The hour count is converted to milliseconds: 24 h gives 86,400,000 ms and 1 h gives
     * 3,600,000 ms, both within int range before widening to long.
     */
    public static final long COMPARE_MIN_UPDATE_TIME_IN_MILLISEC = COMPARE_MIN_UPDATE_TIME_IN_HOUR * 60 * 60 * 1000;

    public enum CompareState {
        ACTIVE,
        INACTIVE,
        UNDO
    }

    protected ATVehicle mATVehicle;
    /**
     * New instances start ACTIVE.
     */
    protected CompareState mCompareState = CompareState.ACTIVE;
    //The sorting order of the compare vehicle (Set to zero by default)
    protected int mPosition = 0;

    /**
     * The cache is reloaded after the insert whether or not a row was written.
     */
    private static boolean insertCompareVehicle(ATVehicle atVehicle) {
        if (atVehicle == null) {
            return false;
        }
        ContentValues cv = createCompareContentValues(atVehicle);
        boolean result = TraderApplication.getTraderDB().bulkInsertCompareVehicle(cv) > 0;
        CompareVehicleRamCache.loadFromDB(atVehicle.getCategory());
        return result;
    }

    /**
     * add or remove vehicles from the list, showing the exceed limit dialog with the given
     * callback when the list is full
     */
    public static boolean addOrRemoveCompareVehicle(VehicleBasicInfo vehicleBasicInfo, CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback callback,
                                                    FragmentManager fragmentManager) {
        ATVehicle atVehicle = vehicleBasicInfo.toATVehicle();
        return addOrRemoveCompareVehicle(atVehicle, callback, fragmentManager);
    }

    public static ContentValues createCompareContentValues(ATVehicle atVehicle) {
        ContentValues cv = new ContentValues();
        if (atVehicle != null) {
            String foreignId = atVehicle.getForeignID();
            // The source id is stored as its string form, and deleteCompareVehicle matches on that
            // same string.
            String sourceId = String.valueOf(atVehicle.getSourceID());
            VehicleCategory category = atVehicle.getCategory();
            cv.put("source_id", sourceId);
            cv.put("foreign_id", foreignId);
            cv.put("position", 0);
            cv.put("lastUpdateTime", System.currentTimeMillis());
            cv.put("state", CompareState.ACTIVE.name());
            // The vehicle must have a category, because its name is read here. Every new row
            // starts at position 0 with the current time and ACTIVE state.
            cv.put("category", category.name());
        }
        return cv;
    }

    /**
     * delete all the entries with the matching the category value
     */
    public static boolean deleteAllCompareVehicle(VehicleCategory vehicleCategory) {
        boolean result = false;
        // The cache for the category is cleared only when at least one row was deleted.
        result = TraderApplication.getTraderDB().deleteCompareVehicle("category =? ", new String[]{vehicleCategory.name()}) > 0;
        if (result) {
            CompareVehicleRamCache.delete(vehicleCategory);
        }
        return result;
    }

    public static boolean deleteCompareVehicle(ATVehicle atVehicle) {
        boolean result = false;
        if (atVehicle != null) {
            result = deleteCompareVehicle(atVehicle.getForeignID(), String.valueOf(atVehicle.getSourceID()), atVehicle.getCategory());
        }
        return result;
    }

    public static boolean removeAndAddVehicleToCompare(ATVehicle oldVehicle, ATVehicle newVehicle) {
        boolean result = false;
        // The new vehicle is inserted only if the old one was actually deleted. If the old vehicle
        // is not stored, nothing changes and false is returned.
        if (deleteCompareVehicle(oldVehicle)) {
            result = insertCompareVehicle(newVehicle);
        }
        return result;
    }

    public static boolean storeVehiclesToCompare(ArrayList<ATVehicle> atVehicles) {
        if (atVehicles == null) {
            return false;
        }

        boolean result = false;
        int count = 0;
        ArrayList<VehicleCategory> categories = new ArrayList<>();
        // Reloads the cache of every distinct category found among the non-null vehicles.
        for (ATVehicle v : atVehicles) {
            if (v != null) {
                ContentValues cv = createCompareContentValues(v);
                count += TraderApplication.getTraderDB().bulkInsertCompareVehicle(cv);
                if (!categories.contains(v.getCategory())) {
                    categories.add(v.getCategory());
                }
            }
        }

        // Each category is reloaded once, after all inserts, rather than once per vehicle.
        for (VehicleCategory currentCategory : categories) {
            CompareVehicleRamCache.loadFromDB(currentCategory);
        }

        // True if any row was inserted, even when some vehicles in the list added nothing.
        result = count > 0;
        return result;
    }

    public static boolean deleteCompareVehicle(VehicleBasicInfo basicInfo) {
        boolean result = false;
        if (basicInfo != null) {
            result = deleteCompareVehicle(basicInfo.getForeignId(), basicInfo.getSourceId(), basicInfo.getCategory());
        }
        return result;
    }

    public static boolean addOrRemoveCompareVehicle(ATVehicle vehicle, CompareExceedLimitDialogFragment.CompareExceedLimitDialogCallback callback,
                                                    FragmentManager fragmentManager) {
        if (vehicle == null) {
            // Shouldn't get here
            return false;
        }

        // The toggle checks the in-memory cache, not the database. The remove and dialog branches
        // return true whatever happens, so true means the request was handled; only the insert
        // branch reports whether a row was actually added.
        if (CompareVehicleRamCache.isCompareVehicle(vehicle)) {
            // vehicle already exist in the Compare table, remove it
            deleteCompareVehicle(vehicle);
        } else if (canAddCompareVehicles(vehicle.getCategory())) {
            return insertCompareVehicle(vehicle);
        } else {
            // Display Exceed Compare Limit Dialog for the user
            CompareExceedLimitDialogFragment.newInstance(vehicle, vehicle.getCategory(), callback).show(fragmentManager);
        }
        return true;
    }

    public static boolean deleteCompareVehicle(String foreignId, String sourceId, VehicleCategory vehicleCategory) {
        boolean result = TraderApplication.getTraderDB().deleteCompareVehicle("source_id =? AND foreign_id =? AND category =? ",
                new String[]{sourceId, foreignId, vehicleCategory.name()}) > 0;
        if (result) {
            // The cache entry is removed with the same three keys used in the database delete.
            CompareVehicleRamCache.remove(foreignId, sourceId, vehicleCategory);
        }
        return result;
    }

    /**
     * Check if it is possible to add another listing to the compare list.
     *
     * @return True if the user can add a listing
     */
    public static boolean canAddCompareVehicles(VehicleCategory vehicleCategory) {
        // The limit is per category and counted from the cache. For example, 2 stored vehicles
        // gives 2 < 3 (true), and 3 gives false.
        int count = CompareVehicleRamCache.size(vehicleCategory);
        return (count < MAX_COMPARE_COUNT);
    }

    /**
     * check if the vehicle category is supported by the compare feature
     *
     * @return true if is valid category to support compare feature
     */
    public static boolean isVehicleCompareEnabled(VehicleCategory vehicleCategory) {
        // A null category is treated as not supported.
        return (vehicleCategory != null) ? vehicleCategory.isPersonalVehicle() : false;
    }

    public ATVehicle getATVehicle() {
        return mATVehicle;
    }

    public CompareState getCompareState() {
        return mCompareState;
    }

    public int getPosition() {
        return mPosition;
    }

    public void setATVehicle(ATVehicle vehicle) {
        mATVehicle = vehicle;
    }

    public void setCompareState(CompareState state) {
        mCompareState = state;
    }

    public void setPosition(int position) {
        mPosition = position;
    }
}
