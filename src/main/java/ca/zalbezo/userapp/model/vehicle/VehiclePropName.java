/*
 * Collects the lowercase string keys that name vehicle properties, held as constants on an
 * interface, where fields are implicitly public static final. Most keys are literals.
 * OLYMPUS_DEALER, PRICE_DELTA and CONTENT_URL are instead built from AdSearch.AdSearchKeys
 * constant names, so they follow those enum names and equal the matching search key in lowercase.
 */
package ca.zalbezo.userapp.model.vehicle;

import ca.zalbezo.userapp.model.search.AdSearch;

public interface VehiclePropName {

    /**
     * name() returns the constant's declared name and toLowerCase folds it, so a constant named
     * PriceDelta yields "pricedelta", which matches the all-lowercase form of the literal keys.
     */
    static final String OLYMPUS_DEALER = AdSearch.AdSearchKeys.OlympusDealer.name().toLowerCase();

    static final String PRICE_DELTA = AdSearch.AdSearchKeys.PriceDelta.name().toLowerCase();

    static final String AD_TEXT = "adtext";
    static final String WARRANTIES = "warrantydesc";
    static final String ODOMETER = "odometer";
    static final String COMPANY_ID = "companyid";
    static final String TRANSMISSION = "transmission";
    static final String DRIVE = "drive";
    static final String NUMBER_OF_HOURS = "numberofhour";
    /**
     * The four fuel keys form low and high pairs for city and highway figures, each stored as a
     * separate key rather than as one range value.
     */
    static final String FUEL_CITY_LOW = "fueleconomyliterscitylow";
    static final String FUEL_CITY_HIGH = "fueleconomyliterscityhigh";
    static final String FUEL_HIGHWAY_LOW = "fueleconomylitershwylow";
    static final String FUEL_HIGHWAY_HIGH = "fueleconomylitershwyhigh";
    static final String COMMERCIAL = "commercial";
    static final String EXT_COLOR = "exteriorcolour";
    static final String ENGINE_CLASS = "engineclass";
    static final String ENGINE = "engine";
    static final String FUEL_TYPE = "fueltype";
    static final String STATUS = "status";
    static final String COOLING_SYSTEM = "coolingsystem";
    static final String PROVINCE = "province";
    /**
     * Derived from an enum name like the keys above, so it sits among literals but changes if
     * ContentUrl is renamed.
     */
    static final String CONTENT_URL = AdSearch.AdSearchKeys.ContentUrl.name().toLowerCase();
    static final String WARRANTYAVAILABLE = "warrantyavailable";

    static final String DISPLAY_PHONE_NUMBER = "displayphonenumber";

    static final String COMPANIES_FOREIGN_ID = "companiesforeignid";
    static final String COMPANIES_SOURCE_ID = "companiessourceid";

    static final String SUBPRIME = "subprime";

    static final String SRP_FINANCE_INFO_V2 = "srpfinanceinfov2";

    static final String SIMILAR_VEHICLES_KEY = "similarvehicleskey";

    static final String HAS_VIDEO = "hasvideo";

    static final String DEALER_SIMILAR_VEHICLES_COUNT = "dealersimilarvehiclescount";

    static final String HAS_YOUTUBE_VIDEO = "hasyoutubevideo";

    static final String OVERALL_RATING = "safetyoverallrating";

    static final String PHOTO_COUNT = "photocount";

    static final String PRICING_ANALYSIS_CONDITION = "pricinganalysiscondition";

    static final String LENGTH = "length";

    static final String LENGTH_TYPE = "lengthtype";

    static final String HORSEPOWER = "horsepower";

    static final String LATITUDE = "latitude";

    static final String LONGITUDE = "longitude";
}
