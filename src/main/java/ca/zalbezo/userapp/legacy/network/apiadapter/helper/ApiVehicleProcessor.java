/*
 * Turns one vehicle listing JSON object from the search API into two parallel results: a
 * ContentValues row and an ATVehicle, which are appended together to lists supplied by the caller.
 * processAdData drives the work. It resets the per-listing state with init(), then calls the
 * populate and parse helpers in a fixed order. Each helper reads one section of the listing and
 * writes into the shared row, into the vehicle, or into one of two scratch JSON objects. Both
 * scratch objects are serialized into the row and loaded into the vehicle near the end, so any
 * helper that writes them must run before that point. Localized text is read under the key set by
 * setLanguageKey, with the "_Default" entry as the fallback.
 */
package ca.zalbezo.userapp.legacy.network.apiadapter.helper;

import android.content.ContentValues;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.vehicle.CategoryLevelHelper;
import ca.zalbezo.models.vehicle.CategoryLevelUnit;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.model.Address;
import ca.zalbezo.userapp.model.CarProof;
import ca.zalbezo.userapp.model.MobileClientSettings;
import ca.zalbezo.userapp.model.UpSell;
import ca.zalbezo.userapp.model.transparency.SpecInfo;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.model.vehicle.ATVehicleHelper;
import ca.zalbezo.userapp.model.vehicle.ATVehicleOemFeaturesSeed;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.TMGLog;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The processor is stateful. One instance handles listings one at a time, and its protected fields
 * hold the listing currently being processed. Subclasses can reuse or reorder the protected
 * helpers.
 */
@Deprecated
@Instrumented
public class ApiVehicleProcessor {
    /**
     * Key names as they appear in the listing JSON and its attribute entries. AD_DEFAULT_KEY and
     * AD_LANG_DEFAULT hold the same value, and AD_LANG_DEFAULT is the one used as the language
     * fallback.
     */
    public static final String AD_DEFAULT_KEY = "_Default";
    public static final String AD_LANG_DEFAULT = "_Default";
    public static final String AD_TEXT = "_AdText";
    public static final String AD_ATTRIBUTES = "_AdAttributes";
    public static final String AD_FOREIGN_ID = "_ForeignID";
    public static final String AD_TYPE_KEY = "_Type";
    public static final String AD_SOURCE_ID = "_SourceID";

    public static final String AD_DISTANCE = "Distance";
    public static final String STATUS = "Status";
    public static final String NEW = "New";
    public static final String TRIM = "Trim";
    public static final String CARPROOF_MODE = "CarProofMode";
    public static final String CARPROOF_REPORT_URL_ENG = "CarProofReportURL";
    public static final String CARPROOF_REPORT_URL_FR = "CarProofReportURLFr";
    public static final String AD_COMMERCIAL = "Commercial";
    public static final String AD_DISPLAY_PHONE_NUMBER = "DisplayPhoneNumber";
    public static final String AD_COMPANIES = "_Companies";
    public static final String AUTODATE_FEED_A_CODE = "DDCAutodataAcode";

    public static final String BODY = "Body";
    public static final String FUEL_TYPE = "FuelType";
    public static final String FUEL_CITY_HIGH = "FuelEconomyLitersCityHigh";
    public static final String FUEL_HIGHWAY_HIGH = "FuelEconomyLitersHwyHigh";
    public static final String FUEL_CITY_LOW = "FuelEconomyLitersCityLow";
    public static final String FUEL_HIGHWAY_LOW = "FuelEconomyLitersHwyLow";
    public static final String SAFETY_OVERALL_RATING = "SafetyOverallRating";

    public static final String AD_IS_PRIVATE = "_IsPrivate";
    private static final String PPG_COMPANY_ID = "PPGCompanyID";

    public static final String START_DATE = "_StartDate";
    public static final String END_DATE = "_EndDate";

    private static final String MEDIA = "Media";
    private static final String MAIN_PHOTO_URL = "MainPhotoUrl";
    private static final String PHOTO_URLS = "PhotoUrls";
    private static final String VIDEO_URLS = "VideoUrls";
    private static final String DEALER_INFO = "DealerInfo";
    public static final String SITE_ID = "_SiteID";

    private static final String LONGITUDE = "Longitude";
    private static final String LATITUDE = "Latitude";

    private static final String CONTACT_INFO = "ContactInfo";
    private static final String PHONE_NUMBER = "PhoneNumber";
    private static final String EMAIL_ADDRESS = "EmailAddress";
    private static final String PRICE = "Price";
    private static final String STRIKE_THROUGH_PRICE = "StrikeThroughPrice";
    private static final String MSRP_PRICE = "MsrpPrice";
    public static final String AD_HIDE_PRICE = "_HidePrice";

    private static final String FINANCE_INFO_V2 = "FinanceInfoV2";
    private static final String HERO = "Hero";
    private static final String FOREIGN_ID = "ForeignId";
    private static final String SOURCE_ID = "SourceId";
    private static final String WARRANTY_DESCRIPTION = "WarrantyDescription";

    /**
     * A shared zero-length array that is given to the vehicle when a listing has no photo URL
     * array, so a new empty array is not allocated for each listing.
     */
    private static final String[] EMPTY_STRINGS = new String[]{};

