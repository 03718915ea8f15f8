/*
 * Holds one upsell entry parsed by Gson, with each property bound to the capitalised JSON key
 * beside it.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable because Gson leaves a field null when its key is absent from the
 * JSON.
 */
@Keep
data class UpSell(
    @SerializedName("Name")
    val name: String?,
    @SerializedName("StartDate")
    val startDate: Double?,
    @SerializedName("EndDate")
    val endDate: Double?,
    @SerializedName("SiteId")
    val siteId: Int?,
    @SerializedName("Value")
    val value: String?
)
