/*
 * Holds the column names of the vehicle table, the same names qualified with the table for joins,
 * a where clause for deleting vehicle rows that nothing refers to, and a qualified projection. The
 * JvmName lets Java callers reach them as static members of VehicleColumns.
 */
@file:JvmName("VehicleColumns")

package ca.zalbezo.userapp.legacy.provider

const val BODY_STYLE = "body_style"
const val FOREIGN_ID = "foreign_id"
const val IS_PRIVATE = "is_private"
const val MAIN_IMG_URL = "main_img_url"
const val MAKE = "make"
const val MODEL = "model"
const val PRICE = "price"
const val SOURCE_ID = "source_id"
/**
 * The string values, not the constant names, are the column names. Here they differ, as they also
 * do for TOTAL_IMAGES, OTHERS_PROPERTIES and CARPROOF_MODE_DATA_JSON.
 */
const val VID_URLS_JSON = "video_urls_json"
const val IMG_URLS_JSON = "img_urls_json"
const val TOTAL_IMAGES = "total_imgs"
const val VEHICLE_CATEGORY = "vehicle_category"
const val YEAR = "year"
const val DEALER_TYPE = "dealer_type"
const val TRIM = "trim"
const val DRIVE = "drive"
const val TRANSMISSION = "transmission"
const val FUEL_TYPE = "fuel_type"
const val ENGINE_SIZE = "engine_size"
const val DISTANCE = "distance"
const val MILEAGE = "mileage"
const val PROPERTIES = "properties"
const val ADDRESS_JSON = "address_json"
const val OPTIONS_JSON_ARRAY = "options_json_array"
const val CARPROOF_MODE = "carproof_mode"
const val CARPROOF_MODE_DATA_JSON = "carproof_data_json"
const val OTHERS_PROPERTIES = "other_properties"
const val LAST_UPDATE_TIME = "last_update_time"
const val SEARCH_MAKE = "search_make"
const val SEARCH_MODEL = "search_model"
const val HIDE_PRICE = "hide_price"
const val PRICES_JSON = "prices_json"
const val OEM_DATA_JSON = "oem_data_json"

// Cols prefixed as "vehicle.", which are selected from vehicle table and joined with other table(i.e. saved_vehicle table).
const val VEHICLE_DOT_BODY_STYLE = "vehicle.body_style"
const val VEHICLE_DOT_FOREIGN_ID = "vehicle.foreign_id"
const val VEHICLE_DOT_IS_PRIVATE = "vehicle.is_private"
const val VEHICLE_DOT_MAIN_IMG_URL = "vehicle.main_img_url"
const val VEHICLE_DOT_MAKE = "vehicle.make"
const val VEHICLE_DOT_MODEL = "vehicle.model"
const val VEHICLE_DOT_PRICE = "vehicle.price"
const val VEHICLE_DOT_SOURCE_ID = "vehicle.source_id"
const val VEHICLE_DOT_VID_URLS_JSON = "vehicle.video_urls_json"
const val VEHICLE_DOT_IMG_URLS_JSON = "vehicle.img_urls_json"
const val VEHICLE_DOT_TOTAL_IMAGES = "vehicle.total_imgs"
const val VEHICLE_DOT_VEHICLE_CATEGORY = "vehicle.vehicle_category"
const val VEHICLE_DOT_YEAR = "vehicle.year"
const val VEHICLE_DOT_DEALER_TYPE = "vehicle.dealer_type"
const val VEHICLE_DOT_TRIM = "vehicle.trim"
const val VEHICLE_DOT_DRIVE = "vehicle.drive"
const val VEHICLE_DOT_TRANSMISSION = "vehicle.transmission"
const val VEHICLE_DOT_FUEL_TYPE = "vehicle.fuel_type"
const val VEHICLE_DOT_ENGINE_SIZE = "vehicle.engine_size"
const val VEHICLE_DOT_DISTANCE = "vehicle.distance"
const val VEHICLE_DOT_MILEAGE = "vehicle.mileage"
const val VEHICLE_DOT_PROPERTIES = "vehicle.properties"
const val VEHICLE_DOT_ADDRESS_JSON = "vehicle.address_json"
const val VEHICLE_DOT_OPTIONS_JSON_ARRAY = "vehicle.options_json_array"
const val VEHICLE_DOT_CARPROOF_MODE = "vehicle.carproof_mode"
const val VEHICLE_DOT_CARPROOF_MODE_DATA_JSON = "vehicle.carproof_data_json"
const val VEHICLE_DOT_OTHERS_PROPERTIES = "vehicle.other_properties"
const val VEHICLE_DOT_LAST_UPDATE_TIME = "vehicle.last_update_time"
const val VEHICLE_DOT_SEARCH_MAKE = "vehicle.search_make"
const val VEHICLE_DOT_SEARCH_MODEL = "vehicle.search_model"
const val VEHICLE_DOT_HIDE_PRICE = "vehicle.hide_price"
const val VEHICLE_DOT_PRICES_JSON = "vehicle.prices_json"
const val VEHICLE_DOT_OEM_DATA_JSON = "vehicle.oem_data_json"