    private static final String CATEGORY_PATH = "CategoryPath";
    public static final String VALUE = "Value";
    private static final String UP_SELLS = "UpSells";

    private static final String ERROR_SUFFIX = " err:";
    /**
     * Row for the current listing. init() replaces it, and the same instance is added to
     * mContentValuesList, so keys put after the add still show up in the caller's list.
     */
    protected ContentValues mVehicleContentValues;
    protected ATVehicle mVehicleForSearchResult;
    /**
     * Scratch JSON that is serialized into the row's "properties" column and then copied onto the
     * vehicle by finalizeSearchResultVehicle.
     */
    protected JSONObject mPropertyJSON;
    /**
     * Scratch JSON for the "other_properties" column. It stays an empty string in the row when
     * nothing was put into it.
     */
    protected JSONObject mOtherAtrributeJSON;
    /**
     * Output lists owned by the caller. Each successful processAdData call appends exactly one
     * entry to both, so index i in one list matches index i in the other.
     */
    protected ArrayList<ContentValues> mContentValuesList;
    protected ArrayList<ATVehicle> mSimpleVehicleList;
    public static final String DEALER_SIMILAR_VEHICLES_COUNT = "DealerSimilarVehiclesCount";

    /**
     * Preferred language key for getLocalizedValue. It should be set through setLanguageKey before
     * any listing is processed.
     */
    protected String mLanguageKey;


    /**
     * The processor keeps references to both lists and appends into them. It does not copy them or
     * clear them.
     */
    public ApiVehicleProcessor(ArrayList<ContentValues> vehicleContentValuesList, ArrayList<ATVehicle> vehicleSimpleList) {
        super();
        mContentValuesList = vehicleContentValuesList;
        mSimpleVehicleList = vehicleSimpleList;
    }


    /**
     * Stores the MSRP under "msrp_price" in the other-attribute JSON, truncated to an int: for
     * example, "32000.75" gives 32000. A value that fails to parse is stored as 0 and logged, and
     * it is rethrown when ATApp.isManifestDebuggable() returns true.
     */
    private void parseMsrpPrice(String msrpPriceStr) throws JSONException {
        if (!StringHelper.isEmpty(msrpPriceStr)) {
            try {
                int msrpPrice = (int) Double.parseDouble(msrpPriceStr);
                mOtherAtrributeJSON.put("msrp_price", msrpPrice);
            } catch (NumberFormatException nfe) {
                mOtherAtrributeJSON.put("msrp_price", 0);
                ATLog.e("at_api", "MsrpPrice msrpPriceStr=" + msrpPriceStr + ERROR_SUFFIX + nfe.toString());
                if (ATApp.isManifestDebuggable()) {
                    throw nfe;
                }
            }

        } else {
            // An empty string writes nothing to the other-attribute JSON and sets the vehicle's
            // MSRP to 0 directly.
            mVehicleForSearchResult.setMSRPPrice(0);
        }
    }


    /**
     * Parses the hero price and applies it to both the vehicle and the row. For example,
     * "24999.99" is cast to 24999, and the hide flag is taken from the "_HidePrice" boolean of the
     * same object, which is false when the key is absent.
     */
    private void parsePrice(String priceStr, JSONObject advertiser) {
        if (!StringHelper.isEmpty(priceStr)) {
            try {
                boolean hidePrice = advertiser.optBoolean(AD_HIDE_PRICE);
                applyPrice((int) Double.parseDouble(priceStr), hidePrice);
            } catch (NumberFormatException nfe) {
                // On a parse failure the price becomes 0 and hiding is turned off before the error
                // is logged. Because of that order, both outputs are consistent before any rethrow
                // in a debuggable build.
                applyPrice(0, false);
                ATLog.e("at_api", "Price priceStr=" + priceStr + ERROR_SUFFIX + nfe.toString());
                if (ATApp.isManifestDebuggable()) {
                    throw nfe;
                }
            }

        } else {
            // With an empty price string, the vehicle gets price 0 with hiding off. The row gets
            // price 0 plus the "_HidePrice" flag as read from the object.
            boolean hidePrice = advertiser.optBoolean(AD_HIDE_PRICE);
            mVehicleForSearchResult.setPrice(0);
            mVehicleForSearchResult.setHidePrice(false);
            mVehicleContentValues.put("price", 0);
            mVehicleContentValues.put("hide_price", hidePrice);
        }
    }


    /**
     * Same pattern as parseMsrpPrice, stored under "strike_through_price": "19999.9" becomes
     * 19999, an unparsable value becomes 0, and an empty string sets 0 on the vehicle only.
     */
    private void parseStrikeThroughPrice(String strikeThroughPriceStr) throws JSONException {
        if (!StringHelper.isEmpty(strikeThroughPriceStr)) {
            try {
                int strikeThroughPrice = (int) Double.parseDouble(strikeThroughPriceStr);
                mOtherAtrributeJSON.put("strike_through_price", strikeThroughPrice);
            } catch (NumberFormatException nfe) {
                mOtherAtrributeJSON.put("strike_through_price", 0);
                ATLog.e("at_api", "StrikeThroughPrice strikeThroughPriceStr=" + strikeThroughPriceStr + ERROR_SUFFIX + nfe.toString());
                if (ATApp.isManifestDebuggable()) {
                    throw nfe;
                }
            }

        } else {
            mVehicleForSearchResult.setStrikeThroughPrice(0);
        }
    }

