/*
 * Gson body of the trim lookup; TrimList may be absent, so trimList is nullable.
 */
package ca.zalbezo.network.marketplaceapi.refinement

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class TrimResponse(
    @SerializedName("TrimList")
    val trimList: List<String>?
)
