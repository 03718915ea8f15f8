package ca.zalbezo.userapp.legacy.provider;

import android.net.Uri;
import android.provider.BaseColumns;

import ca.zalbezo.utils.StringHelper;

import java.util.HashMap;

// Define the "contract" between the app and the ContentProviders that handle its data
public class TraderProviderContract {

    /**
     * Authority part of every URI below. Android routes content URIs by authority, so this must
     * equal the authority the provider declares in the manifest.
     */
    public static final String CONTENT_AUTHORITY = "ca.zalbezo.userapp";

    // paths
    protected static final String PATH_DATA = "data";
    /**
     * Each PATH_* is the first path segment after the authority, and each contract appends its
     * own. Paths must be distinct, or two tables' URIs would be indistinguishable.
     */
    protected static final String PATH_SEARCH = "search";
    protected static final String PATH_VEHICLES = "vehicles";
    protected static final String PATH_SAVED_VEHICLES = "saved_vehicles";
    protected static final String PATH_REVIEW = "review";
    protected static final String PATH_LOCAL_AD_INFO = "local_ad_info";
    protected static final String PATH_CARPROOF_LEAD = "carproof_lead";
    protected static final String PATH_SEARCH_HISTORY = "search_history";
    protected static final String PATH_ITEM_IM_SELLING = "itemImSelling";
    protected static final String PATH_OEM_DATA = "oem_data";
    protected static final String PATH_COMPARE_VEHICLE = "compare_vehicle";