    /**
     * Writes one price and hide flag to both the vehicle and the row, so the two outputs agree.
     */
    private void applyPrice(int price, boolean hidePrice) {
        mVehicleForSearchResult.setPrice(price);
        mVehicleForSearchResult.setHidePrice(hidePrice);
        mVehicleContentValues.put("price", price);
        mVehicleContentValues.put("hide_price", hidePrice);
    }


    /**
     * A null array yields a zero-length array rather than null. Each element is read with
     * optString, so a non-string element becomes its string form instead of throwing.
     */
    private String[] toStringArray(JSONArray src) {

        if (null == src) {
            return new String[0];
        }
        int size = src.length();
        String[] stringArray = new String[size];
        for (int i = 0; i < size; i++) {
            stringArray[i] = src.optString(i);
        }
        return stringArray;
    }


    /**
     * Builds a map from each attribute's "_Type" to its localized value. Entries whose "_Type" is
     * null are skipped entirely. Entries whose localized value is empty are left out, so every
     * value in the map is non-empty. A repeated type keeps the value of the last matching entry.
     * getJSONObject throws if an element is not an object.
     */
    protected HashMap<String, String> collectDataFieldIntoMap(JSONArray adAttributeJsonArray, ATVehicle vehicle) throws JSONException {

        //collect all atributes into hashmap
        HashMap<String, String> attributeMap = new HashMap<String, String>();
        int len = adAttributeJsonArray.length();
        for (int i = 0; i < len; i++) {
            JSONObject attribute = adAttributeJsonArray.getJSONObject(i);

            if (!attribute.isNull(AD_TYPE_KEY)) {

                String type = attribute.optString(AD_TYPE_KEY);
                // Status, FuelType and Body are also recorded from the "_Default" text,
                // independent of the chosen language. Status only sets "isNew" when that text is
                // exactly "New".
                if (STATUS.equals(type)) {
                    if (NEW.equals(StringHelper.getStringFromJSON(attribute, AD_LANG_DEFAULT))) {
                        mOtherAtrributeJSON.put("isNew", true);

                    }
                } else if (FUEL_TYPE.equals(type)) {
                    String enFuelType = StringHelper.getStringFromJSON(attribute, AD_LANG_DEFAULT);
                    mOtherAtrributeJSON.put("fuelTypeEn", enFuelType);
                } else if (BODY.equals(type)) {
                    String enBodyType = StringHelper.getStringFromJSON(attribute, AD_LANG_DEFAULT);
                    mOtherAtrributeJSON.put("bodyTypeEn", enBodyType);

                }
                // This runs for every typed attribute, including the three handled above, so those
                // also land in the map under their type.
                String fieldValue = getLocalizedValue(attribute);
                if (!StringHelper.isEmpty(fieldValue)) {
                    attributeMap.put(type, fieldValue);
                }

            }

        }
        return attributeMap;
    }

    /**
     * Must run after everything that writes mPropertyJSON or mOtherAtrributeJSON, because the
     * vehicle loads both objects here.
     */
    protected void finalizeSearchResultVehicle() {
        //Now vehicle and otherattribute
        ATVehicleHelper.addPropertyFromJson(mVehicleForSearchResult, mPropertyJSON);
        ATVehicleHelper.loadOtherAttribute(mVehicleForSearchResult, mOtherAtrributeJSON);
        // Added after the JSON properties are loaded, so the vehicle's AD_TEXT property ends up as
        // an empty string.
        mVehicleForSearchResult.addProperty(AD_TEXT, "");
    }

    /**
     * Returns the value under mLanguageKey when it is present and not JSON null, otherwise the
     * "_Default" value, otherwise null. For example, {"_Default":"Red"} with no language entry
     * yields "Red". A null object also yields null.
     */
    protected String getLocalizedValue(JSONObject jsonObject) throws JSONException {
        if (null == jsonObject) {
            return null;
        }
        String localizedValue = null;
        if (!jsonObject.isNull(mLanguageKey)) {
            localizedValue = jsonObject.getString(mLanguageKey);
        }
        if (localizedValue == null && !jsonObject.isNull(AD_LANG_DEFAULT)) {
            localizedValue = jsonObject.getString(AD_LANG_DEFAULT);
        }
        return localizedValue;
    }

    /**
     * Fresh objects for every listing, so each list entry owns its own row and vehicle. The
     * initial capacity of 32 only sizes the row. Every populate helper depends on these fields
     * being set first.
     */
    protected void init() {
        mVehicleContentValues = new ContentValues(32);
        mVehicleForSearchResult = new ATVehicle();
        mPropertyJSON = new JSONObject();
        mOtherAtrributeJSON = new JSONObject();
    }

