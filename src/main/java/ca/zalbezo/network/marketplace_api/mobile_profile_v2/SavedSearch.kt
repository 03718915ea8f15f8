/*
 * One saved search as the profile API sends and receives it, also posted alone by
 * updateSavedSearch. Every field is nullable.
 */
package ca.zalbezo.network.marketplace_api.mobile_profile_v2

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SavedSearch(
    @SerializedName("Id")
    val id: String?,
    @SerializedName("Title")
    val title: String?,
    @SerializedName("Query")
    val query: String?,
    @SerializedName("QueryItems")
    val queryItems: List<String>?,
    @SerializedName("IsMre")
    val isMre: Boolean?,
    @SerializedName("ForeignId")
    val foreignId: String?,
    @SerializedName("SourceId")
    val sourceId: Int?,
    @SerializedName("Type")
    val type: Int?,
    @SerializedName("MarketingSettings")
    val marketingSettings: MarketingSettings?,
) {
    /**
     * The type field holds the raw Int, and value gives the matching code, for example Deeplink is
     * 3.
     */
    @Keep
    enum class Type(val value: Int) {
        NotSet(0),
        SearchResult(1),
        VehicleDetail(2),
        Deeplink(3)
    }
}
