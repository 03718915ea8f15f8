/*
 * Copies fields from a compare-ad JSON object onto an ATVehicle and builds the JSON list of ids
 * for a set of vehicles. parseCompareToATVehicle walks the AdCompareKeys values in declaration
 * order, skips the two id keys, and hands each other key to parseKeyWithoutError. That method
 * reads the JSON value named after the enum constant and stores it as a vehicle property or typed
 * object. Any exception is logged and becomes a false result, which stops the walk.
 * CompareQueryKeys.getVehicleQuery turns a vehicle list into a JSON array string of ForeignId and
 * SourceId pairs.
 */
package ca.zalbezo.userapp.model.compare;

import ca.zalbezo.userapp.model.newcar.NewCarPricingInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Integration classes for AtVehicle and AdCompare
 */
public class AdCompare {

    /**
     * Parse the compare ad JSON into the vehicle.
     *
     * @return false if the JSON is null or any key fails to parse
     */
    public static boolean parseCompareToATVehicle(JSONObject adJson, ATVehicle vehicle) {
        if (adJson == null) {
            return false;
        }

        // Keys are applied one by one, so a false result can leave the vehicle partly updated: if
        // Options fails, WarrantyAvailable through FuelEconomy have already been written.
        for (AdCompareKeys key : AdCompareKeys.values()) {
            switch (key) {
                // The two id keys are never copied onto the vehicle by this method.
                case SourceId:
                case ForeignId:
                    break;
                default:
                    if (!key.parseKeyWithoutError(adJson, vehicle)) {
                        return false;
                    }
                    break;
            }
        }

        return true;
    }

    /**
     * Type of the ad keys supported in this
     */
    public enum AdCompareKeys {
        ForeignId,
        SourceId,
        WarrantyAvailable,
        ExteriorColour,
        SafetyOverallRating,
        FuelEconomy,
        Options,
        Highlights;

        public boolean parseKeyWithoutError(JSONObject adJsonObject, ATVehicle vehicle) {
            if (adJsonObject == null) {
                TMGLog.eLogErrorAndCrashInDev("at_api", "adJson object is null", true);
                return false;
            }
            if (vehicle == null) {
                TMGLog.eLogErrorAndCrashInDev("at_api", "vehicle object is null", true);
                return false;
            }

            // An absent key counts as success, so a sparse ad JSON still parses fully.
            if (!adJsonObject.has(name())) {
                return true;
            }

            // A JSON null becomes "". optString gives the string form of non-string values, so a
            // number 4.5 becomes "4.5" and an array becomes its JSON text, which the Options and
            // Highlights cases parse back into arrays.
            String keyValue = (adJsonObject.isNull(name())) ? "" : adJsonObject.optString(name(), "");
            try {
                switch (this) {
                    case WarrantyAvailable:
                        vehicle.addProperty("warrantyavailable", keyValue);
                        break;
                    case ExteriorColour:
                        vehicle.addProperty("exteriorcolour", keyValue);
                        break;
                    case SafetyOverallRating:
                        // A non-numeric rating throws here and fails the whole parse; an empty
                        // rating or a rating of 0 or less is stored as an empty string.
                        Float val = StringHelper.isNotEmpty(keyValue) ? Float.parseFloat(keyValue) : 0f;
                        if (val > 0f) {
                            vehicle.addProperty("safetyoverallrating", keyValue);
                        } else {
                            vehicle.addProperty("safetyoverallrating", "");
                        }
                        break;
                    case FuelEconomy:
                        // FuelEconomy is given the whole ad object rather than keyValue.
                        vehicle.setFuelEconomy(ca.zalbezo.userapp.model.transparency.FuelEconomy.fromJson(adJsonObject));
                        break;
                    case Options:
                        if (StringHelper.isNotEmpty(keyValue)) {
                            // A value that is not JSON array text throws JSONException, which the
                            // catch below turns into false.
                            JSONArray optionsArray = new JSONArray(keyValue);
                            vehicle.setAdOptions(optionsArray);
                        }
                        break;
                    case Highlights:
                        if (StringHelper.isNotEmpty(keyValue)) {
                            JSONArray highlightsArray = new JSONArray(keyValue);
                            // The highlights array is nested as {NewCarPricingInfo:
                            // {VehicleHighlights: [...]}} before being passed to
                            // NewCarPricingInfo.fromJson.
                            JSONObject highlightsJSON = new JSONObject();
                            JSONObject newCarPricingJSON = new JSONObject();
                            newCarPricingJSON.put(NewCarPricingInfo.NewCarPricingInfoApiKey.VehicleHighlights.name(), highlightsArray);
                            highlightsJSON.put(NewCarPricingInfo.NewCarPricingInfoApiKey.NewCarPricingInfo.name(), newCarPricingJSON);
                            vehicle.setNewCarPricingInfo(NewCarPricingInfo.fromJson(highlightsJSON));
                        }
                        break;
                }

                return true;

            } catch (Exception e) {
                // This catch covers JSON errors, the NumberFormatException from a bad rating, and
                // any runtime error raised by the vehicle setters.
                TMGLog.eLogErrorAndCrashInDev("at_api", "parse error: " + name() + " " + e.getMessage(), e, true);
            }

            return false;
        }
    }

    /**
     * Keys used to build the compare vehicle query
     */
    public enum CompareQueryKeys {
        criteria,
        ForeignId,
        SourceId;

        /**
         * Null vehicles are skipped, and a vehicle whose put throws is logged and left out. An
         * empty list gives "[]".
         */
        public static String getVehicleQuery(ArrayList<ATVehicle> vehicles) {
            JSONArray jsonArray = new JSONArray();
            for (ATVehicle vehicle : vehicles) {
                if (vehicle != null) {
                    try {
                        JSONObject vehicleJson = new JSONObject();
                        vehicleJson.put(ForeignId.name(), vehicle.getForeignID());
                        vehicleJson.put(SourceId.name(), vehicle.getSourceID());
                        jsonArray.put(vehicleJson);
                    } catch (JSONException e) {
                        TMGLog.eLogErrorAndCrashInDev("at_api", "parse error: " + e.getMessage(), e, true);
                    }
                }
            }

            return jsonArray.toString();
        }
    }
}