    /**
     * Scans the "UpSells" array and counts only entries that UpSell.fromJson parses and that have
     * not expired. Each flag is written as true only when at least one such entry qualifies;
     * otherwise its key is left absent. getJSONArray throws when the value is not an array, which
     * is why the caller checks isNull first.
     */
    protected void parseUpSells(JSONObject listing) throws JSONException {

        JSONArray upSellsJsonArray = listing.getJSONArray(UP_SELLS);
        UpSell upSell;
        boolean hasMobileBoost = false;
        boolean hasUpSell = false;
        boolean hasHighLightListing = false;
        boolean hasHighLightFullSizeListingTreatment3 = false;
        boolean hasTopAdListing = false;
        long expiredVideoDateTime = 0L;

        JSONObject upSellJson;
        for (int i = 0; i < upSellsJsonArray.length(); i++) {
            upSellJson = upSellsJsonArray.optJSONObject(i);
            if (upSellJson != null) {
                upSell = UpSell.fromJson(upSellJson);
                if (upSell != null && upSell.hasNotExpired()) {
                    if (!hasMobileBoost && upSell.hasTypeMobileBoost()) {
                        hasMobileBoost = true;
                    }
                    // Any unexpired upsell at all sets "upsl", whatever its type.
                    if (!hasUpSell) {
                        hasUpSell = true;
                    }
                    if (!hasHighLightListing && upSell.hasTypeHighlightListing()) {
                        hasHighLightListing = true;
                    }
                    if (!hasHighLightFullSizeListingTreatment3 && upSell.hasTypeMobileHighlightListingTreatment3()) {
                        hasHighLightFullSizeListingTreatment3 = true;
                    }
                    if (!hasTopAdListing && upSell.hasTopAdListing()) {
                        hasTopAdListing = true;
                    }
                    // Keeps the end date of the first marketplace-video upsell whose end date is
                    // non-zero. A zero end date leaves the slot open for a later entry.
                    if (expiredVideoDateTime == 0L && upSell.hasTypeMarketplaceVideo()) {
                        expiredVideoDateTime = upSell.getEndDate();
                    }
                }
            }
        }

        if (ATLog.DEBUG_D_ON && hasMobileBoost && !hasUpSell) {
            throw new RuntimeException();
        }

        // These keys end up in "other_properties" only because processAdData calls this method
        // before serializing that JSON.
        if (hasMobileBoost) {
            mOtherAtrributeJSON.put("mbst", true);
        }
        if (hasUpSell) {
            mOtherAtrributeJSON.put("upsl", true);
        }
        if (hasHighLightListing) {
            mOtherAtrributeJSON.put("hasHighlightListing", true);
        }
        if (hasHighLightFullSizeListingTreatment3) {
            mOtherAtrributeJSON.put("hasHighlightListingTreatment3", true);
        }
        if (hasTopAdListing) {
            mOtherAtrributeJSON.put("hasTopAdProvision", true);
        }
        if (expiredVideoDateTime > 0L) {
            mOtherAtrributeJSON.put("videoExpiredDateTime", expiredVideoDateTime);
        }

    }

