/*
 * JSON body sent to the status route, carrying the joined ad id.
 */
package ca.zalbezo.network.search_api.reserve_it

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReserveStatusRequest(
    @SerializedName("adId") val adId: String
)
