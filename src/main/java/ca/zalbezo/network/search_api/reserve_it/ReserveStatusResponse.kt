/*
 * Parsed status reply; the status is nullable, so callers must handle its absence.
 */
package ca.zalbezo.network.search_api.reserve_it

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
data class ReserveStatusResponse(
    @SerializedName("status") val reserveStatus: ReserveStatus?
)