    /**
     * Reads the "_AdAttributes" array, which is required because getJSONArray throws without it,
     * and maps individual attribute types into the row, the vehicle, and both JSON objects. Uses
     * the per-listing fields, so init() must have run first.
     */
    protected void populateAdAttributes(JSONObject listing) throws JSONException {

        // Collect all the attributes into a hashmap
        HashMap<String, String> attributeMap =
            collectDataFieldIntoMap(listing.getJSONArray(AD_ATTRIBUTES), mVehicleForSearchResult);

        String distanceAttribute = attributeMap.get(AD_DISTANCE);
        double distance = 0.0;

        // A missing or unparsable distance falls back to 0.0. For example, "12.5" gives 12.5,
        // while "n/a" is logged and gives 0.0. Either way both outputs receive a value.
        if (distanceAttribute != null) {
            try {
                distance = Double.parseDouble(distanceAttribute);
            } catch (Exception e) {
                ATLog.e("at_data", e);
            }
        }
        mVehicleForSearchResult.setDistance(distance);
        mVehicleContentValues.put("distance", distance);

        String statusAttribute = attributeMap.get(STATUS);
        if (statusAttribute != null) {
            mPropertyJSON.put("status", statusAttribute);
        }

        String displayPhoneNumberAttribute = attributeMap.get(AD_DISPLAY_PHONE_NUMBER);
        if (displayPhoneNumberAttribute != null) {
            mPropertyJSON.put("displayphonenumber", displayPhoneNumberAttribute);
        }

        //commercial
        String commercialAttr = attributeMap.get(AD_COMMERCIAL);
        // Boolean.parseBoolean treats only "true", in any case, as true. The raw string is still
        // stored in the property JSON.
        if (commercialAttr != null) {
            mVehicleForSearchResult.setIsCommercialVehicle(Boolean.parseBoolean(commercialAttr));
            mPropertyJSON.put("commercial", commercialAttr);
        }

        //dealer other vehicles count
        String dealerSimilarVehiclesCount = attributeMap.get(DEALER_SIMILAR_VEHICLES_COUNT);
        if (!StringHelper.isEmpty(dealerSimilarVehiclesCount)) {
            mPropertyJSON.put("dealersimilarvehiclescount", dealerSimilarVehiclesCount);
        }

        //aacode
        String aacode = attributeMap.get(AUTODATE_FEED_A_CODE);
        // The map never holds empty values, so the isEmpty test is a second guard on the non-null
        // check.
        if (aacode != null && !aacode.isEmpty()) {
            mOtherAtrributeJSON.put("aacode", aacode);
        }

        populateCarProof(attributeMap, mVehicleContentValues);
        // The OEM seed receives the raw attribute array again, besides the already-collected map.
        ATVehicleOemFeaturesSeed.populateOemData(attributeMap, mVehicleContentValues, listing.getJSONArray(AD_ATTRIBUTES));

        //fuel economies
        if (attributeMap.containsKey(FUEL_CITY_HIGH)) {
            String fuelStr = attributeMap.get(FUEL_CITY_HIGH);
            try {
                mPropertyJSON.put("fueleconomyliterscityhigh", Double.parseDouble(fuelStr));
            } catch (Exception e) {
                ATLog.e("at_data", e);
            }
        }
        if (attributeMap.containsKey(FUEL_HIGHWAY_HIGH)) {
            String fuelStr = attributeMap.get(FUEL_HIGHWAY_HIGH);
            try {
                mPropertyJSON.put("fueleconomylitershwyhigh", Double.parseDouble(fuelStr));
            } catch (Exception e) {
                ATLog.e("at_data", e);
            }
        }
        if (attributeMap.containsKey(FUEL_CITY_LOW)) {
            String fuelStr = attributeMap.get(FUEL_CITY_LOW);
            try {
                mPropertyJSON.put("fueleconomyliterscitylow", Double.parseDouble(fuelStr));
            } catch (Exception e) {
                ATLog.e("at_data", e);
            }
        }
        if (attributeMap.containsKey(FUEL_HIGHWAY_LOW)) {
            String fuelStr = attributeMap.get(FUEL_HIGHWAY_LOW);
            try {
                mPropertyJSON.put("fueleconomylitershwylow", Double.parseDouble(fuelStr));
            } catch (Exception e) {
                ATLog.e("at_data", e);
            }
        }
        // Parsed with Integer.parseInt, so a decimal rating such as "4.5" fails, is logged, and is
        // omitted.
        if (attributeMap.containsKey(SAFETY_OVERALL_RATING)) {
            String safetyRatingStr = attributeMap.get(SAFETY_OVERALL_RATING);
            try {
                mPropertyJSON.put("safetyoverallrating", Integer.parseInt(safetyRatingStr));
            } catch (Exception e) {
                ATLog.e("at_data", e);
            }
        }
    }

    /**
     * Copies make, year, model and search names from the spec object into the vehicle and the row.
     * Fields missing from that object come through optString as empty strings. Nothing happens
     * when the spec object is absent.
     */
    protected void populateAdStructures(final JSONObject listing) {

        //AdStructures
        JSONObject adStructureJsonObj = listing.optJSONObject(SpecInfo.SpecsApiKey.SpecInfo.name());
        if (null != adStructureJsonObj) {
            String makeAdStructure = adStructureJsonObj.optString("Make");
            String yearAdStructure = adStructureJsonObj.optString("Year");
            String modelAdStructure = adStructureJsonObj.optString("Model");
            String searchMakeAdStructure = adStructureJsonObj.optString("SearchMake");
            String searchModelAdStructure = adStructureJsonObj.optString("SearchModel");
            String trim = adStructureJsonObj.optString(TRIM);

            mVehicleForSearchResult.setYear(yearAdStructure);
            mVehicleForSearchResult.setMake(makeAdStructure);
            mVehicleForSearchResult.setModel(modelAdStructure);
            mVehicleForSearchResult.setSearchMake(searchMakeAdStructure);
            mVehicleForSearchResult.setSearchModel(searchModelAdStructure);
            // Surrounding whitespace is removed before the check below: "  LX " becomes "LX", and
            // " - " becomes "-", which is then treated as no trim.
            if (!trim.isEmpty()) {
                trim = trim.trim();
            }

            // "-" means no trim
            if ("-".equals(trim)) {
                trim = null;
            }
            mVehicleForSearchResult.setTrim(trim);

            //Now contentValues and Other attribute
            mVehicleContentValues.put("make", adStructureJsonObj.optString("Make"));
            mVehicleContentValues.put("year", adStructureJsonObj.optString("Year"));
            mVehicleContentValues.put("model", adStructureJsonObj.optString("Model"));
            mVehicleContentValues.put("search_make", adStructureJsonObj.optString("SearchMake"));
            mVehicleContentValues.put("search_model", adStructureJsonObj.optString("SearchModel"));

            // add triminfo if not null
            if (trim != null) {
                mVehicleContentValues.put("trim", trim);
            }
        }
    }

