/*
 * Reads and writes parts of the valuation form in a SharedPreferences file chosen by the app's
 * language. Each selectable field is kept as two entries: a JSON array of the options under a list
 * key, and the selected position as an int under the matching key. The load methods parse the list
 * and then pick the item at that position. hasValuationFormData checks that the needed entries
 * exist, and the AllEstimate result is stored whole as a JSON string.
 */
package ca.zalbezo.userapp.valuation;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.legacy.util.JSONHelper;
import ca.zalbezo.userapp.valuation.models.AllEstimate;
import ca.zalbezo.userapp.valuation.models.Make;
import ca.zalbezo.userapp.valuation.models.Model;
import ca.zalbezo.userapp.valuation.models.Trim;
import ca.zalbezo.userapp.valuation.models.Year;
import ca.zalbezo.utils.ATLog;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Responsible for loading and saving parts of the Valuation Form data to local storage.
 */
@Instrumented
public class PersistenceHelper {

    /**
     * These key strings name entries already saved on devices; changing a value would stop
     * existing saved data from being read.
     */
    public static final String PREF_MAKE_LIST = "MakeList";
    public static final String PREF_YEAR_LIST = "YearList";
    public static final String PREF_MODEL_LIST = "ModelList";
    public static final String PREF_BODY_STYLE_LIST = "BodyStyleList";
    public static final String PREF_DRIVETRAIN_LIST = "DrivetrainList";
    public static final String PREF_TRANSMISSION_LIST = "TransmissionList";
    public static final String PREF_FILTERED_TRIM_LIST = "FilteredTrimList";
    public static final String PREF_TRIM_LIST = "TrimList";
    public static final String PREF_MAKE = "Make";
    public static final String PREF_YEAR = "Year";
    public static final String PREF_MODEL = "Model";
    public static final String PREF_TRIM = "Trim";
    public static final String PREF_BODY_STYLE = "BodyStyle";
    public static final String PREF_DRIVETRAIN = "Drivetrain";
    public static final String PREF_TRANSMISSION = "Transmission";
    public static final String PREF_ACCIDENT = "Accident";
    public static final String PREF_CONDITION = "Condition";
    public static final String PREF_KILOMETRES = "Kilomotres";
    public static final String PREF_POSTAL_CODE = "PostalCode";
    public static final String PREF_SERVER_POSTAL_CODE = "ServerPostalCode";
    public static final String PREF_USER_POSTAL_CODE = "UserPostalCode";
    public static final String PREF_LAT = "Latitude";
    public static final String PREF_LONG = "Longitude";

    /**
     * Base name only; getSharedPreferences appends a language suffix.
     */
    private static final String SHARED_PREFERENCE_NAME = "ValuationFormController";

    private static final String ALL_ESTIMATE_KEY = "ALL_ESTIMATE_KEY";

    private PersistenceHelper() {
    }

    public static SharedPreferences getSharedPreferences() {

        // French gives "ValuationFormController_FR", otherwise "ValuationFormController_EN", so
        // form data saved in one language is not seen after switching to the other.
        final String finalPrefsName = (AndroidUtils.isFrench()) ? SHARED_PREFERENCE_NAME + "_FR" : SHARED_PREFERENCE_NAME + "_EN";
        return ATApp.getApp().getSharedPreferences(finalPrefsName, Context.MODE_PRIVATE);
    }

    /**
     * Gets whether or not a user has any saved valuation form data
     *
     * @return True if the user has any data to load from the valuation form
     */
    public static boolean hasValuationFormData() {

        SharedPreferences sharedPrefs = getSharedPreferences();

        // True only when every listed key exists, whatever the values; kilometres, postal code and
        // coordinates are not required.
        return sharedPrefs.contains(PREF_MAKE) && sharedPrefs.contains(PREF_MAKE_LIST)
                && sharedPrefs.contains(PREF_YEAR) && sharedPrefs.contains(PREF_YEAR_LIST)
                && sharedPrefs.contains(PREF_MODEL) && sharedPrefs.contains(PREF_MODEL_LIST)
                && sharedPrefs.contains(PREF_BODY_STYLE) && sharedPrefs.contains(PREF_BODY_STYLE_LIST)
                && sharedPrefs.contains(PREF_DRIVETRAIN) && sharedPrefs.contains(PREF_DRIVETRAIN_LIST)
                && sharedPrefs.contains(PREF_TRANSMISSION) && sharedPrefs.contains(PREF_TRANSMISSION_LIST)
                && sharedPrefs.contains(PREF_ACCIDENT) && sharedPrefs.contains(PREF_CONDITION)
                && sharedPrefs.contains(PREF_FILTERED_TRIM_LIST) && sharedPrefs.contains(PREF_TRIM)
                && sharedPrefs.contains(PREF_TRIM_LIST);
    }