    /**
     * Base {@link android.net.Uri} path for all provider contents
     * The content provider's authority can be used to distinguish the content from different application
     */
    private static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);

    // Constants used to hack notification from providers
    public interface ProviderHackColumns {
        /**
         * Marker column name for provider notifications. Both sides must use the same string.
         */
        public static final String NOTIFY_LISTENER = "notify_listener";
    }

    /**
     * Base columns shared across the columns of the content provider tables
     */
    public interface DataColumns {
        public static final String KEY = "key";
        public static final String VALUE = "value";
        public static final String VALUE1 = "value1";
        public static final String VALUE2 = "value2";
        public static final String VALUE3 = "value3";
        public static final String VALUE4 = "value4";
        public static final String UPDATE_TIME = "update_time";
    }

    /**
     * Data table content provider columns/constants
     */
    public static class DataContract implements TraderProviderContract.DataColumns {
        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_DATA).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.data";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.data";

        /** Return a {@link Uri} for the given data entry */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }

    // Defines the columns for the Search database table
    public interface AdSearchColumns {
        public static final String SAVED_SEARCH_ID = "saved_search_id";
        public static final String SEARCH_PARAM = "search_param";
        public static final String SEARCH_NAME = "search_name";
        /**
         * Column order here fixes the cursor index of each column for anyone reading by position.
         * BaseColumns._ID stays first.
         */
        public static final String[] SEARCH_COLUMNS = {BaseColumns._ID, SAVED_SEARCH_ID, SEARCH_PARAM, SEARCH_NAME};
    }

    /**
     * Search table content provider columns/constants
     */
    public static class AdSearchContract implements TraderProviderContract.DataColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_SEARCH).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.search";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.search";

        /** Return a {@link Uri} for the given ad vehicle search */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }


    /**
     * Projection for vehicle LEFT JOIN saved_vehicle. It starts with "vehicle._id", so the row id
     * is the vehicle's, which a saved_vehicle id could not supply when the join finds no saved
     * row. Every name is table-qualified, so index lookups must pass the qualified form, e.g.
     * "saved_vehicle.note", not "note".
     */
    public static final String[] PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE =
            StringHelper.concatAll(new String[]{"vehicle." + BaseColumns._ID},
                    StringHelper.concatAll(VehicleColumns.getVEHICLE_PROJECTION_WITHOUT_ROW_ID(),
                            SavedVehicleColumns.SAVED_VEHICLE_PROJECTION_WITHOUT_ROW_ID));
    /**
     * Maps each qualified column name to its position in PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE. It
     * is filled by the static block below, which runs after the projection above because static
     * initializers run in textual order. Moving the block above the projection would make the loop
     * hit a null array.
     */
    private static final HashMap<String, Integer> vehicleLeftJoinIndexMap;

    static {
        vehicleLeftJoinIndexMap = new HashMap<>();
        for (int i = 0; i < PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE.length; i++) {
            // If a name appeared twice in the projection, the later index would overwrite the
            // earlier, so names in the concatenated arrays must stay unique.
            vehicleLeftJoinIndexMap.put(PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE[i], new Integer(i));
        }
    }

    /**
     * Same columns as the vehicle-first projection except position 0, which here is
     * "saved_vehicle._id". Positions 1 onward are identical in both, so only the row-id column
     * differs between the two index maps.
     */
    public static final String[] PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE =
            StringHelper.concatAll(new String[]{"saved_vehicle." + BaseColumns._ID},
                    StringHelper.concatAll(VehicleColumns.getVEHICLE_PROJECTION_WITHOUT_ROW_ID(),
                            SavedVehicleColumns.SAVED_VEHICLE_PROJECTION_WITHOUT_ROW_ID));
    private static final HashMap<String, Integer> savedVehicleLeftJoinIndexMap;

    // sort order for saved vehicles
    public static final String SORT_ORDER_BY_SAVED_VEHICLE_TIMESTAMP = "saved_vehicle.timestamp DESC, saved_vehicle._id DESC";

    /**
     * Chosen by position in the array, so inserting or reordering entries changes which sort a
     * stored index selects. Entries 0 and 1 are identical. Every entry ends with
     * "saved_vehicle._id DESC" so rows with equal keys still come back in a fixed order.
     */
    public static final String[] LIST_SORT_ORDER = {

            "vehicle.price ASC, saved_vehicle._id DESC",
            "vehicle.price ASC, saved_vehicle._id DESC",
            "vehicle.price DESC, saved_vehicle._id DESC",
            "CAST(vehicle.mileage AS INTEGER) ASC, vehicle.mileage ASC, saved_vehicle._id DESC",
            "CAST(vehicle.mileage AS INTEGER) DESC, vehicle.mileage DESC, saved_vehicle._id DESC",
            "vehicle.year DESC, saved_vehicle._id DESC",
            "vehicle.year ASC, saved_vehicle._id DESC",
            "vehicle.last_update_time DESC, saved_vehicle._id DESC",
    };

    static {
        // Filled after PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE for the same textual-order reason as
        // the block above.
        savedVehicleLeftJoinIndexMap = new HashMap<>();
        for (int i = 0; i < PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE.length; i++) {
            savedVehicleLeftJoinIndexMap.put(PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE[i], new Integer(i));
        }
    }

    /**
     * Vehicle table content provider columns/constants
     */
    public static class VehicleContract {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_VEHICLES).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.vehicles";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.vehicles";

        // prevent instantiation
        private VehicleContract() {
        }

        /** Returns a {@link android.net.Uri} for specified vehicle in given source */
        public static Uri buildUri(String foreignId, String source) {
            return CONTENT_URI.buildUpon().appendPath(foreignId).appendPath(source).build();
        }
    }

    /**
     * Shared by SavedVehicleContract. DEALER_TYPE and TIMESTAMP are declared here but left out of
     * SAVED_VEHICLE_PROJECTION_WITHOUT_ROW_ID, so they have no index in either join map and
     * looking them up throws.
     */
    public interface SavedVehicleColumns {
        public static final String FOREIGN_ID = "foreign_id";
        public static final String SOURCE_ID = "source_id";
        public static final String CATEGORY_ID = "category_id";
        public static final String DEALER_TYPE = "dealer_type";
        public static final String CATEGORY_ENUM = "category_enum";
        public static final String IS_EXPIRED = "expired";
        public static final String SAVED_TIME = "time_saved";
        public static final String TITLE = "title";
        public static final String SHORT_TITLE = "short_title";
        public static final String NOTE = "note";
        /**
         * The stored column name is "PdnEnabled". The constant name differs, so raw SQL must use
         * the string value.
         */
        public static final String IS_PRICE_ALERT_ENABLED = "PdnEnabled";
        public static final String SAVED_ENABLED = "SavedEnabled";
        public static final String TIMESTAMP = "timestamp";

        // The projection without row id
        public static final String[] SAVED_VEHICLE_PROJECTION_WITHOUT_ROW_ID = {
                "saved_vehicle." + FOREIGN_ID,
                "saved_vehicle." + SOURCE_ID,
                "saved_vehicle." + CATEGORY_ID,
                "saved_vehicle." + CATEGORY_ENUM,
                "saved_vehicle." + IS_EXPIRED,
                "saved_vehicle." + SAVED_TIME,
                "saved_vehicle." + TITLE,
                "saved_vehicle." + SHORT_TITLE,
                "saved_vehicle." + NOTE,
                "saved_vehicle." + IS_PRICE_ALERT_ENABLED,
                "saved_vehicle." + SAVED_ENABLED
        };

    }

    /**
     * Saved vehicle table content provider columns/constants
     */
    public static class SavedVehicleContract implements SavedVehicleColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_SAVED_VEHICLES).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.saved_vehicles";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.saved_vehicles";

        /** Return a {@link android.net.Uri} for saved vehicle has given foreign_id and source */
        public static Uri buildUri(String foreignId, String source) {
            // Saved vehicles are addressed by foreign id then source, the same segment order as
            // VehicleContract.buildUri.
            return CONTENT_URI.buildUpon().appendPath(foreignId).appendPath(source).build();
        }
    }

    /**
     * Compare vehicle table: its URI is notified when vehicles go into or out of compare.
     */
    public static class CompareVehicleContract {
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_COMPARE_VEHICLE).build();
    }

    /**
     * Review table content provider columns/constants
     */
    public interface ReviewColumns {
        public static final String REVIEW_SEARCH_ID = "review_search_id";
        public static final String REVIEW_SEQUENCE_NO = "review_sequence_no";
        public static final String REVIEW_JSON = "review_json";
    }

    /**
     * Review table content provider contract
     */
    public static class ReviewContract implements ReviewColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_REVIEW).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.review";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.review";

        /** Return a {@link android.net.Uri} for review with given row ID */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }

    /**
     * Local ad info table content provider columns
     */
    public interface LocalAdInfoColumns {

        public static final String FOREIGN_ID = "foreign_id";
        public static final String SOURCE_ID = "source_id";
        public static final String INFO_TYPE = "info_type";
        public static final String TIMESTAMP = "timestamp";
        public static final String EXTRA = "extra";
    }

    /**
     * Local ad info table content provider contract
     */
    public static class LocalAdInfoContract implements LocalAdInfoColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_LOCAL_AD_INFO).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.localadinfo";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.localadinfo";

        /** Return a {@link android.net.Uri} for data with given row ID */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }

    /**
     * Carproof lead table content provider columns
     */
    public interface CarproofLeadColumns {

        public static final String FOREIGN_ID = "foreign_id";
        public static final String SOURCE_ID = "source_id";
        public static final String SUBMITTED_TIMESTAMP = "submitted_timestamp";
    }

    /**
     * Carproof lead table content provider contract
     */
    public static class CarproofLeadContract implements CarproofLeadColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_CARPROOF_LEAD).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.carproofcapturelead";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.carproofcapturelead";

        /** Return a {@link android.net.Uri} for data with given row ID */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }

    /**
     * Search history table content provider columns
     */
    public interface SearchHistoryColumns {

        public static final String MAKE = "make";
        public static final String MODEL = "model";
        public static final String START_PRICE = "start_price";
        public static final String END_PRICE = "end_price";
        public static final String BODY_TYPE = "body_type";
        public static final String CATEGORY = "category";
        public static final String CONDITION = "condition";
        public static final String SEARCH_DATE = "search_date";

    }

    /**
     * Search history table content provider contract
     */
    public static class SearchHistoryContract implements SearchHistoryColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_SEARCH_HISTORY).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.searchhistory";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.searchhistory";

        /** Return a {@link android.net.Uri} for data with given row ID */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }


    /**
     * Columns and default projection for the ItemImSelling table
     */
    public interface ItemImSellingColumns {
        /**
         * Interface fields are implicitly public static final, the same as the explicitly modified
         * constants elsewhere.
         */
        String AD_ID = "adid";
        String AD_GUID = "adGuid";
        String PRICE = "price";
        String KMS = "kms";
        String AD_STATE = "adState";
        String AD_IS_LIVE = "adIsLive";
        String EXPIRE_DATE = "expireDate";
        String MODEL = "model";
        String TRIM = "trim";
        String MAKE = "make";
        String YEAR = "year";
        String LAST_UPDATE_TIME = "lastUpdateTime";

        // Graphics and Url's associated with an individual car
        String MAIN_IMG_URL = "mainImgUrl";
        String EDIT_URL = "editUrl";
        String DELETE_URL = "deleteUrl";
        String RENEW_URL = "renewUrl";

        // Ad permissions
        String AD_CAN_DELETE = "canDelete";
        String AD_CAN_EDIT = "canEdit";
        String AD_CAN_RENEW = "canRenew";
        String AD_CAN_UPGRADE = "canUpgrade";

        /**
         * Default projection. Positional cursor reads depend on this order, with _ID first.
         */
        public static final String[] PROJECTION = {
                BaseColumns._ID,
                AD_GUID,
                AD_ID,
                AD_STATE,
                AD_IS_LIVE,
                EXPIRE_DATE,
                MAKE,
                MODEL,
                YEAR,
                TRIM,
                KMS,
                PRICE,
                MAIN_IMG_URL,
                EDIT_URL,
                DELETE_URL,
                RENEW_URL,
                AD_CAN_DELETE,
                AD_CAN_EDIT,
                AD_CAN_RENEW,
                AD_CAN_UPGRADE,
                LAST_UPDATE_TIME
        };
    }

    /**
     * The contract class for the ItemImSellingTable Content Provider
     */
    public static class ItemImSellingContract implements ItemImSellingColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_ITEM_IM_SELLING).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.itemimselling";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.itemimselling";

        /** Return a {@link Uri} for the given data entry */
        public static Uri buildUri(String eventId, String importantInfoTypeString) {
            // Two string segments appended in argument order after the itemImSelling path.
            return CONTENT_URI.buildUpon().appendPath(eventId).appendPath(importantInfoTypeString).build();
        }
    }

    public interface OemDataColumns {

        public static final String SOURCE_ID = "source_id";
        public static final String FOREIGN_ID = "foreign_id";
        public static final String TYPE = "type";
        public static final String TYPE_ITEM_ID = "type_item_id";
        public static final String VALUES_JSON = "values_json";

    }

    /**
     * The Contract class for the OemDataContract Content Provider
     */
    public static class OemDataContract implements OemDataColumns {

        // The content URI for this table.
        public static final Uri CONTENT_URI = getBaseContentUri().buildUpon().appendPath(PATH_OEM_DATA).build();

        // The mime type of directories of items in this table.
        public static final String CONTENT_TYPE = "vnd.android.cursor.dir/ca.zalbezo.oemdata";

        // The mime type of a single item in this table.
        public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/ca.zalbezo.oemdata";

        /** Return a {@link android.net.Uri} for data with given row ID */
        public static Uri buildUri(long rowId) {
            return CONTENT_URI.buildUpon().appendPath(Long.toString(rowId)).build();
        }
    }

    /**
     * Compare vehicle table columns: the vehicles a user marked for comparison, per category.
     */
    public interface CompareVehicleColumns {
        String[] PROJECTION = {"_id", "foreign_id", "source_id", "position", "lastUpdateTime", "state", "category"};
        /** Compare rows whose vehicle is no longer in the vehicle table. */
        String DELETE_NOT_VEHICLE_EXISTS_WHERE = "NOT EXISTS (SELECT 1 FROM vehicle WHERE vehicle.foreign_id = compare_vehicle.foreign_id"
                + " AND vehicle.source_id = compare_vehicle.source_id)";
        String VEHICLE_UPDATED_WITHIN_TIMEFRAME_WHERE = "lastUpdateTime > (strftime('%s','now') * 1000 - "
                + ca.zalbezo.userapp.model.compare.CompareVehicle.COMPARE_MIN_UPDATE_TIME_IN_MILLISEC + ")";
    }

    /**
     * Compare attribute table columns: the compare spec rows, each under its parent type.
     */
    public interface CompareVehicleAttributeColumns {
        String[] PROJECTION = {"type", "english", "french", "parenttype", "categoryid", "defaulttype"};
    }

    /**
     * Columns only. This file defines no contract class or URI for them.
     */
    public interface TestDriveRewardCompanyDataColumns {

        String COMPANY_SOURCE_ID = "companySourceId";
        String COMPANY_FOREIGN_ID = "companyForeignId";
        String OFFER_JSON_ARRAY = "offerJsonArray";
        String PAGE_VIEW_COUNTS = "pageViewCounts";
        String LAST_OFFER_POPUP_VIEW_TIME_MS = "lastOfferPopupViewTimeMs";

    }

    /**
     * Position of a qualified column in PROJ_SAVED_VEHICLE_LEFT_JOIN_VEHICLE. An unknown or
     * unqualified name throws RuntimeException instead of returning -1, so a typo fails at the
     * first lookup. Example: "saved_vehicle._id" returns 0.
     */
    public static int getIndexForSavedVehicleLeftJoinVehicle(String colName) {
        if (savedVehicleLeftJoinIndexMap.containsKey(colName)) {
            return savedVehicleLeftJoinIndexMap.get(colName).intValue();
        }
        throw new RuntimeException("getIndexForSavedVehicleLeftJoinVehicle Could not find index for " + colName);
    }

    /**
     * Position in PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE, where "vehicle._id" is 0. An unknown or
     * unqualified name throws RuntimeException.
     */
    public static int getIndexForVehicleLeftJoinSavedVehicle(String colName) {
        if (vehicleLeftJoinIndexMap.containsKey(colName)) {
            return vehicleLeftJoinIndexMap.get(colName).intValue();
        }
        throw new RuntimeException("getIndexForVehicleLeftJoinSavedVehicle Could not find index for " + colName);
    }

    /**
     * Used by each nested contract's CONTENT_URI initializer. Calling it forces this class's
     * static initialization first, so BASE_CONTENT_URI is already set when a nested class builds
     * its URI.
     */
    static Uri getBaseContentUri() {
        return BASE_CONTENT_URI;
    }
}