    /**
     * Runs only when the row has no "address_json" yet. It builds an Address from the trimmed
     * street, city and province and the untrimmed postal code and country, skipping empty parts.
     */
    protected void populateAddress(JSONObject adStructureJson, ContentValues values) throws JSONException {
        if (adStructureJson != null && !values.containsKey("address_json")) {
            Address address = new Address();
            String streetAddress = adStructureJson.optString("Address");
            if (!StringHelper.isEmpty(streetAddress)) {
                address.setStreeAddress(streetAddress.trim());
            }

            String city = adStructureJson.optString("City");
            if (!StringHelper.isEmpty(city)) {
                address.setCity(city.trim());
            }

            String province = adStructureJson.optString("Province");
            if (!StringHelper.isEmpty(province)) {
                address.setProvince(province.trim());
            }

            String postcode = adStructureJson.optString("PostalCode");
            if (!StringHelper.isEmpty(postcode)) {
                address.setPostcode(postcode);
            }

            String country = adStructureJson.optString("Country");
            if (!StringHelper.isEmpty(country)) {
                address.setCountry(country);
            }

            // Only the province reaches the property JSON. It is written even when the province
            // was empty, in which case the Address getter decides the value.
            mPropertyJSON.put("province", address.getProvince());
        }
    }

    /**
     * The mode string is converted by CarProof.CarProofMode to an int, which is stored as
     * "carproof_mode". The details JSON is written only when at least one report URL, English or
     * French, is present. Either URL may still be null when passed on.
     */
    protected void populateCarProof(HashMap<String, String> attributeMap, ContentValues values) {
        CarProof carproof = new CarProof();
        String carproofMode = attributeMap.get(CARPROOF_MODE);
        if (carproofMode != null) {
            int carProofModeInt = CarProof.CarProofMode.convertCarProofMode(carproofMode);
            carproof.getCarProofMode().setMode(carProofModeInt);
            values.put("carproof_mode", carProofModeInt);
        }
        if ((attributeMap.get(CARPROOF_REPORT_URL_ENG) != null) || (attributeMap.get(CARPROOF_REPORT_URL_FR) != null)) {
            carproof.setReportUrl(attributeMap.get(CARPROOF_REPORT_URL_ENG), attributeMap.get(CARPROOF_REPORT_URL_FR));
            JSONObject json = carproof.detailsToJson();
            values.put("carproof_data_json", JSONObjectInstrumentation.toString(json));
        }
    }

    /**
     * Company IDs are copied from "DealerInfo" only for keys that exist, so an absent key leaves
     * no entry rather than an empty string.
     */
    protected void populateCompaniesInfo(JSONObject listing) throws JSONException {
        JSONObject dealerInfo = listing.optJSONObject(DEALER_INFO);

        if (dealerInfo != null) {
            if (dealerInfo.has(PPG_COMPANY_ID)) {
                String companiesForeignId = dealerInfo.optString(PPG_COMPANY_ID);
                mPropertyJSON.put("companiesforeignid", companiesForeignId);
            }
            if (dealerInfo.has(SOURCE_ID)) {
                String companiesSourceId = dealerInfo.optString(SOURCE_ID);
                mPropertyJSON.put("companiessourceid", companiesSourceId);
            }
        }
    }

    /**
     * The phone number is kept only when it is exactly 10 characters. For example, "5551234567" is
     * stored, but any other length, including forms with a country code or separators, is dropped.
     */
    protected void populateContact(JSONObject listing) throws JSONException {
        JSONObject contactJson = listing.optJSONObject(CONTACT_INFO);
        if (null != contactJson) {

            if (contactJson.has(PHONE_NUMBER)) {
                String phoneNumber = contactJson.optString(PHONE_NUMBER);
                if (phoneNumber.length() == 10) {
                    mPropertyJSON.put("advertiserphonenumber", phoneNumber);
                }
            }
            if (contactJson.has(EMAIL_ADDRESS)) {
                String emailAddress = contactJson.optString(EMAIL_ADDRESS);
                // For a list separated by semicolons, only the text before the first semicolon is
                // kept: "first;second" gives "first".
                if (emailAddress.contains(";")) {
                    mPropertyJSON.put("advertisermainemail", emailAddress.substring(0, emailAddress.indexOf(";")));
                } else {
                    mPropertyJSON.put("advertisermainemail", emailAddress);
                }
            }
        }
    }

    /**
     * Fills the address from "DealerInfo". processAdData calls this only for non-private listings.
     */
    protected void populateDealerAddress(JSONObject listing) throws JSONException {
        JSONObject dealerJson = listing.optJSONObject(DEALER_INFO);
        if (null != dealerJson) {
            populateAddress(dealerJson, mVehicleContentValues);
        }
    }

