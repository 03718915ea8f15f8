/*
 * Converts between search distance values and positions in a distance picker, and keeps a search
 * counter stored through TraderDB. Ordinary distances come from
 * SearchParameterKeys.getDistanceArray, and two sentinel values sit at fixed positions: -1 at the
 * national index and -2 at the provincial index. The three search-id methods each read the stored
 * "searchId" string and treat a missing or unparsable value as -1. They are static synchronized,
 * so they lock on the class and the read-increment-write in getNextSearchId cannot interleave with
 * the other two.
 */
package ca.zalbezo.userapp.model.simplifiedsearch;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.SearchParameterKeys;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.provider.TraderDB;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.TMGLog;

public class SearchParameterDataHelper {
    public static final int DISTANCE_100KM = 100;

    public static final int DISTANCE_NATIONAL_SPINNER_IDX = 7;
    public static final int DISTANCE_PROVINCIAL_SPINNER_IDX = 8;
    public static final int DISTANCE_100KM_SPINNER_IDX = 3;

    /**
     * Only cars/trucks/SUVs and motorcycles/ATVs default to 100 km. Every other category gets -2,
     * which getIndexFromDistance maps to the provincial index. Keep this in step with
     * getDefaultDistanceIdx.
     */
    public static int getDefaultDistance(VehicleCategory vehicleCategory) {
        switch (vehicleCategory) {
            case CarsTrucksSuvs:
            case MotorcyclesAtvs:
                return DISTANCE_100KM;

            default:
                return -2;
        }
    }

    /**
     * Position counterpart of getDefaultDistance: 100 km maps to index 3, and everything else maps
     * to the provincial index 8.
     */
    public static int getDefaultDistanceIdx(VehicleCategory vehicleCategory) {
        switch (vehicleCategory) {
            case CarsTrucksSuvs:
            case MotorcyclesAtvs:
                return DISTANCE_100KM_SPINNER_IDX;

            default:
                return DISTANCE_PROVINCIAL_SPINNER_IDX;
        }
    }

    /**
     * Indices below the array length minus two are read straight from the distance array, so index
     * 3 returns whatever value is at position 3. Any other index is treated as a sentinel: 7 gives
     * -1 and 8 gives -2.
     */
    public static int getDistanceFromIndex(int index) {
        if (index < SearchParameterKeys.getDistanceArray(ATApp.getApp()).length - 2) {
            return SearchParameterKeys.getDistanceArray(
                    ATApp.getApp())[index];
        } else {

            if (index == DISTANCE_NATIONAL_SPINNER_IDX) {
                return -1;
            } else if (index == DISTANCE_PROVINCIAL_SPINNER_IDX) {
                return -2;
            } else {
                // Unknown distance index: report it and fall back to the provincial distance
                TMGLog.eLogErrorAndCrashInDev("at_data", "Unidentify distance Idx:" + index,
                                              null, true);
                return -2;
            }
        }
    }

    /**
     * The sentinels -2 and -1 are checked first. Any other distance is matched by a linear scan
     * that returns the first equal position. An unmatched distance, for example 37 when no such
     * entry exists, falls back to the provincial index.
     */
    public static int getIndexFromDistance(int distance) {
        if (distance == -2) {
            return DISTANCE_PROVINCIAL_SPINNER_IDX;
        } else if (distance == -1) {
            return DISTANCE_NATIONAL_SPINNER_IDX;
        } else {
            for (int i = 0; i < SearchParameterKeys.getDistanceArray(ATApp.getApp()).length; ++i) {
                if (distance == SearchParameterKeys.getDistanceArray(
                        ATApp.getApp())[i]) {
                    return i;
                }
            }
        }
        // failed to find the index, return the default
        return DISTANCE_PROVINCIAL_SPINNER_IDX;
    }

    /**
     * Returns the stored counter without changing it, or -1 when nothing is stored or the text
     * does not parse.
     */
    public static synchronized long getCurrentSearchId() {
        String searchIdStr = TraderDB.getData("searchId");
        long searchId = -1;

        if (searchIdStr != null) {
            try {
                searchId = Long.parseLong(searchIdStr);
            } catch (NumberFormatException e) {
                ATLog.e("at_data", e);
            }
        }
        return searchId;
    }

    /**
     * Increments the stored counter and persists it, so a stored "41" becomes "42" and 42 is
     * returned. A missing or unparsable value counts as -1, so the first id is 0. If
     * TraderDB.putData reports failure, a RuntimeException is thrown instead of returning an id
     * that was never saved.
     */
    public static synchronized long getNextSearchId() {
        String searchIdStr = TraderDB.getData("searchId");
        long searchId = -1;

        if (searchIdStr != null) {
            try {
                searchId = Long.parseLong(searchIdStr);
            } catch (NumberFormatException e) {
                ATLog.e("at_data", e);
            }
        }
        ++searchId;
        if (TraderDB.putData("searchId", Long.toString(searchId))) {
            return searchId;
        } else {
            throw new RuntimeException("Could not create new search id");
        }
    }

    /**
     * True only when the given id equals the stored counter. When nothing is stored, only -1
     * matches.
     */
    public static synchronized boolean isCurrentSearch(long searchId) {
        long thisSearchId = -1;
        String searchIdStr = TraderDB.getData("searchId");

        if (searchIdStr != null) {
            try {
                thisSearchId = Long.parseLong(searchIdStr);
            } catch (NumberFormatException e) {
                ATLog.e("at_data", e);
            }
        }
        return thisSearchId == searchId;
    }
}
