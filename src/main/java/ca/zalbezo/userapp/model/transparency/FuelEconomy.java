/*
 * Holds the fuel-economy figures and labels for a vehicle, and the limits and defaults used when
 * editing yearly distance and fuel cost. fromJson reads the nested FuelEconomy object. Missing
 * labels and texts become empty strings. The combined value and the fuel cost per litre go through
 * NumberHelper.roundDouble with one decimal place. Yearly mileage and fuel cost fall back to the
 * default constants below. The values read are not checked against the min/max constants.
 */
package ca.zalbezo.userapp.model.transparency;

import ca.zalbezo.utils.NumberHelper;

import java.io.Serializable;

import org.json.JSONObject;

public class FuelEconomy implements Serializable {

    public enum FuelEconomyApiKey {
        FuelEconomy,
        LabelCity,
        FuelCity,
        LabelHighway,
        FuelHighway,
        FuelCombined,
        FuelCombinedValue,
        LabelTankSize,
        TankSize,
        LabelFuelCostPerLitre,
        FuelCostPerLitre,
        LabelCostToFillTank,
        CostToFillTank,
        LabelYearlyMileage,
        YearlyMileage,
        FuelType,
        LabelYearlyFuelCost;
    }

    /**
     * Decimal places passed to NumberHelper.roundDouble for both combined consumption and fuel
     * cost per litre.
     */
    public static final int FUEL_COST_DECIMAL_PLACE = 1;

    public static final int YEARLY_FUEL_COST_DECIMAL_PLACE = 0;

    public static final int YEARLY_KM_MIN_VALUE = 0;

    /**
     * Upper bound for a typed yearly distance; the slider range below stops lower, at 50000.
     */
    public static final int YEARLY_KM_MAX_VALUE = 99999;

    public static final int YEARLY_KM_MAX_VALUE_SLIDER = 50000;

    /**
     * Used by fromJson when YearlyMileage is missing or not numeric.
     */
    public static final int YEARLY_KM_DEFAULT_VALUE = 18000;

    /**
     * Length of "99999", so 5.
     */
    public static final int YEARLY_KM_MAX_NUM_OF_DIGIT = String.valueOf(YEARLY_KM_MAX_VALUE).length();

    public static final double FUEL_COST_MIN_VALUE = 10.0;

    public static final double FUEL_COST_MAX_VALUE = 999.0;

    /**
     * Used by fromJson when FuelCostPerLitre is missing or not numeric.
     */
    public static final double FUEL_COST_DEFAULT_VALUE = 101.9;

    /**
     * String.valueOf(999.0) is "999.0", so this is 5 and counts the ".0".
     */
    public static final int FUEL_COST_MAX_NUM_OF_DIGIT = String.valueOf(FUEL_COST_MAX_VALUE).length();

    /**
     * Lower end of the slider; typed input may go down to YEARLY_KM_MIN_VALUE, which is 0.
     */
    public static final int YEARLY_KM_MIN_VALUE_SLIDER = 5000;

    private String cityLabel;

    private String cityText;

    private String highwayLabel;

    private String highwayText;

    private String combinedText;

    private double combinedFuelValue;

    private String fuelCostPerLitreLabel;

    private double fuelCostPerLitreValue;

    private String yearlyFuelCostLabel;

    private String yearlyMileageLabel;

    private int yearlyMileageValue;

