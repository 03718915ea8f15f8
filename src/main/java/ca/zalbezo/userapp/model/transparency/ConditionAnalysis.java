/*
 * Parses the condition-analysis block of a vehicle response into display flags, mileage text,
 * disclaimers and a list of options. fromJson reads the nested object under the key
 * ConditionalAnalysis, and each field under the name of an enum constant. Renaming a constant
 * therefore changes the JSON key that is read. Fields that are absent keep defaults: false for the
 * flags and 0 for mileageType. String fields are left to StringHelper.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.utils.StringHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONObject;

public class ConditionAnalysis implements Serializable {

    public enum ConditionAnalysisApiKey {
        /**
         * Spelled ConditionalAnalysis because name() of this constant is the outer JSON key.
         */
        ConditionalAnalysis,
        ShowOdometer,
        FormattedMileage,
        ShowOptions,
        Options,
        MileageType,
        MileageDisclaimer,
        MileageDisclaimerPrefix;
    }

    private boolean showOdometer;

    private String formattedMileage;

    private boolean showOptions;

    private ArrayList<String> optionsList;

    private int mileageType;

    private String mileageDisclaimer;

    private String mileageDisclaimerPrefix;

    /**
     * Returns null if jsonObj is null or ConditionalAnalysis is missing, JSON null or not an
     * object; otherwise every field is set.
     */
    public static ConditionAnalysis fromJson(JSONObject jsonObj) {
        ConditionAnalysis conditionAnalysis = null;
        if (jsonObj != null && !jsonObj.isNull(ConditionAnalysisApiKey.ConditionalAnalysis.name())) {
            JSONObject conditionAnalysisJsonObject = jsonObj.optJSONObject(ConditionAnalysisApiKey.ConditionalAnalysis.name());
            if (conditionAnalysisJsonObject != null) {
                conditionAnalysis = new ConditionAnalysis();
                // optBoolean gives false when ShowOdometer or ShowOptions is missing or not a
                // boolean.
                conditionAnalysis.setShowOdometer(conditionAnalysisJsonObject.optBoolean(ConditionAnalysisApiKey.ShowOdometer.name()));
                conditionAnalysis.setShowOptions(conditionAnalysisJsonObject.optBoolean(ConditionAnalysisApiKey.ShowOptions.name()));
                conditionAnalysis.setFormattedMileage(StringHelper.getStringFromJSON(conditionAnalysisJsonObject, ConditionAnalysisApiKey.FormattedMileage.name()));
                conditionAnalysis.setMileageDisclaimer(StringHelper.getStringFromJSON(conditionAnalysisJsonObject, ConditionAnalysisApiKey.MileageDisclaimer.name()));
                conditionAnalysis.setMileageDisclaimerPrefix(StringHelper.getStringFromJSON(conditionAnalysisJsonObject, ConditionAnalysisApiKey.MileageDisclaimerPrefix.name()));
                // optJSONArray yields null when Options is missing or not an array; that null goes
                // to StringHelper as is.
                conditionAnalysis.setOptionsList(StringHelper.getArrayListStringFromJSONArray(
                        conditionAnalysisJsonObject.optJSONArray(ConditionAnalysisApiKey.Options.name())
                ));
                // Falls back to 0 when MileageType is missing or not numeric.
                conditionAnalysis.setMileageType(conditionAnalysisJsonObject.optInt(ConditionAnalysisApiKey.MileageType.name(), 0));
            }
        }
        return conditionAnalysis;
    }

	public String getFormattedMileage() {
        return formattedMileage;
    }

    public String getMileageDisclaimer() {
		return mileageDisclaimer;
	}

	public String getMileageDisclaimerPrefix() {
		return mileageDisclaimerPrefix;
	}

	public int getMileageType() {
        return mileageType;
    }

    public ArrayList<String> getOptionsList() {
        return optionsList;
    }

    public boolean isShowOdometer() {
        return showOdometer;
    }

    public boolean isShowOptions() {
        return showOptions;
    }

    public void setFormattedMileage(String formattedMileage) {
        this.formattedMileage = formattedMileage;
    }

    public void setMileageDisclaimer(String mileageDisclaimer) {
		this.mileageDisclaimer = mileageDisclaimer;
	}

	public void setMileageDisclaimerPrefix(String mileageDisclaimerPrefix) {
		this.mileageDisclaimerPrefix = mileageDisclaimerPrefix;
	}

	public void setMileageType(int mileageType) {
        this.mileageType = mileageType;
    }

    public void setOptionsList(ArrayList<String> optionsList) {
        this.optionsList = optionsList;
    }

    public void setShowOdometer(boolean showOdometer) {
        this.showOdometer = showOdometer;
    }

    public void setShowOptions(boolean showOptions) {
        this.showOptions = showOptions;
    }
}
