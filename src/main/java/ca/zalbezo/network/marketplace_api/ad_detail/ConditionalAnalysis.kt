/*
 * Gson data model for an ad's condition and mileage details, mapped by JSON key rather than
 * property name. Every field is nullable, so a key missing from the response leaves that field
 * null.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class ConditionalAnalysis(
    @SerializedName("ConditionAnalysis")
    val conditionDisclaimer: String?,
    @SerializedName("FormattedMileage")
    val formattedMileage: String?,
    @SerializedName("MileageDisclaimer")
    val mileageDisclaimer: String?,
    @SerializedName("MileageDisclaimerPrefix")
    val mileageDisclaimerPrefix: String?,
    @SerializedName("MileageText")
    val mileageText: String?,
    @SerializedName("MileageTextPrefix")
    val mileageTextPrefix: String?,
    @SerializedName("MileageType")
    val mileageType: Int?,
    @SerializedName("Options")
    val options: List<String>?,
    @SerializedName("ShowOdometer")
    val showOdometer: Boolean?,
    @SerializedName("ShowOptions")
    val showOptions: Boolean?
)
