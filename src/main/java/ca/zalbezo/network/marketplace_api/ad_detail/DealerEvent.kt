/*
 * Gson model for a dealer event's image URL and its start and end dates.
 */
package ca.zalbezo.network.marketplace_api.ad_detail

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Dates stay raw strings here, and nothing in this class parses or checks them.
 */
@Keep
data class DealerEvent(
    @SerializedName("ImageUrl")
    val imageUrl: String?,
    @SerializedName("EndDate")
    val endDate: String?,
    @SerializedName("StartDate")
    val startDate: String?
)
