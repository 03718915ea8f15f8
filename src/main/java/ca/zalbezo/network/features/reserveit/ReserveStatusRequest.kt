/*
 * The request body for the status call, serialized by Gson as a single adId field.
 */
package ca.zalbezo.network.features.reserveit

import com.google.gson.annotations.SerializedName

data class ReserveStatusRequest(
        @SerializedName("adId")
        val adId: String
){
}
