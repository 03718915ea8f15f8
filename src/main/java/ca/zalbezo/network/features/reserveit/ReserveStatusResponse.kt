/*
 * The status reply: a success flag plus a reserve status that is null when the value is absent or
 * unrecognized.
 */
package ca.zalbezo.network.features.reserveit

import com.google.gson.annotations.SerializedName

data class ReserveStatusResponse(
        @SerializedName("success")
        val isApiSuccessful: Boolean,
        @SerializedName("status")
        val reserveStatus: ReserveStatus?
){
}
