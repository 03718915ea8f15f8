/*
 * Collects the targeting values for news-feed ad requests (vehicle category, body type or type,
 * fuel, make, model, condition, slot position, platform, language, ad size and city) from a single
 * vehicle, a search's parameters or explicit values, and writes them into an Android Bundle as
 * string key/value pairs. Cars/trucks/SUVs carry body type and fuel, while other categories carry
 * a single type value, and setBundleWithParams keeps that split when it chooses keys. Callers move
 * the position counter between requests. storeLastNewsFeedParameters turns a filled Bundle into a
 * text summary kept in shared preferences, which getLastNewsFeedParameters reads back.
 */
package ca.zalbezo.userapp.model;

import android.os.Bundle;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.models.search.SearchLocation;
import ca.zalbezo.models.vehicle.VehicleCategory;
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref;
import ca.zalbezo.userapp.legacy.util.AppVersionHelper;
import ca.zalbezo.userapp.model.search.SearchParameters;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.modules.build_config.Config;
import ca.zalbezo.userapp.modules.build_config.Environment;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;
import ca.zalbezo.utils.android.R;

import java.io.Serializable;

public class NewsFeedParameter implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Default for any filter the user left open; resolveCondition also returns it when both or
     * neither of new and used are searched.
     */
    public static final String ANY = "Any";
    public static final String NEW = "new";
    public static final String USED = "used";
    /**
     * Bundle keys written by setBundleWithParams and read back by storeLastNewsFeedParameters.
     */
    public static final String CATEGORY = "category";
    public static final String TYPE = "type";
    public static final String FUEL = "fuel_type";
    public static final String MAKE = "make";
    public static final String MODEL = "model";
    public static final String CONDITION = "condition";
    public static final String BODY_TYPE = "body_type";
    public static final String POSITION = "position";
    /**
     * Prefix for the position value, so position 3 is sent as "pos3".
     */
    public static final String POS = "pos";
    public static final String PLATFORM = "platform";
    public static final String APP_VERSION = "version";
    public static final String LANGUAGE = "language";
    public static final String ID = "id";
    public static final String ADSIZE = "adSize";
    /**
     * Ad unit paths that getNewsFeedAdUnitPath picks by language and ad environment.
     */
    public static final String AD_UNIT_ANDROID_EN = "/8544/autoTRADERMobileApp";
    public static final String AD_UNIT_ANDROID_FR = "/8544/autoHEBDOMobileApp";
    public static final String AD_UNIT_ANDROID_EN_TEST = "/8544/zalbeZoMobileApp_TEST";
    public static final String AD_UNIT_ANDROID_FR_TEST = "/8544/zalbeZoMobileApp_TEST";
    public static final String LOCATION = "location";
    public static final String CITY = "city";
    public static final String SITE_ENVIRONMENT = "siteenvironment";
    public static final String ICO = "ICO";

    /**
     * The vehicle and search constructors set this to -1; only the explicit constructor supplies a
     * real id.
     */
    private int id;
    private String bodyType;
    /**
     * Slot counter that starts at 1 and is changed by incrementPositionCount and
     * resetPositionCount.
     */
    private int position;
    private String platform;
    private String language;
    private String make;
    private String model;
    private String condition;
    private String type;
    private String fuel;
    /**
     * English category name, used for key selection and for sanitized output; categoryOriginal
     * holds the category's original-language form, which is sent when sanitizing is off.
     */
    private String category;
    private String categoryOriginal;
    private String location;
    /**
     * Raw city from setSearchLocation; setBundleWithParams overwrites this field with its
     * normalized form.
     */
    private String city;
    private String adSize;



    /**
     * Builds parameters for one vehicle: cars/trucks/SUVs fill bodyType and fuel in English, and
     * every other category puts the body type in type instead. For example, a non-car vehicle with
     * no body style gets type equal to its category's English name, through getBodyTypeEn.
     */
    public NewsFeedParameter(ATVehicle atvehicle) {
        this.id = -1;
        this.position = 1;
        this.category = atvehicle.getCategory().toEnString();
        this.categoryOriginal = atvehicle.getCategory().toOriginalString();
//		type == body type
        if (atvehicle.getCategory().equals(VehicleCategory.CarsTrucksSuvs)) {
            this.bodyType = getBodyTypeEn(atvehicle);
            this.fuel = getFuelTypeEn(atvehicle);
        } else {
            this.type = getBodyTypeEn(atvehicle);
        }
        this.make = !StringHelper.isEmpty(atvehicle.getMake()) ? atvehicle.getMake() : "";
        this.model = !StringHelper.isEmpty(atvehicle.getModel()) ? atvehicle.getModel() : "";
        this.condition = atvehicle.isNew() ? NEW : USED;
        this.location = "";
        // Platform and language are read from app string resources; the explicit constructor does
        // not set them.
        this.platform = ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.android);
        this.language = ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.language);
    }

    /**
     * Builds parameters from a search. A null category becomes ANY in both category fields, and
     * the type refinement is copied unless isAnyValue treats it as any. Cars/trucks/SUVs then go
     * through applyFuelParams and other categories through applyTypeParams; both first run
     * applyRefinementParams for make, model, body type and condition.
     */
    public NewsFeedParameter(SearchParameters searchParameters) {
        this.id = -1;
        this.position = 1;
        this.category = searchParameters.getCategory() != null ? searchParameters.getCategory().toEnString() : ANY;
        this.categoryOriginal = searchParameters.getCategory() != null ? searchParameters.getCategory().toOriginalString() : ANY;

        if (searchParameters.getRefinementParams().getTypeParam() != null) {
            this.type = !isAnyValue(searchParameters.getRefinementParams().getTypeParam().getValue()) ?
                    searchParameters.getRefinementParams().getTypeParam().getValue() : ANY;
        }

        this.location = "";
        // fuel starts blank so it is never null for non-car searches, which skip applyFuelParams.
        this.fuel = "";
        if (VehicleCategory.CarsTrucksSuvs.equals(searchParameters.getCategory())) {
            applyFuelParams(searchParameters);
        } else {
            applyTypeParams(searchParameters);
        }
        this.platform = ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.android);
        this.language = ATApp.getApp().getResources().getString(ca.zalbezo.userapp.R.string.language);
    }

    /**
     * Blank arguments become "", so every string field set here is non-null; platform, language,
     * categoryOriginal, city and adSize are left null here.
     */
    public NewsFeedParameter(int id, String bodyType, String make, String model, String category, String type, String fuel, String condition, String location, int position) {
        this.id = id;
        this.bodyType = !StringHelper.isEmpty(bodyType) ? bodyType : "";
        this.make = !StringHelper.isEmpty(make) ? make : "";
        this.model = !StringHelper.isEmpty(model) ? model : "";
        this.condition = !StringHelper.isEmpty(condition) ? condition : "";
        this.category = !StringHelper.isEmpty(category) ? category : "";
        this.type = !StringHelper.isEmpty(type) ? type : "";
        this.fuel = !StringHelper.isEmpty(fuel) ? fuel : "";
        this.location = !StringHelper.isEmpty(location) ? location : "";
        this.position = position;
    }

    /**
     * Maps the new/used search flags to a condition: both true gives ANY, only new gives NEW, only
     * used gives USED, and both false keeps the initial ANY.
     */
    private String resolveCondition(boolean searchNew, boolean searchUsed) {
        String result = ANY;

        if ((searchNew) && (searchUsed)) {
            result = ANY;
        } else if ((searchNew) && (!searchUsed)) {
            result = NEW;
        } else if ((!searchNew) && searchUsed) {
            result = USED;
        }

        return result;
    }

    /**
     * This checks if a value is 0 or less
     */
    private boolean isNotPositive(int value) {
        return value <= 0;
    }

    /**
     * This checks if a string value is any or all
     */
    private boolean isAnyValue(String string) {

        //treat empty string as any
        if (StringHelper.isEmpty(string)) {
            return true;
        }

        if (string == null) {
            return true;
        }

        // The value is compared case-insensitively against both the any_f and any_m resources, so
        // either localized form of the any choice counts as unset.
        if (ATApp.getApp().getString(R.string.any_f).equalsIgnoreCase(string)) {
            return true;
        }

        if (ATApp.getApp().getString(R.string.any_m).equalsIgnoreCase(string)) {
            return true;
        }

        return false;
    }

    // we attempt to remove the non-standard characters that should not be in key names or values
    private String sanitize(String s) {

        String result = "";

        if (!StringHelper.isEmpty(s)) {
            // Order matters here. Removing "&" can leave a double space, which the next step
            // collapses before spaces become underscores, so "Sport Utility, 4x4 & more" becomes
            // "Sport_Utility_4x4_more". Double spaces are collapsed in one pass only, so three
            // spaces still end up as two underscores.
            result = s.replace(",", "")
                    .replace("\'", "")
                    .replace("&", "")
                    .replace("  ", " ")
                    .replace(" ", "_");
        }

        return result;
    }

    /**
     * Copies make, model and the type refinement (into bodyType) from the search, turning any-like
     * values into ANY. It then sets condition from the new/used flags every time, even when there
     * are no refinement parameters.
     */
    private void applyRefinementParams(SearchParameters searchParameters) {

        if (searchParameters.getRefinementParams() != null) {
            if (searchParameters.getRefinementParams().getMakeParam() != null) {
                make = searchParameters.getRefinementParams().getMakeParam().getValue();
                if (isAnyValue(make)) {
                    make = ANY;
                }
            }
            if (searchParameters.getRefinementParams().getModelParam() != null) {
                model = searchParameters.getRefinementParams().getModelParam().getValue();

                if (isAnyValue(model)) {
                    model = ANY;
                }
            }
            if (searchParameters.getRefinementParams().getTypeParam() != null) {
                // The type refinement feeds bodyType here, while the search constructor copies the
                // same refinement into type.
                bodyType = searchParameters.getRefinementParams().getTypeParam().getValue();
                if (isAnyValue(bodyType)) {
                    bodyType = ANY;
                }
            }
        }

        condition = resolveCondition(searchParameters.getSearchNew(), searchParameters.getSearchUsed());
    }

    /**
     * For non-car searches, type falls back to the English category when it is unset or any-like.
     */
    private void applyTypeParams(SearchParameters searchParameters) {
        applyRefinementParams(searchParameters);
        if (isAnyValue(type)) {
            type = category;
        }
    }

    /**
     * For car searches, fuel comes from the search's fuel value, and any-like values are replaced
     * by ANY.
     */
    private void applyFuelParams(SearchParameters searchParameters) {
        applyRefinementParams(searchParameters);

        fuel = searchParameters.getFuel();
        if (isAnyValue(fuel)) {
            fuel = ANY;
        }
    }

    /**
     * Writes the parameters into the given bundle, or into a new one if it is null, and returns
     * it. With sanitize on, free-text values go through sanitize and the English category is sent;
     * with it off, raw values and categoryOriginal are sent. Condition, platform, language and
     * adSize are written as stored, even when null.
     */
    public Bundle setBundleWithParams(Bundle bundle, boolean sanitize) {
        if (bundle == null) {
            bundle = new Bundle();
        }

        // Compares with the English name because category is stored through toEnString; ANY takes
        // the else branch and sends type.
        if (VehicleCategory.CarsTrucksSuvs.toEnString().equals(category)) {
            // body_type is written only when bodyType is non-null, while fuel_type is always
            // written for this category.
            if (bodyType != null) {
                bundle.putString(BODY_TYPE, sanitize ? sanitize(bodyType) : bodyType);
            }
            bundle.putString(FUEL, sanitize ? sanitize(fuel) : fuel);
        } else {
            bundle.putString(TYPE, sanitize ? sanitize(type) : type);
        }

        bundle.putString(MAKE, sanitize ? sanitize(make) : make);
        bundle.putString(MODEL, sanitize ? sanitize(model) : model);
        bundle.putString(CONDITION, condition);
        bundle.putString(CATEGORY, sanitize ? category : categoryOriginal);
        bundle.putString(POSITION, POS + position);
        bundle.putString(PLATFORM, platform);
        bundle.putString(LANGUAGE, language);
        bundle.putString(ADSIZE, adSize);

        // The app version is read at each call rather than kept in the object.
        bundle.putString(APP_VERSION, AppVersionHelper.getAppVersion(ATApp.getPackageInfo()));

        // city is written back to the field trimmed, lower-cased and with spaces and apostrophes
        // turned into underscores, so " Saint John's" becomes "saint_john_s"; the key is left out
        // when city is blank.
        if(StringHelper.isNotEmpty(city)) {
            city = city.trim();
            city = city.toLowerCase();
            city = city.replaceAll(" ","_");
            city = city.replaceAll("\'","_");
            bundle.putString(CITY, city);
        }

        return bundle;
    }

    /**
     * Same as the two-argument form, then adds requestCount as a string, so 2 is sent as "2".
     */
    public Bundle setBundleWithParams(Bundle bundle, boolean sanitize, int requestCount) {
        Bundle updatedBundle = setBundleWithParams(bundle, sanitize);
        setBundleWithRequestCount(updatedBundle, requestCount);

        return updatedBundle;
    }

    /**
     * Returns the summary text last saved by storeLastNewsFeedParameters.
     */
    public static String getLastNewsFeedParameters() {
        return UserAppSharedPref.getLastNewsfeedParameters(ATApp.getApp());
    }

    public static void setBundleWithRequestCount(Bundle bundle, int requestCount) {
        bundle.putString("requestCount", String.valueOf(requestCount));
    }

    public String getBodyType() {
        return bodyType;
    }

    public String getCategory() {
        return category;
    }

    public String getCategoryOriginal() {
        return categoryOriginal;
    }

    public String getCondition() {
        return condition;
    }

    public String getFuel() {
        return fuel;
    }

    public String getLanguage() {
        return language;
    }

    public String getLocation() {
        return location;
    }

    public String getMake() {
        return make;
    }

    public String getModel() {
        return model;
    }

    public String getPlatform() {
        return platform;
    }

    public int getPosition() {
        return position;
    }

    public String getType() {
        return type;
    }

    /**
     * Moves to the next ad slot; setBundleWithParams sends the value as pos followed by the
     * number.
     */
    public void incrementPositionCount() {
        position++;
    }

    /**
     * Returns to the first slot, matching the constructors' starting value of 1.
     */
    public void resetPositionCount() {
        position = 1;
    }

    public void setAdSize(String adSize) {
        this.adSize = adSize;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    /**
     * Only the city is taken from the location; setBundleWithParams normalizes it later.
     */
    public void setSearchLocation(SearchLocation searchLocation) {
        this.city = searchLocation.getCity();
    }

    /**
     * Fills bodyType only while it is blank, so a value that is already present is never replaced.
     */
    public void updateNewsFeedBodyTypeIfBlank(String bodyType) {
        if ( StringHelper.isEmpty(this.bodyType)) {
            this.bodyType = bodyType;
        }

    }

    /**
     * A QA news-feed ad environment uses the test units and any other environment uses the
     * production ones; each is chosen by whether AndroidUtils reports French.
     */
    public static String getNewsFeedAdUnitPath() {
        String adUnitPath;

        if (Config.AdEnvironments.INSTANCE.getNewsFeed() == Environment.Qa) {
            adUnitPath = AndroidUtils.isFrench() ? "/8544/autoHEBDOMobileApp_TEST" : AD_UNIT_ANDROID_EN_TEST;
        } else {
            adUnitPath = AndroidUtils.isFrench() ? AD_UNIT_ANDROID_FR : AD_UNIT_ANDROID_EN;
        }

        return adUnitPath;
    }

    /**
     * Builds a readable summary from a bundle filled by setBundleWithParams and saves it to shared
     * preferences. A missing make, model or condition becomes empty text. Class-level
     * synchronization lets only one store run at a time.
     */
    public static synchronized void storeLastNewsFeedParameters(Bundle bundle) {

        String mk = bundle.getString(NewsFeedParameter.MAKE);
        String mdl = bundle.getString(NewsFeedParameter.MODEL);
        String catEnStr = bundle.getString(NewsFeedParameter.CATEGORY);

        if (bundle.containsKey(NewsFeedParameter.FUEL)) {
            // The fuel is appended to the category text, so category "X" with fuel "Gas" becomes
            // "X fuel: Gas" inside the NewsfeedView- label.
            catEnStr += " fuel: " + bundle.getString(NewsFeedParameter.FUEL);
        }

        String condition = bundle.getString(NewsFeedParameter.CONDITION);
        // body_type is preferred when present, otherwise the type key supplies the body-type line.
        String bdtype = bundle.getString(bundle.containsKey(NewsFeedParameter.BODY_TYPE) ? NewsFeedParameter.BODY_TYPE : NewsFeedParameter.TYPE);
        String position = bundle.getString(NewsFeedParameter.POSITION);
        long nowTime = System.currentTimeMillis();
        String viewCategory = "NewsfeedView-" + catEnStr;

        String newsfeedDetails =
                "Newsfeed-bdtype: " + bdtype + ", " +
                        "mk: " + ((StringHelper.isEmpty(mk)) ? "" : mk) + ", " +
                        "mdl: " + ((StringHelper.isEmpty(mdl)) ? "" : mdl) + "\n" +
                        "cond: " + ((StringHelper.isEmpty(condition)) ? "" : condition) + "\n" +
                        "catEnStr: " + ((viewCategory == null) ? "" : viewCategory) + "\n" +
                        "position: " + (position == null ? "" : position) + "\n" +
                        "searchDate: " + StringHelper.getStringDate(nowTime, "yyyy-MM-dd hh:mm:ss aaa");

        // The summary is logged only when debug logging is on.
        if (ATLog.DEBUG_D_ON) {
            ATLog.d("at_data", "spp SearchHistory storeLastNewsFeedParameters: " + newsfeedDetails);
        }

        UserAppSharedPref.storeLastNewsfeedParameters(ATApp.getApp(), newsfeedDetails);
    }

    /**
     * Converts the vehicle's body style to English. If that gives nothing, cars/trucks/SUVs get ""
     * and other categories get their English category name.
     */
    public static String getBodyTypeEn(ATVehicle vehicle) {

        String bodyStyle = StringHelper.convertBodyTypeToEnglish(vehicle.getBodyStyle());
        if (StringHelper.isNotEmpty(bodyStyle)) {
            return bodyStyle;
        } else {
            return (VehicleCategory.CarsTrucksSuvs.equals(vehicle.getCategory())) ?
                    "" : vehicle.getCategory().toEnString();
        }
    }

    /**
     * With a French UI, the vehicle's fuel is looked up case-insensitively in the localized fuel
     * array, and the entry at the same index of fuel_en is returned, so both arrays must list
     * fuels in the same order; a match at index 2 returns fuel_en[2]. Unmatched values, and every
     * value in a non-French UI, are returned unchanged, and an empty value becomes "".
     */
    public static String getFuelTypeEn(ATVehicle vehicle) {

        String fuelTypeEn;
        int index = -1;

        fuelTypeEn = vehicle.getFuelType();

        if (StringHelper.isEmpty(fuelTypeEn)) {
            fuelTypeEn = "";
        } else if (AndroidUtils.isFrench()) {
            String[] fuelTypeFr = ATApp.getApp().getResources().getStringArray(R.array.fuel);
            String[] fuelTypeEnArray = ATApp.getApp().getResources().getStringArray(ca.zalbezo.userapp.R.array.fuel_en);

            for (int i = 0; i < fuelTypeFr.length; i++) {
                if (fuelTypeFr[i].equalsIgnoreCase(fuelTypeEn)) {
                    index = i;
                    break;
                }
            }

            fuelTypeEn = (index >= 0) ? fuelTypeEnArray[index] : fuelTypeEn;
        }

        return fuelTypeEn;
    }

	@Override
    public String toString() {
        StringBuilder buf = new StringBuilder();
        // Debug text that shows each free-text field both raw and after sanitize.
        buf.append("id: " + id + "\n")
                .append("bdtype: " + bodyType + " clean:" + sanitize(bodyType) + ", ")
                .append("type: " + type + " clean:" + sanitize(type) + ", ")
                .append("mk: " + (!StringHelper.isEmpty(make) ? make : "") + " clean: " + sanitize(make) + ", ")
                .append("mdl: " + (!StringHelper.isEmpty(model) ? model : "") + " clean: " + sanitize(model) + "\n")
                .append("cond: " + (!StringHelper.isEmpty(condition) ? condition : "") + "\n")
                .append("cat: " + (!StringHelper.isEmpty(category) ? category : "") + "\n")
                .append("fuel: " + (!StringHelper.isEmpty(fuel) ? fuel : "") + " clean: " + sanitize(fuel) + "\n")
                .append("location: " + (!StringHelper.isEmpty(location) ? location : "") + " clean:" + sanitize(location) + "\n")
                .append("position: " + position + "\n")
                .append("city: " + city + "\n");

        return buf.toString();
    }
}