    /**
     * Runs after finalizeSearchResultVehicle in processAdData. This is possible because it writes
     * only to the row and the vehicle, never to the scratch JSON.
     */
    protected void populateImageURLs(JSONObject listing) throws JSONException {
        JSONObject mediaJson = listing.optJSONObject(MEDIA);

        if (mediaJson == null) {
            return;
        }
        if (!mediaJson.isNull(MAIN_PHOTO_URL)) {
            String mainImgUrl = mediaJson.optString(MAIN_PHOTO_URL);
            mVehicleContentValues.put("main_img_url", mainImgUrl);
            mVehicleForSearchResult.setMainImageUrl(mainImgUrl);
        }
        // The photo array is stored in the row both as JSON text and as a count. The vehicle
        // receives the same URLs as a string array together with the same count.
        if (!mediaJson.isNull(PHOTO_URLS)) {
            JSONArray imgUrlsJsonArray = mediaJson.getJSONArray(PHOTO_URLS);
            mVehicleContentValues.put("img_urls_json", JSONArrayInstrumentation.toString(imgUrlsJsonArray));
            mVehicleContentValues.put("total_imgs", imgUrlsJsonArray.length());
            mVehicleForSearchResult.setImageURLs(toStringArray(imgUrlsJsonArray));
            mVehicleForSearchResult.setTotalImages(imgUrlsJsonArray.length());
        } else {
            mVehicleForSearchResult.setImageURLs(EMPTY_STRINGS);
        }
    }

    /**
     * Needs both coordinates: when either one is absent, neither coordinate nor the address is
     * written. Coordinates are stored as strings, so 43.65 becomes "43.65". getDouble throws if a
     * value is not numeric.
     */
    protected void populateLocation(JSONObject listing, JSONObject otherAttributes) throws JSONException {
        JSONObject dealerJson = listing.optJSONObject(DEALER_INFO);
        if (null != dealerJson && !dealerJson.isNull(LONGITUDE) && !dealerJson.isNull(LATITUDE)) {
            otherAttributes.put("latitude", Double.toString(dealerJson.getDouble(LATITUDE)));
            otherAttributes.put("longitude", Double.toString(dealerJson.getDouble(LONGITUDE)));
            populateAddress(dealerJson, mVehicleContentValues);
        }
    }

    /**
     * processAdData passes the whole listing as advertiser, so "Hero", "FinanceInfoV2" and
     * "_HidePrice" are read from the listing's top level. Each price is parsed only when its key
     * exists.
     */
    protected void populatePrice(JSONObject advertiser) throws JSONException {

        // Price
        JSONObject heroJson = advertiser.optJSONObject(HERO);
        if (null != heroJson) {
            if (heroJson.has(PRICE)) {
                String priceStr = heroJson.optString(PRICE);
                parsePrice(priceStr, advertiser);
            }
            if (heroJson.has(STRIKE_THROUGH_PRICE)) {
                String strikeThroughPriceStr = heroJson.optString(STRIKE_THROUGH_PRICE);
                parseStrikeThroughPrice(strikeThroughPriceStr);
            }
        }
        // The MSRP is read only when "FinanceInfoV2" is an object containing "MsrpPrice".
        JSONObject financeInfoV2Json = advertiser.optJSONObject(FINANCE_INFO_V2);
        if (null != financeInfoV2Json && financeInfoV2Json.has(MSRP_PRICE)) {
            String msrpPriceStr = financeInfoV2Json.optString(MSRP_PRICE);
            parseMsrpPrice(msrpPriceStr);
        }
    }

    /**
     * Does nothing unless MobileClientSettings.isNPVVideoEnabled() is true, so with the setting
     * off no video key appears in any output.
     */
    protected void populateVideoUrls(JSONObject listing) throws JSONException {
        if (MobileClientSettings.isNPVVideoEnabled()) {
            JSONObject mediaJson = listing.optJSONObject(MEDIA);

            if (mediaJson == null) {
                return;
            }
            if (!mediaJson.isNull(VIDEO_URLS)) {
                JSONArray videoUrlsJsonArray = mediaJson.getJSONArray(VIDEO_URLS);
                mVehicleContentValues.put("video_urls_json", JSONArrayInstrumentation.toString(videoUrlsJsonArray));
                mVehicleForSearchResult.setVideoUrls(toStringArray(videoUrlsJsonArray));
                // "hasvideo" is false for an empty array and true when at least one URL is
                // present.
                mPropertyJSON.put("hasvideo", videoUrlsJsonArray.length() > 0);
            }
        }
    }


    /**
     * Always writes both keys. A missing description becomes "", and availability is stored as the
     * string "true" or "false" rather than a boolean.
     */
    protected void populateWarranty(JSONObject advertiser, JSONObject otherAttributes) throws JSONException {
        String warrantyDesc = advertiser.optString(WARRANTY_DESCRIPTION, "");
        boolean warrantyAvailable = !warrantyDesc.isEmpty();
        otherAttributes.put("warrantydesc", warrantyDesc);
        otherAttributes.put("warrantyavailable", Boolean.toString(warrantyAvailable));
    }

    /**
     * Parses the json format of vehicle result to vehicle object, and adds it to the content values list and memory list
     *
     * @param listing a json object for parsing
     */

