/*
 * Represents one saved vehicle entry that Gson reads from a JSON response. Each property is bound
 * to its JSON key through SerializedName, and the class nests a MarketingSettings object.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Keep stops code shrinking from removing or renaming the class and its fields, which Gson finds
 * by reflection. Every property is nullable, even the Int, Double and Boolean ones, because Gson
 * leaves a property null when its key is absent.
 */
@Keep
data class SavedVehicle(
    @SerializedName("ForeignId")
    val foreignId: String?,
    @SerializedName("SourceId")
    val sourceId: Int?,
    @SerializedName("Year")
    val year: Int?,
    @SerializedName("Make")
    val make: String?,
    @SerializedName("Model")
    val model: String?,
    @SerializedName("Trim")
    val trim: String?,
    @SerializedName("CategoryPath")
    val categoryPath: String?,
    @SerializedName("Note")
    val note: String?,
    @SerializedName("SavedTime")
    val savedTime: Double?,
    @SerializedName("PdnEnabled")
    val pdnEnabled: Boolean?,
    @SerializedName("PdnLeadEnabled")
    val pdnLeadEnabled: Boolean?,
    @SerializedName("SavedEnabled")
    val savedEnabled: Boolean?,
    @SerializedName("IsMre")
    val isMre: Boolean?,
    @SerializedName("MarketingSettings")
    val marketingSettings: MarketingSettings?,
    @SerializedName("Price")
    val price: Double?,
    @SerializedName("ImageURL")
    val imageURL: String?,
    @SerializedName("Mileage")
    val mileage: Int?,
    @SerializedName("IsExpired")
    val isExpired: Boolean?,
)
