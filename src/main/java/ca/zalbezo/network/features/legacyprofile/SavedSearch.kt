/*
 * Gson maps each capitalized JSON key of a saved search into a nullable field, and reads
 * MarketingSettings as a nested object.
 */
package ca.zalbezo.network.features.legacyprofile

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedSearch(
    @SerializedName("Id") val id: String?,
    @SerializedName("Title") val title: String?,
    @SerializedName("Query") val query: String?,
    @SerializedName("QueryItems") val queryItems: List<String>?,
    @SerializedName("IsMre") val isMre: Boolean?,
    @SerializedName("ForeignId") val foreignId: String?,
    @SerializedName("SourceId") val sourceId: Int?,
    @SerializedName("Type") val type: Int?,
    @SerializedName("MarketingSettings") val marketingSettings: MarketingSettings?
)