    @Nullable
    public static AllEstimate loadAllEstimate() {

        // A missing key yields the empty default, which is handled like an empty saved value: it
        // is logged and null is returned.
        final String allEstimateStr = getSharedPreferences().getString(ALL_ESTIMATE_KEY, "");
        if (StringHelper.isEmpty(allEstimateStr)) {
            ATLog.e(PersistenceHelper.class.getSimpleName(), "Failed to get saved AllEstimate from SharedPreferences");
            return null;
        }

        try {
            // Malformed JSON also gives null, so a null result covers both a missing and an
            // unreadable estimate.
            return new AllEstimate().fromJSON(new JSONObject(allEstimateStr));
        } catch (JSONException e) {
            e.printStackTrace();
            ATLog.e(PersistenceHelper.class.getSimpleName(), "Failed to parse saved AllEstimate.");
            return null;
        }
    }

    public static Make loadMake() {

        // The list must exist first; without it the saved index has nothing to refer to.
        final String makeListStr = getSharedPreferences().getString(PREF_MAKE_LIST, "");
        if (StringHelper.isEmpty(makeListStr)) {
            ATLog.e(PersistenceHelper.class.getSimpleName(), "Failed to get Make List from SharedPreferences");
            return null;
        }

        Make preSelectedMake = null;
        try {
            // The cast narrows JSONHelper's result to a list of Make.
            List<Make> makeList = (List<Make>) JSONHelper.fromJSONArray(Make.class, new JSONArray(makeListStr));
            // -1 means no selection was saved; with index 2, the third make in the saved list is
            // returned.
            int makeIndex = getSharedPreferences().getInt(PREF_MAKE, -1);
            if (makeIndex >= 0) {
                preSelectedMake = makeList.get(makeIndex);
            }
        } catch (JSONException e) {
            // A parse failure leaves preSelectedMake null, so the method returns null as if
            // nothing were selected.
            e.printStackTrace();
        }

        return preSelectedMake;
    }

    /**
     * Same steps as loadMake, using the year list and the saved year position.
     */
    public static Year loadYear() {

        final String yearListStr = getSharedPreferences().getString(PREF_YEAR_LIST, "");
        if (StringHelper.isEmpty(yearListStr)) {
            ATLog.e(PersistenceHelper.class.getSimpleName(), "Failed to get Year List from SharedPreferences");
            return null;
        }

        Year preSelectedYear = null;
        try {
            List<Year> yearList = (List<Year>) JSONHelper.fromJSONArray(Year.class, new JSONArray(yearListStr));
            int yearIndex = getSharedPreferences().getInt(PREF_YEAR, -1);
            if (yearIndex >= 0) {
                preSelectedYear = yearList.get(yearIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return preSelectedYear;
    }

    /**
     * Same steps as loadMake, using the model list and the saved model position.
     */
    public static Model loadModel() {

        final String modelListStr = getSharedPreferences().getString(PREF_MODEL_LIST, "");
        if (StringHelper.isEmpty(modelListStr)) {
            ATLog.e(PersistenceHelper.class.getSimpleName(), "Failed to get Model List from SharedPreferences");
            return null;
        }

        Model preSelectedModel = null;
        try {
            List<Model> modelList = (List<Model>) JSONHelper.fromJSONArray(Model.class, new JSONArray(modelListStr));
            int modelIndex = getSharedPreferences().getInt(PREF_MODEL, -1);
            if (modelIndex >= 0) {
                preSelectedModel = modelList.get(modelIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return preSelectedModel;
    }

    /**
     * The saved trim position indexes the filtered trim list, not the full trim list stored under
     * PREF_TRIM_LIST.
     */
    public static Trim loadTrim() {

        final String filteredTrimListStr = getSharedPreferences().getString(PREF_FILTERED_TRIM_LIST, "");
        if (StringHelper.isEmpty(filteredTrimListStr)) {
            ATLog.e(PersistenceHelper.class.getSimpleName(), "Failed to get Filter Trim List from SharedPreferences");
            return null;
        }

        Trim preSelectedTrim = null;
        try {
            List<Trim> filteredTrimList = (List<Trim>) JSONHelper.fromJSONArray(Trim.class, new JSONArray(filteredTrimListStr));
            int filteredTrimIndex = getSharedPreferences().getInt(PREF_TRIM, -1);
            if (filteredTrimIndex >= 0) {
                preSelectedTrim = filteredTrimList.get(filteredTrimIndex);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return preSelectedTrim;
    }

    /**
     * Of the keys this class reads, ALL_ESTIMATE_KEY is the only one it writes; allEstimate must
     * be non-null because toJSON is called on it.
     */
    public static void saveAllEstimate(AllEstimate allEstimate) {

        final SharedPreferences sharedPrefs = getSharedPreferences();
        final SharedPreferences.Editor prefsEditor = sharedPrefs.edit();

        // Save All Estimate
        JSONObject allEstimateJSON = allEstimate.toJSON();
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // a loadAllEstimate call right after already sees the new string.
        prefsEditor.putString(ALL_ESTIMATE_KEY,
                (allEstimateJSON instanceof JSONObject) ? JSONObjectInstrumentation.toString(allEstimateJSON) : allEstimateJSON.toString()).apply();
    }
}