    public static FuelEconomy fromJson(JSONObject jsonObj) {
        FuelEconomy fuelEconomy = null;
        // Returns null when jsonObj is null or FuelEconomy is missing, JSON null or not an object.
        if (jsonObj != null && !jsonObj.isNull(FuelEconomyApiKey.FuelEconomy.name())) {
            JSONObject fuelEconomyJsonObject = jsonObj.optJSONObject(FuelEconomyApiKey.FuelEconomy.name());
            if (fuelEconomyJsonObject != null) {
                fuelEconomy = new FuelEconomy();
                fuelEconomy.setCityLabel(fuelEconomyJsonObject.optString(FuelEconomyApiKey.LabelCity.name(), ""));
                fuelEconomy.setCityText(fuelEconomyJsonObject.optString(FuelEconomyApiKey.FuelCity.name(), ""));
                fuelEconomy.setHighwayLabel(fuelEconomyJsonObject.optString(FuelEconomyApiKey.LabelHighway.name(), ""));
                fuelEconomy.setHighwayText(fuelEconomyJsonObject.optString(FuelEconomyApiKey.FuelHighway.name(), ""));
                fuelEconomy.setCombinedText(fuelEconomyJsonObject.optString(FuelEconomyApiKey.FuelCombined.name(), ""));
                // A missing combined value becomes 0 before rounding.
                fuelEconomy.setCombinedFuelValue(NumberHelper.roundDouble(
                        fuelEconomyJsonObject.optDouble(FuelEconomyApiKey.FuelCombinedValue.name(), 0), FUEL_COST_DECIMAL_PLACE));
                fuelEconomy.setFuelCostPerLitreLabel(fuelEconomyJsonObject.optString(FuelEconomyApiKey.LabelFuelCostPerLitre.name(), ""));
                // A missing fuel cost becomes 101.9, which is already at one decimal.
                fuelEconomy.setFuelCostPerLitreValue(NumberHelper.roundDouble(
                        fuelEconomyJsonObject.optDouble(FuelEconomyApiKey.FuelCostPerLitre.name(), FUEL_COST_DEFAULT_VALUE), FUEL_COST_DECIMAL_PLACE));
                fuelEconomy.setYearlyMileageLabel(fuelEconomyJsonObject.optString(FuelEconomyApiKey.LabelYearlyMileage.name(), ""));
                // optInt truncates a fractional value, for example 18000.7 becomes 18000.
                fuelEconomy.setYearlyMileageValue(fuelEconomyJsonObject.optInt(FuelEconomyApiKey.YearlyMileage.name(), YEARLY_KM_DEFAULT_VALUE));
                fuelEconomy.setYearlyFuelCostLabel(fuelEconomyJsonObject.optString(FuelEconomyApiKey.LabelYearlyFuelCost.name(), ""));
            }
        }
        return fuelEconomy;
    }

    public String getCityLabel() {
        return cityLabel;
    }

    public String getCityText() {
        return cityText;
    }

    public double getCombinedFuelValue() {
        return combinedFuelValue;
    }

    public String getCombinedText() {
        return combinedText;
    }

    public String getFuelCostPerLitreLabel() {
        return fuelCostPerLitreLabel;
    }

    public double getFuelCostPerLitreValue() {
        return fuelCostPerLitreValue;
    }

    public String getHighwayLabel() {
        return highwayLabel;
    }

    public String getHighwayText() {
        return highwayText;
    }

    public String getYearlyFuelCostLabel() {
        return yearlyFuelCostLabel;
    }

    public String getYearlyMileageLabel() {
        return yearlyMileageLabel;
    }

    public int getYearlyMileageValue() {
        return yearlyMileageValue;
    }

    public void setCityLabel(String cityLabel) {
        this.cityLabel = cityLabel;
    }

    public void setCityText(String cityText) {
        this.cityText = cityText;
    }

    public void setCombinedFuelValue(double combinedFuelValue) {
        this.combinedFuelValue = combinedFuelValue;
    }

    public void setCombinedText(String combinedText) {
        this.combinedText = combinedText;
    }

    public void setFuelCostPerLitreLabel(String fuelCostPerLitreLabel) {
        this.fuelCostPerLitreLabel = fuelCostPerLitreLabel;
    }

    public void setFuelCostPerLitreValue(double fuelCostPerLitreValue) {
        this.fuelCostPerLitreValue = fuelCostPerLitreValue;
    }

    public void setHighwayLabel(String highwayLabel) {
        this.highwayLabel = highwayLabel;
    }

    public void setHighwayText(String highwayText) {
        this.highwayText = highwayText;
    }

    public void setYearlyFuelCostLabel(String yearlyFuelCostLabel) {
        this.yearlyFuelCostLabel = yearlyFuelCostLabel;
    }

    public void setYearlyMileageLabel(String yearlyMileageLabel) {
        this.yearlyMileageLabel = yearlyMileageLabel;
    }

    public void setYearlyMileageValue(int yearlyMileageValue) {
        this.yearlyMileageValue = yearlyMileageValue;
    }
}