    public void processAdData(JSONObject listing) throws JSONException {
        // A listing without a foreign ID is logged and skipped before init(), so no entry is added
        // to either list and the previous listing's fields stay as they were. A missing source ID
        // becomes -1.
        String foreignId = listing.optString(FOREIGN_ID, "");
        int sourceId = listing.optInt(SOURCE_ID, -1);
        if (foreignId.isEmpty()) {
            ATLog.e("at_api", "got an AD with null foreignId");
            return;
        }
        // retrieveCategory may write "vehicle_category" into the row, so init() must come before
        // it.
        init();
        //category
        mVehicleForSearchResult.setCategory(retrieveCategory(listing));

        // Both objects are added before most fields are filled. The lists hold references, so the
        // later puts and setters are visible through them.
        mContentValuesList.add(mVehicleContentValues);
        mSimpleVehicleList.add(mVehicleForSearchResult);

        mVehicleContentValues.put("foreign_id", foreignId);
        mVehicleContentValues.put("source_id", sourceId);
        mVehicleForSearchResult.setForeignID(foreignId);
        mVehicleForSearchResult.setSourceID(sourceId);
        populateAdStructures(listing);
        populateContact(listing);
        JSONObject adTextJson = listing.optJSONObject(AD_TEXT);
        String adText = getLocalizedValue(adTextJson);
        // "adtext" is always present: when neither the language entry nor the default exists, it
        // is an empty string.
        if (adText == null) {
            mPropertyJSON.put("adtext", "");
        } else {
            mPropertyJSON.put("adtext", adText);
        }

        boolean isPrivate = listing.optBoolean(AD_IS_PRIVATE, false);
        mVehicleContentValues.put("is_private", isPrivate ? 1 : 0);
        mVehicleForSearchResult.setIsPrivate(isPrivate);

        // Private listings skip the dealer address here. populateLocation below can still fill it
        // when dealer coordinates are present.
        if (!isPrivate) {
            populateDealerAddress(listing);
        }
        populateCompaniesInfo(listing);
        populateLocation(listing, mPropertyJSON);
        populatePrice(listing);
        populateVideoUrls(listing);
        populateWarranty(listing, mPropertyJSON);

        // The guard skips up-sell parsing when the key is missing or JSON null, avoiding the
        // exception from getJSONArray.
        if (!listing.isNull(UP_SELLS)) {
            parseUpSells(listing);
        }

        // "properties" and "other_properties" are serialized here, so they hold only what was put
        // before this point.
        mVehicleContentValues.put("properties", JSONObjectInstrumentation.toString(mPropertyJSON));
        // An empty other-attribute object is stored as an empty string rather than "{}".
        if (mOtherAtrributeJSON.length() > 0) {
            mVehicleContentValues.put("other_properties", JSONObjectInstrumentation.toString(mOtherAtrributeJSON));
        } else {
            mVehicleContentValues.put("other_properties", "");
        }

        // The vehicle copies the property and other-attribute JSON at this point.
        finalizeSearchResultVehicle();
        populateImageURLs(listing);
    }

    /**
     * Returns the vehicle category from the spec object's "CategoryPath". It falls back to
     * CarsTrucksSuvs when the spec object is missing, when the path is empty, or when the path has
     * no "/". Missing-object and no-slash cases are also reported through TMGLog, while an empty
     * path returns silently.
     */
    protected VehicleCategory retrieveCategory(final JSONObject listing) {

        JSONObject adStructureJsonObj = listing.optJSONObject(SpecInfo.SpecsApiKey.SpecInfo.name());
        if (adStructureJsonObj == null) {
            TMGLog.eLogErrorAndReportToCrashlytics("at_api", "ApiVehicleListProcessor categoryJsonArray is null", null);
            return VehicleCategory.CarsTrucksSuvs;
        }
        String categoryIds;
        if (adStructureJsonObj.has(CATEGORY_PATH)) {
            categoryIds = adStructureJsonObj.optString(CATEGORY_PATH, "");
            if (categoryIds.isEmpty()) {
                return VehicleCategory.CarsTrucksSuvs;
            }
            // parse VehicleCategory id (the part after "/") and name
            if (categoryIds.contains("/")) {
                // Everything after the first "/" is parsed as an int: "12/34" gives "34" and then
                // 34. A path with more than one slash, such as "1/2/3", yields "2/3", and
                // Integer.parseInt throws.
                final String categoryId = categoryIds.substring((categoryIds.indexOf("/") + 1));
                final String categoryName = VehicleCategory.categoryPathIntToVehicleCategoryEnum(Integer.parseInt(categoryId)).name();
                final CategoryLevelUnit categoryLevel2Unit = new CategoryLevelUnit(categoryId, categoryName);

                // The level-2 unit goes into both the row and the vehicle before the category is
                // returned, so callers get these side effects along with the result.
                mVehicleContentValues.put("vehicle_category", categoryLevel2Unit.toString());
                mVehicleForSearchResult.setCategoryLevel2Unit(categoryLevel2Unit);

                // The category returned is looked up from the same ID string by
                // CategoryLevelHelper, separately from the enum conversion used for the unit's
                // name.
                return CategoryLevelHelper.getCategoryFromCategoryIds(categoryId);
            }
        }
        // Reached when the path has no "/", including when the key is absent.
        TMGLog.eLogErrorAndReportToCrashlytics("at_api", "ApiVehicleListProcessor categoryJsonArray is Empty", null);
        return VehicleCategory.CarsTrucksSuvs;
    }

    /**
     * Sets the preferred key for getLocalizedValue. Call it before processAdData, because ad text
     * and attribute values are resolved during processing.
     */
    protected void setLanguageKey(String key) {
        mLanguageKey = key;
    }
}
