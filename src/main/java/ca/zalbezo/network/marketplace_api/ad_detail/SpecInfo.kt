/*
 * Holds the vehicle specification fields that Gson fills from the JSON keys named in each
 * @SerializedName.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * options is typed Any?, so Gson builds generic maps, lists, strings or Double numbers from
 * whatever JSON is there. specifications must be a JSON object whose values are strings.
 */
@Keep
data class SpecInfo(
    @SerializedName("CategoryPath")
    val categoryPath: String?,
    @SerializedName("Make")
    val make: String?,
    @SerializedName("Model")
    val model: String?,
    @SerializedName("Options")
    val options: Any?,
    @SerializedName("Specifications")
    val specifications: Map<String, String>?,
    @SerializedName("Trim")
    val trim: String?,
    @SerializedName("Vin")
    val vin: String?,
    @SerializedName("Year")
    val year: Int?
)
