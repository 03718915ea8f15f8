/*
 * Holds the fuel-economy block of an ad detail as Gson decodes it from JSON, with each key mapped
 * through @SerializedName. Most figures come paired with a display label string, and the combined
 * rating appears both as text and as a Double.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class FuelEconomy(
    @SerializedName("CostToFillTank")
    val costToFillTank: Double?,
    @SerializedName("FuelCity")
    val fuelCity: String?,
    @SerializedName("FuelCombined")
    val fuelCombined: String?,
    @SerializedName("FuelCombinedValue")
    val fuelCombinedValue: Double?,
    @SerializedName("FuelCostPerLitre")
    val fuelCostPerLitre: Double?,
    @SerializedName("FuelHighway")
    val fuelHighway: String?,
    @SerializedName("FuelType")
    val fuelType: Any?,
    @SerializedName("LabelCity")
    val labelCity: String?,
    @SerializedName("LabelCostToFillTank")
    val labelCostToFillTank: String?,
    @SerializedName("LabelFuelCostPerLitre")
    val labelFuelCostPerLitre: String?,
    @SerializedName("LabelFuelEconomyCity")
    val labelFuelEconomyCity: String?,
    @SerializedName("LabelFuelEconomyCombined")
    val labelFuelEconomyHighway: String?,
    @SerializedName("LabelHighway")
    val labelHighway: String?,
    @SerializedName("LabelTankSize")
    val labelTankSize: String?,
    @SerializedName("LabelYearlyFuelCost")
    val labelYearlyFuelCost: String?,
    @SerializedName("LabelYearlyMileage")
    val labelYearlyMileage: String?,
    @SerializedName("TankSize")
    val tankSize: Int?,
    @SerializedName("YearlyMileage")
    val yearlyMileage: Int?
)
