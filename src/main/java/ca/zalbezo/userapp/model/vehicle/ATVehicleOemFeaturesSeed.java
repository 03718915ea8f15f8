/*
 * Holds new-car pricing data for a listing: package and option code validity, a style id, an MSRP
 * price with its hide and dealer opt-out flags, and a list of pricing paths. populateOemData
 * builds the oem_data_json column from raw listing properties and attributes. loadFromDb later
 * parses that column, plus the properties column, back into the seed already attached to an
 * ATVehicle. toJson writes the current fields under OemJsonKeys. The MSRP price and the hide flag
 * are set by neither load path, only by their setters.
 */
package ca.zalbezo.userapp.model.vehicle;

import android.content.ContentValues;
import android.database.Cursor;

import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.CrashlyticsHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class ATVehicleOemFeaturesSeed extends ATVehicleFeatureBase implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Key names used by toJson; loadFromDb and populateOemData read the chrome style id and the
     * paths under the separate OEM_IS_VALID_CHROME_STYLE_ID and OEM_PATHS constants.
     */
    private static class OemJsonKeys {
        public static final String IS_VALID_PACKAGE_CODE = "IsValidPackageCode";
        public static final String IS_VALID_OPTION_CODE = "IsValidOptionCode";
        public static final String VALID_CHROME_STYLE_ID = "ValidChromeStyleId";
        public static final String PATH = "Path";
        public static final String MSRP_DEALER_OPT_OUT = "MSRPDealerOptOut";
        public static final String MSRP_PRICE = "MSRPPrice";
    }

    /**
     * Keys inside the vehicle properties JSON. ATVehicleDealerCompany writes
     * COMPANY_MSRP_DEALER_OPT_OUT, and loadFromDb reads it back.
     */
    public interface OEMVehiclePropName {
        String DISPLAY_PHONE_NUMBER = "displayphonenumber";
        String COMPANY_MSRP_DEALER_OPT_OUT = "dealeroptout";
    }

	public static final String OEM_IS_VALID_PACKAGE_CODE = OemJsonKeys.IS_VALID_PACKAGE_CODE;
	public static final String OEM_IS_VALID_OPTION_CODE = OemJsonKeys.IS_VALID_OPTION_CODE;
	public static final String OEM_IS_VALID_CHROME_STYLE_ID = "ValidChromeStyleID";
	public static final String OEM_PATH = OemJsonKeys.PATH;
	public static final String OEM_PATHS = "Paths";

    private boolean msrpDealerOptOut = false;
	private int msrpTotalPrice = 0;
	private boolean isValidPackageCode = false;
	private boolean isValidOptionCode = false;
    private String validChromeStyleId;
	private boolean msrpTotalHidePrice = false;
	/**
	 * Pricing paths in insertion order; loadFromDb appends to this list and never clears it.
	 */
	private ArrayList<String> paths = new ArrayList<String>();

	public ATVehicleOemFeaturesSeed() {
	}

	public void addPath(String path) {
		paths.add(path);
	}

	public boolean getIsValidOptionCode() {
		return isValidOptionCode;
	}

	public boolean getIsValidPackageCode() {
		return isValidPackageCode;
	}

	public boolean getMsrpDealerOptOut() {
		return msrpDealerOptOut;
	}

	public int getMsrpTotalPrice() {
		return msrpTotalPrice;
	}

	/**
	 * Returns the live list, so changes made by the caller alter this seed.
	 */
	public ArrayList<String> getPaths() {
		return paths;
	}

	/**
	 * Joins the paths with commas: ["a","b"] gives "a,b" and an empty list gives "". A comma is
	 * added only once csv is non-empty, so leading empty paths add nothing; ["","b"] gives "b".
	 */
	public String getPathsAsCsvString() {
		String csv = "";

		for (String path : paths) {
			if (!csv.isEmpty()) csv += ",";
			csv += path;
		}

		return csv;
	}

	public String getValidChromeStyleId() {
		return validChromeStyleId;
	}

	public boolean isDealerMsrpEnabled() {
		return !getMsrpDealerOptOut();
	}

	public boolean isMsrpTotalPriceVisible() {
		return !msrpTotalHidePrice;
	}

	/**
	 * True only for a non-null, non-empty id. loadFromDb stores an empty string when the key is
	 * missing, and that counts as invalid.
	 */
	public boolean isValidChromeStyleId() {
		return getValidChromeStyleId() != null && !getValidChromeStyleId().isEmpty();
	}

	public void setIsValidOptionCode(boolean isValidOptionCode) {
		this.isValidOptionCode = isValidOptionCode;
	}

	public void setIsValidPackageCode(boolean isValidPackageCode) {
		this.isValidPackageCode = isValidPackageCode;
	}

	public void setMsrpDealerOptOut(boolean msrpDealerOptOut) {
		this.msrpDealerOptOut = msrpDealerOptOut;
	}

	public void setMsrpTotalHidePrice(boolean msrpTotalHidePrice) {
		this.msrpTotalHidePrice = msrpTotalHidePrice;
	}

	public void setMsrpTotalPrice(int msrpTotalPrice) {
		this.msrpTotalPrice = msrpTotalPrice;
	}

	public void setValidChromeStyleId(String validChromeStyleId) {
		this.validChromeStyleId = validChromeStyleId;
	}

	@Override
	public void toJson(JSONObject json) throws JSONException {
		json.put(OemJsonKeys.IS_VALID_PACKAGE_CODE, isValidPackageCode);
        json.put(OemJsonKeys.IS_VALID_OPTION_CODE, isValidOptionCode);
        json.put(OemJsonKeys.VALID_CHROME_STYLE_ID, validChromeStyleId);
        json.put(OemJsonKeys.MSRP_DEALER_OPT_OUT, msrpDealerOptOut);
        json.put(OemJsonKeys.MSRP_PRICE, msrpTotalPrice);
        JSONArray pathsJArr = new JSONArray();
        for (String path : paths) {
        	pathsJArr.put(path);
        }
        json.put(OemJsonKeys.PATH, pathsJArr);
	}

	@Override
	public String toString() {
		String result =  "ATVehicle - New Car \n" 
				+ "MsrpDealerOptOut " + msrpDealerOptOut + "\n"
				+ "MsrpPrice: " + msrpTotalPrice + "\n"
				+ "MsrpTotalHidePrice: " + msrpTotalHidePrice  + "\n"
				+ "IsValidPackageCode: " + isValidPackageCode + "\n" 
				+ "IsValidOptionCode: " + isValidOptionCode + "\n" 
                + "ValidChromeStyleId: " + validChromeStyleId + "\n"
				+ "PricingPaths: ";
        for (String path : paths) {
            result += "  path: " + path + "\n";
        }
        return result;
	}

    /**
     * Fills the seed already attached to the ATVehicle from the cursor's current row. It never
     * creates a seed, so a vehicle without one is skipped after a debug log.
     */
    public static void loadFromDb(Cursor cursor, ATVehicle atVehicle) {
        ATVehicleOemFeaturesSeed oemFeaturesSeed = atVehicle.getOemFeaturesSeed();
        if (oemFeaturesSeed == null) {
            if (ATLog.DEBUG_D_ON) {
                ATLog.d("at_new_car", "No new car object.");
            }
            return;
        }
        try {
            // A missing chrome style id becomes an empty string, and missing booleans become
            // false. A string value such as "true" also reads as true, which matters because
            // populateOemData stores property values as strings.
            if (!cursor.isNull(getIndex("vehicle.oem_data_json"))) {
                String oemDataJson = cursor.getString(getIndex("vehicle.oem_data_json"));
                JSONObject newCarInstance = new JSONObject(oemDataJson);
                oemFeaturesSeed.setIsValidPackageCode(newCarInstance.optBoolean(OemJsonKeys.IS_VALID_PACKAGE_CODE));
                oemFeaturesSeed.setIsValidOptionCode(newCarInstance.optBoolean(OemJsonKeys.IS_VALID_OPTION_CODE));
                oemFeaturesSeed.setValidChromeStyleId(newCarInstance.optString(OEM_IS_VALID_CHROME_STYLE_ID));
                JSONArray paths = newCarInstance.optJSONArray(OEM_PATHS);
                if (null != paths) {
                    int length = paths.length();
                    for (int index = 0; index < length; index++) {
                        oemFeaturesSeed.addPath(paths.getString(index));
                    }
                }
            }

            // The dealer opt-out comes from the properties column, not from oem_data_json, under
            // the key processIncomingData writes.
            if (!cursor.isNull(getIndex("vehicle.properties"))) {
                String propJsonStr = cursor.getString(getIndex("vehicle.properties"));
                JSONObject propJson = new JSONObject(propJsonStr);
                oemFeaturesSeed.setMsrpDealerOptOut(propJson.optBoolean(OEMVehiclePropName.COMPANY_MSRP_DEALER_OPT_OUT));
            }
        } catch (JSONException e) {
            CrashlyticsHelper.logError("Pricing data error.", e);
        }
    }

    /**
     * Adds oem_data_json to cv only when at least one OEM property is present; otherwise cv is
     * left as it was. Values are copied as the strings held in properties.
     */
    public static void populateOemData(HashMap<String, String> properties,
                                       ContentValues cv, JSONArray attributes) throws JSONException {
        JSONObject newCarJson = new JSONObject();

        if (properties.get(OEM_IS_VALID_PACKAGE_CODE) != null) {
            newCarJson.put(OemJsonKeys.IS_VALID_PACKAGE_CODE,
                    properties.get(OEM_IS_VALID_PACKAGE_CODE));
        }
        if (properties.get(OEM_IS_VALID_OPTION_CODE) != null) {
            newCarJson.put(OemJsonKeys.IS_VALID_OPTION_CODE,
                    properties.get(OEM_IS_VALID_OPTION_CODE));
        }
        if (properties.get(OEM_IS_VALID_CHROME_STYLE_ID) != null) {
            newCarJson.put(OEM_IS_VALID_CHROME_STYLE_ID,
                    properties.get(OEM_IS_VALID_CHROME_STYLE_ID));
        }

        // The Path property only gates this step. The path values come from the _Default of each
        // attribute whose _Type is Path:
        // [{_Type:Path,_Default:p1},{_Type:Trim},{_Type:Path,_Default:p2}] gives Paths = [p1,p2].
        if (properties.get(OEM_PATH) != null) {
            JSONArray paths = new JSONArray();
            JSONObject attribute = null;
            String attributeType = null;
            for (int idx = 0, length = attributes.length(); idx < length; ++idx) {
                attribute = attributes.getJSONObject(idx);
                // Entries whose _Type is missing or null are skipped.
                if (attribute.isNull("_Type"))
                    continue;

                attributeType = attribute.optString("_Type");
                if (OEM_PATH.equals(attributeType)) {
                    paths.put(attribute.optString("_Default"));
                }
            }
            newCarJson.put(OEM_PATHS, paths);
        }

        if (newCarJson.length() > 0) {
            // Serialised through the New Relic instrumentation wrapper for JSONObject.toString.
            cv.put("oem_data_json", JSONObjectInstrumentation.toString(newCarJson));
        }
    }
}