/**
 * Built once at load time. It matches a vehicle row only when no saved_vehicle row has the same
 * source_id and foreign_id, and no itemImSelling row has an adid equal to its foreign_id. Filled
 * in, it reads: NOT EXISTS (select source_id from saved_vehicle where saved_vehicle.source_id =
 * vehicle.source_id and saved_vehicle.foreign_id = vehicle.foreign_id) and NOT EXISTS (select adid
 * from itemImSelling where itemImSelling.adid = vehicle.foreign_id). The sixteen arguments fill
 * the sixteen %s in order, so any change to the template needs a matching change to the list.
 */
private val DELETE_NOT_SAVED_NOT_SELL_WHERE: String = String.format(
        " NOT EXISTS (select %s from %s where %s.%s = %s.%s and %s.%s = %s.%s) " +
                "and  NOT EXISTS (select %s from %s where %s.%s = %s.%s)",
        SOURCE_ID,
        "saved_vehicle", "saved_vehicle", SOURCE_ID,
        "vehicle", SOURCE_ID,
        "saved_vehicle", FOREIGN_ID,
        "vehicle", FOREIGN_ID,
        "adid",
        "itemImSelling",
        "itemImSelling", "adid",
        "vehicle", FOREIGN_ID
)

/**
 * Exposes the prebuilt clause. Its subqueries refer to vehicle.source_id and vehicle.foreign_id,
 * so it only works where the vehicle table is the outer table of the statement.
 */
val DELETE_NOT_SAVED_NOT_SELL_VEHICLE_WHERE: String
    get() {
        return DELETE_NOT_SAVED_NOT_SELL_WHERE
    }

/**
 * Lists all 33 qualified columns in the same order as the plain names above, with no row id
 * column. A new column needs an entry here as well as its plain and qualified constants.
 */
private val VEHICLE_PROJECTION_WITHOUT_ROW_ID_VALUES = arrayOf(VEHICLE_DOT_BODY_STYLE,
        VEHICLE_DOT_FOREIGN_ID,
        VEHICLE_DOT_IS_PRIVATE,
        VEHICLE_DOT_MAIN_IMG_URL,
        VEHICLE_DOT_MAKE,
        VEHICLE_DOT_MODEL,
        VEHICLE_DOT_PRICE,
        VEHICLE_DOT_SOURCE_ID,
        VEHICLE_DOT_VID_URLS_JSON,
        VEHICLE_DOT_IMG_URLS_JSON,
        VEHICLE_DOT_TOTAL_IMAGES,
        VEHICLE_DOT_VEHICLE_CATEGORY,
        VEHICLE_DOT_YEAR,
        VEHICLE_DOT_DEALER_TYPE,
        VEHICLE_DOT_TRIM,
        VEHICLE_DOT_DRIVE,
        VEHICLE_DOT_TRANSMISSION,
        VEHICLE_DOT_FUEL_TYPE,
        VEHICLE_DOT_ENGINE_SIZE,
        VEHICLE_DOT_DISTANCE,
        VEHICLE_DOT_MILEAGE,
        VEHICLE_DOT_PROPERTIES,
        VEHICLE_DOT_ADDRESS_JSON,
        VEHICLE_DOT_OPTIONS_JSON_ARRAY,
        VEHICLE_DOT_CARPROOF_MODE,
        VEHICLE_DOT_CARPROOF_MODE_DATA_JSON,
        VEHICLE_DOT_OTHERS_PROPERTIES,
        VEHICLE_DOT_LAST_UPDATE_TIME,
        VEHICLE_DOT_SEARCH_MAKE,
        VEHICLE_DOT_SEARCH_MODEL,
        VEHICLE_DOT_HIDE_PRICE,
        VEHICLE_DOT_PRICES_JSON,
        VEHICLE_DOT_OEM_DATA_JSON)

/**
 * Returns the same array instance on every call, so a change to one of its elements is seen by
 * every later caller.
 */
val VEHICLE_PROJECTION_WITHOUT_ROW_ID: Array<String>
    get() {
        return VEHICLE_PROJECTION_WITHOUT_ROW_ID_VALUES
    }
