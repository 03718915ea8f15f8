/*
 * Keeps an in-memory set of compare-vehicle cache keys for each category, filled from
 * compare-table rows whose state is active. Every method is static and synchronized on the class,
 * so nested calls such as isEmpty into isNotEmpty into size re-enter the same lock. Keys are built
 * by ATVehicleHelper.getVehicleCacheKey from a foreign ID and a source ID, and the same helper
 * turns keys back into vehicles. loadFromDB or loadAllCompareFromDB must run before lookups return
 * anything. remove changes only memory, while removeExpiredAndReloadAllFromDB deletes stale rows
 * before rebuilding every category.
 */
package ca.zalbezo.userapp.model.compare;

import android.database.Cursor;
import android.util.SparseArray;

import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.utils.ATLog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashSet;

public class CompareVehicleRamCache
{
    /**
     * Indexed by VehicleCategory ordinal. A category with no active rows has no entry rather than
     * an empty set, and lookups treat a missing entry as empty.
     */
    private static final SparseArray<HashSet<String>> compareKeysByCategory = new SparseArray<HashSet<String>>();

    public synchronized static void clearAllCache()
    {
        compareKeysByCategory.clear();
    }

    public synchronized static void delete(VehicleCategory category)
    {
        compareKeysByCategory.delete(category.ordinal());
    }

    /**
     * For a loaded category this returns the live cached set, so changes to it alter the cache.
     * Otherwise it returns a fresh empty set that is not stored.
     */
    public synchronized static HashSet<String> getCompareVehicleKeys(VehicleCategory category)
    {
        HashSet<String> keysSet = compareKeysByCategory.get(category.ordinal());
        if (keysSet == null)
        {
            keysSet = new HashSet<String>();
        }
        return keysSet;
    }

    public synchronized static boolean isCompareVehicle(ATVehicle vehicle)
    {
        // The numeric source ID is turned into its string form, so the key is built from two
        // strings, as in loadFromDB.
        return isCompareVehicle(vehicle.getForeignID(), "" + vehicle.getSourceID(), vehicle.getCategory());
    }

    public synchronized static boolean isCompareVehicle(String mForeignID, String mSourceId, VehicleCategory category)
    {
        HashSet<String> keysSet = compareKeysByCategory.get(category.ordinal());
        if (keysSet != null)
        {
            return keysSet.contains(ATVehicleHelper.getVehicleCacheKey(mForeignID, mSourceId));
        }
        return false;
    }

    public synchronized static boolean isEmpty(VehicleCategory category)
    {
        return !isNotEmpty(category);
    }

    public synchronized static boolean isNotEmpty(VehicleCategory category)
    {
        return size(category) > 0;
    }

    public synchronized static void loadAllCompareFromDB()
    {
        for (VehicleCategory category : VehicleCategory.values())
        {
            loadFromDB(category);
        }
    }

    public synchronized static ArrayList<ATVehicle> loadAllCompareVehicle(VehicleCategory category)
    {
        // The default empty set makes an unloaded category give three empty slots.
        return loadAllCompareVehicle(compareKeysByCategory.get(category.ordinal(), new HashSet<String>()));
    }

    public synchronized static ArrayList<ATVehicle> loadAllCompareVehicle(HashSet<String> keysSet)
    {
        // The result is padded to three entries. A key whose vehicle is null or fails to load is
        // skipped, and its place becomes a null slot: two keys with one failing give [vehicle,
        // null, null]. With more than three keys, remain is negative, nothing is padded and every
        // loaded vehicle is returned.
        final ArrayList<ATVehicle> vehicles = new ArrayList<ATVehicle>(3);

        for (String key : keysSet)
        {
            try
            {
                final ATVehicle vehicle = ATVehicleHelper.getVehicleFromCacheKey(key);
                if (vehicle != null)
                {
                    vehicles.add(vehicle);
                }
            }
            catch (Exception ex)
            {
                ATLog.e("at_data", "Can not load ATVehicle:" + key);
            }
        }

        final int remain = 3 - vehicles.size();
        for (int i = 0; i < remain; i++)
        {
            vehicles.add(null); //add empty slot
        }

        return vehicles;
    }

    public synchronized static void loadFromDB(VehicleCategory category)
    {
        final Cursor cursor = TraderApplication.getTraderDB().queryCompareVehicle(new String[] { "foreign_id",
                "source_id" }, "category =? AND state =? ", new String[] {
                category.name(), CompareVehicle.CompareState.ACTIVE.name() }, null);

        // The old entry is dropped before reading, so a null cursor or no matching rows leave the
        // category empty instead of stale.
        compareKeysByCategory.delete(category.ordinal());

        // Keeps the cursor's row order and drops duplicate keys.
        final LinkedHashSet<String> vehicleKeysSet = new LinkedHashSet<String>();
        if (cursor != null)
        {
            try
            {
                if (cursor.moveToFirst())
                {
                    do
                    {
                        final String vehicleKey = ATVehicleHelper.getVehicleCacheKey(cursor.getString(0),
                                cursor.getString(1));

                        vehicleKeysSet.add(vehicleKey);
                    }
                    while (cursor.moveToNext());
                }
            }
            finally
            {
                IOHelper.closeCursor(cursor);

                // This runs in finally, so keys read before a failure while stepping the cursor
                // are still cached before the exception propagates. An empty set is never stored.
                if (vehicleKeysSet.size() > 0)
                {
                    // append is valid here because the entry for this ordinal was deleted above.
                    compareKeysByCategory.append(category.ordinal(), vehicleKeysSet);
                }
            }
        }
    }

    /**
     * Only memory changes. The database row stays, so the next reload brings the key back if the
     * row is still active.
     */
    public synchronized static void remove(String mForeignID, String mSourceId, VehicleCategory category)
    {
        final HashSet<String> keysSet = compareKeysByCategory.get(category.ordinal());
        if (keysSet != null)
        {
            final String vehicleKey = ATVehicleHelper.getVehicleCacheKey(mForeignID, mSourceId);
            keysSet.remove(vehicleKey);
        }
    }

    public synchronized static void removeExpiredAndReloadAllFromDB()
    {
        // Deleting first keeps expired rows out of the reload that follows.
        removeExpiredVehicleFromDB();

        loadAllCompareFromDB();
    }

    public synchronized static void removeExpiredVehicleFromDB()
    {
        // Removes rows matching the contract's delete clause. The returned count is used only for
        // logging.
        final int deletedCount = TraderApplication.getTraderDB().deleteCompareVehicle(
                TraderProviderContract.CompareVehicleColumns.DELETE_NOT_VEHICLE_EXISTS_WHERE, null);

        if (ATLog.DEBUG_V_ON)
        {
            ATLog.v("at_data", "---- deleted expired compare vehicles count = " + deletedCount);
        }
    }

    public synchronized static int size(VehicleCategory category)
    {
        final HashSet<String> keysSet = compareKeysByCategory.get(category.ordinal());
        return keysSet != null ? keysSet.size() : 0;
    }
}
