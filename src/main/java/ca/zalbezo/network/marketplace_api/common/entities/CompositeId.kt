/*
 * Gson-mapped pair of source and foreign ids; @Keep and Serializable let it persist.
 */
package ca.zalbezo.network.marketplace_api.common.entities

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

@Keep
data class CompositeId(
    @SerializedName("ForeignId") val foreignId: String?,
    @SerializedName("SourceId") val sourceId: Int?,
) : Serializable
