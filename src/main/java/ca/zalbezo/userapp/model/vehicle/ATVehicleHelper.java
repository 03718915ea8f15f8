/*
 * Converts vehicle listings between ATVehicle objects and rows of the local vehicle and
 * saved_vehicle tables, and builds the price, mileage, area and distance strings shown for them.
 * Writing goes from storeVehicleData through toContentValues into the synchronized
 * bulkInsertVehicles. Reading goes from queryVehicleFromDb or fetchSavedVehicles into
 * loadATVehicleFromCursor, which fills the vehicle through loadCarProof, addPropertyFromJsonStr,
 * loadOtherAttribute and loadSavedVehicleInfo in a fixed order. The other_properties JSON written
 * by toContentValues is decoded by loadOtherAttribute. The static loader field, which tests can
 * swap, decides how loadATVehicle and cache-key lookups find a vehicle.
 */
package ca.zalbezo.userapp.model.vehicle;

import ca.zalbezo.remote_config_util.RemoteConfigFeature;
import android.content.ContentValues;
import android.content.res.Resources;
import android.database.Cursor;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.extensions.IntKt;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.CategoryLevelUnit;
import ca.zalbezo.userapp.legacy.TraderApplication;
import ca.zalbezo.userapp.legacy.cache.SavedVehicleRamCache;
import ca.zalbezo.userapp.legacy.provider.SSODBHelper;
import ca.zalbezo.userapp.legacy.provider.SearchContentProviderHelper;
import ca.zalbezo.userapp.legacy.provider.TraderDB;
import ca.zalbezo.userapp.legacy.provider.TraderProviderContract;
import ca.zalbezo.userapp.legacy.util.DealerUpsellUtils;
import ca.zalbezo.userapp.legacy.util.IOHelper;
import ca.zalbezo.userapp.model.CarProof;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.dealer.Dealer;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.CrashlyticsHelper;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;
import ca.zalbezo.utils.android.R;
import ca.zalbezo.utils.formatting.VehicleFormatter;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ATVehicleHelper {

    /**
     * Lookup strategy behind loadATVehicle, taking the source id and foreign id and returning null
     * when nothing is found.
     */
    public interface IVehicleLoader {
        @Nullable
        ATVehicle execute(int sourceId, String foreignId);
    }

    /**
     * Defaults to the database query; because the field is static, a loader set through
     * setVehicleLoader applies to every caller until it is replaced again.
     */
    static IVehicleLoader loader = ATVehicleHelper::queryVehicleFromDb;

    /**
     * Copies every key of the object into the vehicle's properties as a string. A JSONException
     * from any key ends the loop, and properties added before it stay on the vehicle.
     */
    public static void addPropertyFromJson(ATVehicle atVehicle, JSONObject jsonObject) {
        try {
            Iterator<String> keys = jsonObject.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                atVehicle.addProperty(key, jsonObject.getString(key));
            }
        } catch(JSONException exception) {
            CrashlyticsHelper.logError("addPropertyFromJsonStr", exception);
            ATLog.e("at_data", exception);
        }
    }

    /**
     * Empty input returns without logging. Malformed JSON is logged and leaves the vehicle
     * unchanged.
     */
    public static void addPropertyFromJsonStr(ATVehicle atVehicle, String jsonStr) {

        if(StringHelper.isEmpty(jsonStr)) return;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            addPropertyFromJson(atVehicle, jsonObject);
        } catch (JSONException exception) {
            CrashlyticsHelper.logError("addPropertyFromJsonStr", exception);
            ATLog.e("at_data", exception);
        }
    }

    /**
     * True only when an MSRP is set and it is at least 1 above the price; MSRP 30000 with price
     * 29999 gives true, with price 30000 gives false.
     */
    private static boolean hasMsrpSavings(ATVehicle vehicle) {
        return vehicle.getMSRPPrice() > 0 && (vehicle.getMSRPPrice() - vehicle.getPrice() >= 1);
    }

    @NonNull
    public static String buildAdId(String adSeedId, String foreignId) {
        // Foreign id comes first: foreignId "123" and adSeedId "7" give "123-7".
        return foreignId + "-" + adSeedId;
    }

    public static String buildFormattedMileage(int mileage) {
        // The locale follows the app language, so 123456 becomes "123,456" in English and uses the
        // French-Canadian space grouping in French.
        Locale locale = AndroidUtils.isFrench() ? Locale.CANADA_FRENCH : Locale.CANADA;
        return NumberFormat.getIntegerInstance(locale).format(mileage);
    }

    public static String buildFormattedPrice(int price) {
        return IntKt.buildFormattedPrice(price, ATApp.getApp());
    }

    @NonNull
    public static String buildYMMString(String year, String make, String model) {
        return VehicleFormatter.buildYMMString(year, make, model);
    }

    /**
     * Synchronized on the class so bulk inserts made through this helper run one at a time. The
     * first value of the pair is the inserted-row count that storeVehicleData checks.
     */
    public static synchronized Pair<Integer, Boolean> bulkInsertVehicles(TraderDB db, ContentValues... valuesArray) {
        return db.bulkInsertVehicles(valuesArray);
    }

    private static boolean hasDisplayablePrice(ATVehicle vehicle) {
        // A price counts as displayable when the formatted price differs from the app's
        // empty_price text.
        return !ATApp.getApp().getString(R.string.empty_price).equals(vehicle.getFormattedPrice());
    }

    private static ATVehicle queryVehicleFromDb(int sourceId, String foreignId) {
        // Argument order must match the placeholders: foreign id first, then source id.
        String[] selectionArgs = new String[]{foreignId, Integer.toString(sourceId)};
        Cursor cursor = TraderApplication.getTraderDB()
                .queryVehicle(TraderProviderContract.PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE,
                        "vehicle.foreign_id=? and vehicle.source_id = ?", selectionArgs, null);

        ATVehicle atVehicle = null;

        if(cursor != null) {
            try {
                // Only the first matching row is read; with no rows the method returns null.
                if (cursor.moveToFirst()) {
                    atVehicle = loadATVehicleFromCursor(cursor);
                }
            } finally {
                // Closing in finally releases the cursor even when row parsing throws.
                if (!cursor.isClosed()){
                    cursor.close();
                }
            }
        }
        return atVehicle;
    }

    /**
     * Fetch all saved vehicles stored in the database
     */
    public static List<ATVehicle> fetchSavedVehicles() {
        // The left join leaves the saved_vehicle columns null for vehicles that were never saved,
        // so the filter keeps only vehicles that have a saved entry.
        Cursor cursor = TraderApplication.getTraderDB()
                .queryVehicle(TraderProviderContract.PROJ_VEHICLE_LEFT_JOIN_SAVED_VEHICLE,
                        "saved_vehicle.foreign_id IS NOT NULL and saved_vehicle.source_id IS NOT NULL",
                        null, null);

        ATVehicle savedVehicles;
        List<ATVehicle> result = new ArrayList<>();

        // A null cursor yields an empty list rather than null.
        if (cursor == null) {
            return result;
        }

        try {
            while (cursor.moveToNext()) {
                savedVehicles = loadATVehicleFromCursor(cursor);
                result.add(savedVehicles);
            }
        } finally {
            if (!cursor.isClosed()){
                cursor.close();
            }
        }
        return result;
    }

    public static String getDistanceDealer(ATVehicle vehicle, Resources resources) {
        // The remote VirtualPackages flag is passed in, and a null dealer type makes this method
        // return null so the caller falls back to its own distance rules.
        Dealer.DealerType dealerType = Dealer.getDealerTypeIfFeatureEnabled(
            RemoteConfigFeature.VirtualPackages.INSTANCE.isEnabled(), vehicle);

        if (dealerType != null) {
            String vehicleDistance = vehicle.getFormattedDistance();
            switch(dealerType) {
                // Virtual dealers show only the online text, with no distance.
                case Virtual:
                    return resources.getString(
                        ca.zalbezo.userapp.R.string.online_only);
                // Hybrid dealers show the km distance followed by the delivery suffix.
                case Hybrid:
                    return String.format(
                        resources.getString(ca.zalbezo.userapp.R.string.distance_km_away), vehicleDistance)
                        + resources.getString(ca.zalbezo.userapp.R.string.plus_delivery);
                default:
                    return String.format(
                        resources.getString(ca.zalbezo.userapp.R.string.distance_km_away), vehicleDistance);
            }
        }

        return null;
    }

    /**
     * Column positions come from the vehicle-left-join-saved-vehicle projection, so every cursor
     * read through this method assumes a cursor built with that projection.
     */
    public static int getIndex(String columnName) {
        return TraderProviderContract.getIndexForVehicleLeftJoinSavedVehicle(columnName);
    }

    /**
     * Get Area ( city +  province ) for vehicle
     */
    public static String getVehicleArea(ATVehicle atVehicle) {
        // "Toronto" and "ON" give "Toronto, ON"; with only one of them present, that one alone is
        // returned; with neither, or a null vehicle, the result is "".
        String area = "";
        if (atVehicle == null) {
            return area;
        }
        String city = atVehicle.getCity();
        String province = atVehicle.getProvince();

        if (StringHelper.isNotEmpty(city) && StringHelper.isNotEmpty(province)) {
            area = city + ", " + province;
        } else if (StringHelper.isNotEmpty(city)) {
            area = area + city;
        } else if (StringHelper.isNotEmpty(province)) {
            area = area + province;
        }
        return area;
    }

    /**
     * Foreign id "123" and source id "4" give "s_4_f_123", the format that getVehicleFromCacheKey
     * parses back.
     */
    public static String getVehicleCacheKey(String vehicleForeignId, String vehicleSourceId) {
        return "s_" + vehicleSourceId +
                "_f_" + vehicleForeignId;
    }

    /**
     * Rules apply in order: dealer-type text, then the virtual-dealer text, then the state level
     * when new-car mode is on; with new-car mode off the km distance is always used.
     */
    public static String getVehicleDistanceString(ATVehicle vehicle, int stateLevelNumber, Resources resources) {
        String dealerDistance = getDistanceDealer(vehicle, resources);
        if (dealerDistance != null) {
            return dealerDistance;
        }

        if (vehicle.isVirtualDealer()) {
            return resources.getString(ca.zalbezo.userapp.R.string.online_only_dealer);
        }

        if (MobileClientSettings.isNewCarEnabled()) {
            // Positive levels show km distance, -2 the province-wide text, -1 the country-wide
            // text, and 0 or any other negative an empty string.
            if (stateLevelNumber > 0) {
                return String.format(resources.getString(ca.zalbezo.userapp.R.string.distance_km_away),
                        vehicle.getFormattedDistance());
            } else if (stateLevelNumber == -2) { //STATE_LEVEL_STATEWIDE
                return resources.getString(ca.zalbezo.userapp.R.string.distance_within_province);
            } else if (stateLevelNumber == -1) {    //STATE_LEVEL_NATIONWIDE
                return resources.getString(ca.zalbezo.userapp.R.string.distance_within_country);
            } else {
                return "";
            }
        } else {
            return String.format(resources.getString(ca.zalbezo.userapp.R.string.distance_km_away),
                    vehicle.getFormattedDistance());
        }
    }

    public static String getVehicleDistanceString(ATVehicle vehicle, int stateLevelNumber) {
        // Uses the application's resources for callers that have no Resources of their own.
        return getVehicleDistanceString(vehicle, stateLevelNumber, ATApp.getApp().getResources());
    }

    public static ATVehicle getVehicleFromCacheKey(String cacheKey) {
        // For "s_4_f_123", the separator is at 3, so the source id is substring(2, 3) = "4" and
        // the foreign id is substring(6) = "123". The key must start with "s_" and contain "_f_".
        // Without the separator, indexOf returns -1 and substring throws, and a non-numeric source
        // id makes parseInt throw. The first "_f_" is used, which works because the numeric source
        // id cannot contain it.
        int separatorPosition = cacheKey.indexOf("_f_");
        String vehicleSourceId = cacheKey.substring(2,separatorPosition);
        String vehicleForeignId = cacheKey.substring(separatorPosition + 3);

        return loadATVehicle(Integer.parseInt(vehicleSourceId), vehicleForeignId);
    }

    /**
     * Loading the vehicle details, based on foreign_id  and  source_id
     *
     * @param sourceId  Source ID
     * @param foreignId Foreign ID
     * @return an Vehicle Object
     */
    @Nullable
    public static ATVehicle loadATVehicle(int sourceId, String foreignId) {
        // Delegates to whichever loader is currently installed.
        return loader.execute(sourceId, foreignId);
    }

    /**
     * Reads the row the cursor is already positioned on; callers move the cursor. Every column is
     * located through getIndex, so the cursor must use the left-join projection.
     */
    public static ATVehicle loadATVehicleFromCursor(Cursor cursor) {

        ATVehicle atVehicle = new ATVehicle();
        // The source id is stored as text and parsed, so a null or non-numeric value throws here.
        atVehicle.setSourceID(Integer.parseInt(cursor.getString(getIndex("vehicle.source_id"))));
        atVehicle.setForeignID(cursor.getString(getIndex("vehicle.foreign_id")));

        CategoryLevelUnit unit = CategoryLevelUnit.fromString(cursor.getString(getIndex("vehicle.vehicle_category")));
        atVehicle.setCategoryLevel2Unit(unit);
        // An unrecognised category string gives a null unit, and the vehicle's category is then
        // left unset.
        if (unit != null) {
            atVehicle.setCategory(CategoryLevelHelper.getCategoryFromCategoryIds(unit.mId));
        }

        atVehicle.setBodyStyle(AndroidUtils.getCursorString(cursor, getIndex("vehicle.body_style")));
        // Flag columns store 1 for true; any other value reads as false.
        atVehicle.setIsPrivate(cursor.getInt(getIndex("vehicle.is_private")) == 1);
        atVehicle.setMake(AndroidUtils.getCursorString(cursor, getIndex("vehicle.make")));
        atVehicle.setModel(AndroidUtils.getCursorString(cursor, getIndex("vehicle.model")));
        atVehicle.setPrice(cursor.getInt(getIndex("vehicle.price")));
        atVehicle.setHidePrice(cursor.getInt(getIndex("vehicle.hide_price")) == 1);

        // The URL columns may be null; malformed JSON makes urlsJsonStrToArray return null, which
        // is then set on the vehicle.
        if (!cursor.isNull(getIndex("vehicle.video_urls_json"))) {
            atVehicle.setVideoUrls(urlsJsonStrToArray(cursor.getString(getIndex("vehicle.video_urls_json"))));
        }
        atVehicle.setMainImageUrl(AndroidUtils.getCursorString(cursor, getIndex("vehicle.main_img_url")));

        if (!cursor.isNull(getIndex("vehicle.img_urls_json"))) {
            atVehicle.setImageURLs(urlsJsonStrToArray(cursor.getString(getIndex("vehicle.img_urls_json"))));
        }
        atVehicle.setTotalImages(cursor.getInt(getIndex("vehicle.total_imgs")));

        atVehicle.setYear(AndroidUtils.getCursorString(cursor, getIndex("vehicle.year")));
        atVehicle.setTrim(AndroidUtils.getCursorString(cursor, getIndex("vehicle.trim")));
        atVehicle.setDrive(AndroidUtils.getCursorString(cursor, getIndex("vehicle.drive")));
        atVehicle.setTransmission(AndroidUtils.getCursorString(cursor, getIndex("vehicle.transmission")));
        atVehicle.setFuelType(AndroidUtils.getCursorString(cursor, getIndex("vehicle.fuel_type")));
        atVehicle.setEngineSize(AndroidUtils.getCursorString(cursor, getIndex("vehicle.engine_size")));
        atVehicle.setDistance(cursor.getDouble(getIndex("vehicle.distance")));

        atVehicle.setMileage(cursor.getInt(getIndex("vehicle.mileage")));
        atVehicle.setSearchMake(cursor.getString(getIndex("vehicle.search_make")));
        atVehicle.setSearchModel(cursor.getString(getIndex("vehicle.search_model")));
        atVehicle.setLastUpdateTime(cursor.getLong(getIndex("vehicle.last_update_time")));

        loadCarProof(cursor, atVehicle);

        // Properties must load before the commercial flag below, which reads the "commercial"
        // property; a missing property parses as false.
        if (!cursor.isNull(getIndex("vehicle.properties"))) {
            addPropertyFromJsonStr(atVehicle, cursor.getString(getIndex("vehicle.properties")));
        }

        atVehicle.setIsCommercialVehicle(Boolean.parseBoolean(atVehicle.getProperty("commercial")));

        // This must run before the OEM seed check: an "isNew" key in other_properties creates the
        // seed, and only then are the OEM columns loaded.
        if (!cursor.isNull(getIndex("vehicle.other_properties"))) {
            loadOtherAttribute(atVehicle, cursor.getString(getIndex("vehicle.other_properties")));
        }

        if (atVehicle.getOemFeaturesSeed() != null) {
            ATVehicleOemFeaturesSeed.loadFromDb(cursor, atVehicle);
        }

        if (!cursor.isNull(getIndex("vehicle.options_json_array"))) {

            String optionsJsonString = cursor.getString(getIndex("vehicle.options_json_array"));

            try {
                JSONArray optionsJsonArray = new JSONArray(optionsJsonString);
                atVehicle.setAdOptions(optionsJsonArray);
            } catch (JSONException e) {
                // Invalid stored options are silently left unset
            }
        }

        // Saved-vehicle fields come from the joined saved_vehicle columns of the same row, with no
        // extra query.
        atVehicle.setDealerType(cursor.getInt(getIndex("vehicle.dealer_type")));

        loadSavedVehicleInfo(cursor, atVehicle);

        return atVehicle;
    }

    public static void loadCarProof(Cursor cursor, ATVehicle vehicle) {
        // Mode and data are set only together, and only when both columns are non-null, matching
        // toContentValues, which writes both or neither.
        if (!cursor.isNull(getIndex("vehicle.carproof_mode"))
                && !cursor.isNull(getIndex("vehicle.carproof_data_json"))) {
            int mode = cursor.getInt(getIndex("vehicle.carproof_mode"));
            vehicle.setCarProofMode(mode);

            String carproofData = cursor.getString(getIndex("vehicle.carproof_data_json"));
            vehicle.setCarProofData(carproofData);
        }
    }

    /**
     * Empty text is skipped. Malformed JSON is logged under the same label as
     * addPropertyFromJsonStr and leaves the vehicle unchanged.
     */
    public static void loadOtherAttribute(ATVehicle vehicle, String jsonStr) {
        if(StringHelper.isEmpty(jsonStr)) return;
        try {
            JSONObject jsonObject = new JSONObject(jsonStr);
            loadOtherAttribute(vehicle, jsonObject);
        } catch (JSONException exception) {
            CrashlyticsHelper.logError("addPropertyFromJsonStr", exception);
            ATLog.e("at_data", exception);
        }
    }

    /**
     * Runs its own query, unlike the cursor overload; projection position 0 is time_saved and 1 is
     * note, matching the indexes read below.
     */
    public static void loadSavedVehicleInfo(ATVehicle vehicle) {

        // Try query from local db
        Cursor cursor = SSODBHelper.querySavedVehicle(
                TraderApplication.getTraderDB(),
                new String[]{"saved_vehicle.time_saved", "saved_vehicle.note"},
                "saved_vehicle.foreign_id=? and saved_vehicle.source_id=?",
                new String[]{vehicle.getForeignID(), Integer.toString(vehicle.getSourceID())},
                null);

        try {
            if (cursor != null && cursor.moveToFirst()) {
                // A saved row marks the vehicle saved, takes the note when present, and converts
                // the stored .NET-style date to epoch milliseconds; a date that fails to parse is
                // logged and the saved date is left unchanged.
                vehicle.setIsSaved(1);
                if (!cursor.isNull(1)) {
                    vehicle.setNote(cursor.getString(1));
                }
                if (!cursor.isNull(0)) {

                    String dateStr = cursor.getString(0);

                    try {
                        vehicle.setSavedDate(StringHelper.parseDotNetDate(dateStr).toInstant().toEpochMilli());
                    } catch (Exception exception) {
                        ATLog.e("at_data", exception);
                    }
                }
            } else {
                // A null cursor or no row clears the saved state, note and date. The cursor
                // overload instead leaves these fields untouched when there is no saved row.
                vehicle.setIsSaved(0);
                vehicle.setNote(null);
                vehicle.setSavedDate(0L);
            }
        } finally {
            IOHelper.closeCursor(cursor);
        }
    }

    @VisibleForTesting
    public static void setVehicleLoader(IVehicleLoader loader) {
        ATVehicleHelper.loader = loader;
    }

    public static boolean shouldDisplayMsrpPrice(ATVehicle vehicle) {
        // All three must hold: a new car for the NC upsell check, a price that can be shown, and
        // an MSRP at least 1 above that price.
        return DealerUpsellUtils.isNCNewCar(vehicle) && hasDisplayablePrice(vehicle) && hasMsrpSavings(vehicle);
    }

    public static boolean storeVehicleData(@Nullable List<ATVehicle> vehicleList) {
        // Null or empty input returns false without touching the database.
        if (vehicleList == null || vehicleList.size() == 0) {
            return false;
        }

        ArrayList<ContentValues> valuesList = new ArrayList<>();

        for (ATVehicle v : vehicleList) {
            try {
                // Vehicles that fail to serialize are logged and dropped, so valuesList can be
                // shorter than the input.
                valuesList.add(toContentValues(v)); // throws JSONException
            } catch (JSONException e) {
                // Just ignore this ATVehicle and log a critical error
                TMGLog.eLogErrorAndCrashInDev("at_api", "parse error: " + e.getMessage(), e, true);
            }
        }

        ContentValues[] cvArray = new ContentValues[valuesList.size()];
        valuesList.toArray(cvArray);

        Pair<Integer, Boolean> bulkInsertResult = bulkInsertVehicles(TraderApplication.getTraderDB(), cvArray);

        // The count is compared with the serialized list, not the input: 5 vehicles with 1 failure
        // and 4 rows inserted returns true, while 3 inserted out of 4 returns false.
        if (bulkInsertResult.first.intValue() != valuesList.size()) {
            ATLog.w("at_api", "Insert vehicles list, some vehicles were not inserted: expected=" + valuesList.size() + ": inserted=" + bulkInsertResult.first);
            return false;
        }

        return true;
    }

    public static ContentValues toContentValues(ATVehicle vehicle) throws JSONException {
        ContentValues cv = new ContentValues(32);
        JSONObject properties = vehicle.fromPropertyToJsonObject();
        // Collects fields that have no column of their own; it is stored as one JSON string in
        // other_properties and decoded by loadOtherAttribute.
        JSONObject otherProperties = new JSONObject();

        cv.put("foreign_id", vehicle.getForeignID());
        cv.put("source_id", vehicle.getSourceID());
        if (vehicle.getCategoryLevel2Unit() != null) {
            // The category is written only when a unit exists; loadATVehicleFromCursor turns it
            // back into a unit with CategoryLevelUnit.fromString.
            cv.put("vehicle_category", vehicle.getCategoryLevel2Unit().toString());
        }

        JSONArray adOptions = StringHelper.fromArrayListStringToJSONArray(vehicle.getAdOptions());

        // Options are serialized through the New Relic JSON instrumentation helper into a JSON
        // array string.
        cv.put("options_json_array", !(adOptions instanceof JSONArray) ? adOptions.toString() : JSONArrayInstrumentation.toString(adOptions) );

        cv.put("year", vehicle.getYear());
        cv.put("make", vehicle.getMake());
        cv.put("model", vehicle.getModel());
        cv.put("search_make", vehicle.getSearchMake());
        cv.put("search_model", vehicle.getSearchModel());
        cv.put("trim", vehicle.getTrim());
        cv.put("dealer_type", vehicle.getDealerType());
        cv.put("last_update_time", vehicle.getLastUpdateTime());
        cv.put("engine_size", vehicle.getEngineSize());
        cv.put("fuel_type", vehicle.getFuelType());
        cv.put("transmission", vehicle.getTransmission());
        cv.put("drive", vehicle.getDrive());

        // Categories without mileage store the text "null" in the mileage column instead of a
        // number.
        if(!vehicle.getCategory().hasMileage()){
            cv.put("mileage", "null");
        }
        else{
            cv.put("mileage", vehicle.getMileage());
        }
        cv.put("body_style", vehicle.getBodyStyle());
        cv.put("distance", vehicle.getDistance());

        // On reload, "isNew" both sets the flag and creates the OEM seed, which carries the ad
        // fields and the MSRP.
        otherProperties.put("isNew",vehicle.isNew());
        otherProperties.put("aacode", vehicle.getAutodateFeedACode());

        JSONObject oemToSave = new JSONObject();
        ATVehicleOemFeaturesSeed seed = vehicle.getOemFeaturesSeed();
        if (seed != null) {
            seed.toJson(oemToSave);
            // OEM data is written only when the seed produced at least one key.
            if (oemToSave.length() > 0) {
                cv.put("oem_data_json", JSONObjectInstrumentation.toString(oemToSave));
            }
        }

        // Carproof
        CarProof carProof = vehicle.getCarProof();
        if (carProof != null) {
            // Mode and details are written as a pair because loadCarProof reads neither unless
            // both are present.
            cv.put("carproof_mode", carProof.getCarProofMode().getMode());

            JSONObject jsonObject = carProof.detailsToJson();
            cv.put("carproof_data_json", !(jsonObject instanceof JSONObject) ? jsonObject.toString() : JSONObjectInstrumentation.toString( jsonObject ));
        }

        cv.put("is_private", vehicle.isPrivate());
        cv.put("price", vehicle.getPrice());
        cv.put("hide_price", vehicle.getHidePrice());
        otherProperties.put("strike_through_price", vehicle.getStrikeThroughPrice());
        otherProperties.put("msrp_price", vehicle.getMSRPPrice());
        otherProperties.put("mbst", vehicle.hasMobileBoostProvision());
        otherProperties.put("hasPlProvision", vehicle.hasPlProvision());
        otherProperties.put("hasPplProvision", vehicle.hasPplProvision());
        otherProperties.put("upsl", vehicle.hasUpSell());
        otherProperties.put("hasHighlightListing", vehicle.hasMobileHighlightListing());
        otherProperties.put("hasHighlightListingTreatment3", vehicle.hasMobileHighlightListingTreatment3());
        otherProperties.put("hasTopAdProvision", vehicle.hasTopAdProvision());

        // The expiry is written only when positive; on reload the absent key leaves the vehicle's
        // default value in place.
        if (vehicle.getVideoExpiredDateTime() > 0) {
            otherProperties.put("videoExpiredDateTime", vehicle.getVideoExpiredDateTime());
        }

        JSONArray imgs = new JSONArray();
        // A null image list is stored as "[]", so on reload the vehicle gets an empty array rather
        // than null.
        if (vehicle.getImageURLs() != null) {
            for (String url : vehicle.getImageURLs()) {
                imgs.put(url);
            }
        }
        cv.put("img_urls_json", JSONArrayInstrumentation.toString( imgs ));
        cv.put("main_img_url", vehicle.getMainImageUrl());
        cv.put("total_imgs", vehicle.getTotalImages());

        JSONArray videos = new JSONArray();
        // Video URLs are stored as a JSON array string, like the image URLs, and read back with
        // urlsJsonStrToArray.
        for (String url : vehicle.getVideoUrls()) {
            videos.put(url);
        }
        cv.put("video_urls_json", JSONArrayInstrumentation.toString( videos ));

        cv.put("properties", !(properties instanceof JSONObject) ? properties.toString() : JSONObjectInstrumentation.toString( properties ));
        cv.put("other_properties", JSONObjectInstrumentation.toString( otherProperties ));

        return cv;
    }

    /**
     * Writes the PDN and saved flags for the vehicle's saved row, then mirrors them into the RAM
     * cache.
     */
    public static void updateVehicleInLocalData(@NonNull ATVehicle atVehicle, String note) {
        ContentValues values = new ContentValues();
        values.put("PdnEnabled", atVehicle.isPdnEnabled());
        values.put("SavedEnabled", atVehicle.isSavedEnabled());
        // A null note is left out of the update, so the stored note is kept.
        if (note != null) {
            values.put("note", note);
        }
        TraderDB traderDB = TraderApplication.getTraderDB();
        // The saved row is matched by foreign id and source id; when no row changes, the vehicle is
        // inserted as a new saved vehicle.
        int rowsChanged = SSODBHelper.updateSavedVehicle(
                traderDB,
                values,
                "saved_vehicle.foreign_id=? and saved_vehicle.source_id=?",
                new String[]{atVehicle.getForeignID(), Integer.toString(atVehicle.getSourceID())});

        // Zero changed rows means no saved row existed, so the vehicle is inserted as a new saved
        // vehicle with the note.
        if (rowsChanged == 0) {
            SearchContentProviderHelper.saveVehicleAsSavedVehicle(atVehicle, note);
        }

        // Holds the single cache key in the "s_<source>_f_<foreign>" format built by
        // getVehicleCacheKey.
        ArrayList<String> cacheData = new ArrayList<String>() {{
            add(getVehicleCacheKey(atVehicle.getForeignID(), Integer.toString(atVehicle.getSourceID())));
        }};

        // PDN and saved state are synced independently, so the vehicle can be in one cache and not
        // the other.
        if (atVehicle.isPdnEnabled()) {
            SavedVehicleRamCache.addAllPdn(cacheData, false);
        } else {
            SavedVehicleRamCache.removePdnForVehicle(atVehicle.getForeignID(), Integer.toString(atVehicle.getSourceID()));
        }

        if (atVehicle.isSavedEnabled()) {
            SavedVehicleRamCache.addAll(cacheData, false);
        } else {
            SavedVehicleRamCache.remove(atVehicle.getForeignID(), Integer.toString(atVehicle.getSourceID()));
        }
    }

    /**
     * '["a","b"]' gives {"a","b"}. Malformed JSON, or an element that fails getString, is logged
     * and returns null rather than an empty or partial array.
     */
    public static String[] urlsJsonStrToArray(String json) {
        JSONArray jsonArray;
        String[] urls;

        try {
            jsonArray = new JSONArray(json);
            int size = jsonArray.length();
            urls = new String[size];
            for (int i = 0; i < size; i++) {
                urls[i] = jsonArray.getString(i);
            }
        } catch (JSONException e) {
            ATLog.e("at_data", e);
            urls = null;
        }

        return urls;
    }

    /**
     * Each guarded key is optional, and an absent key leaves that field unchanged. A value of the
     * wrong type throws, which skips every later key while the fields already set are kept.
     */
    public static void loadOtherAttribute(ATVehicle vehicle, JSONObject jsonObject) {
        try {
            if (jsonObject.has("upsl")) {
                vehicle.setHasUpSell(jsonObject.getBoolean("upsl"));
            }
            if (jsonObject.has("mbst")) {
                vehicle.setHasMobileBoostProvision(jsonObject.getBoolean("mbst"));
            }
            if (jsonObject.has("hasHighlightListing")) {
                vehicle.setHasMobileHighlightListing(jsonObject.getBoolean("hasHighlightListing"));
            }
            if (jsonObject.has("hasHighlightListingTreatment3")) {
                vehicle.setHasMobileHighlightListingTreatment3(jsonObject.getBoolean("hasHighlightListingTreatment3"));
            }
            if (jsonObject.has("hasTopAdProvision")) {
                vehicle.setHasTopAdProvision(jsonObject.getBoolean("hasTopAdProvision"));
            }

            // "isNew" reuses or creates the OEM seed, gives it the vehicle's ad fields and, when
            // present, the MSRP as the total price; loadATVehicleFromCursor relies on this seed
            // existing.
            if (jsonObject.has("isNew")) {
                vehicle.setIsNew(jsonObject.getBoolean("isNew"));
                ATVehicleOemFeaturesSeed seed = (vehicle.getOemFeaturesSeed() == null) ? new ATVehicleOemFeaturesSeed() : vehicle.getOemFeaturesSeed();
                seed.setVehicleProperties(vehicle.getAdFields());
                if (jsonObject.has("msrp_price")) {
                    seed.setMsrpTotalPrice(jsonObject.getInt("msrp_price"));
                }
                vehicle.setOemFeaturesSeed(seed);
            }

            // MSRP is also set on the vehicle itself, whether or not "isNew" is present.
            if (jsonObject.has("msrp_price")) {
                vehicle.setMSRPPrice(jsonObject.getInt("msrp_price"));
            }

            if (jsonObject.has("videoExpiredDateTime")) {
                vehicle.setVideoExpiredDateTime(jsonObject.getLong("videoExpiredDateTime"));
            }
            if (jsonObject.has("fuelTypeEn")) {
                vehicle.setFuelEnType(jsonObject.getString("fuelTypeEn"));
            }
            if (jsonObject.has("bodyTypeEn")) {
                vehicle.setBodyStyleEn(jsonObject.getString("bodyTypeEn"));
            }

            if (jsonObject.has("aacode")) {
                vehicle.setAutodateFeedACode(jsonObject.getString("aacode"));
            }

            if (jsonObject.has("strike_through_price")) {
                vehicle.setStrikeThroughPrice(jsonObject.getInt("strike_through_price"));
            }

            // Unlike the guarded keys, these are always written: optBoolean gives false when the
            // key is missing, so an absent key clears the flag.
            vehicle.setHasPriorityListing(jsonObject.optBoolean("hasPlProvision"));
            vehicle.setHasProvincialPriorityListing(jsonObject.optBoolean("hasPplProvision"));

        } catch (JSONException e) {
            CrashlyticsHelper.logError("loadOtherAttribute", e);
            ATLog.e("at_data", e);
        }
    }

    /**
     * Uses the joined saved_vehicle columns of the current row. A non-null saved foreign id means
     * a saved row matched; otherwise every saved field on the vehicle is left untouched.
     */
    public static void loadSavedVehicleInfo(Cursor cursor, ATVehicle vehicle) {

        int index_foreign_id = getIndex("saved_vehicle.foreign_id");

        if (!cursor.isNull(index_foreign_id)) {
            int index_time_saved = getIndex("saved_vehicle.time_saved");
            int index_note = getIndex("saved_vehicle.note");
            int index_pdnEnabled = getIndex("saved_vehicle.PdnEnabled");
            int index_savedEnabled = getIndex("saved_vehicle.SavedEnabled");

            vehicle.setIsSaved(1);
            if (!cursor.isNull(index_note)) {
                vehicle.setNote(cursor.getString(index_note));
            }
            if (!cursor.isNull(index_pdnEnabled)) {
                // Positive stored values mean enabled, and null columns leave the vehicle's
                // default in place.
                vehicle.setPdnEnabled(cursor.getInt(index_pdnEnabled) > 0);
            }
            if (!cursor.isNull(index_savedEnabled)) {
                vehicle.setSavedEnabled(cursor.getInt(index_savedEnabled) > 0);
            }
            if (!cursor.isNull(index_time_saved)) {

                String dateStr = cursor.getString(index_time_saved);

                try {
                    // The stored .NET-style date is converted to epoch milliseconds; a parse
                    // failure is logged and the saved date keeps its previous value.
                    vehicle.setSavedDate(StringHelper.parseDotNetDate(dateStr).toInstant().toEpochMilli());
                } catch (Exception exception) {
                    ATLog.e("at_data", exception);
                }
            }
        }
    }
}
