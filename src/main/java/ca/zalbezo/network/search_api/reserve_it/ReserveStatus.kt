/*
 * Maps the string status codes in reservation replies to constants through Gson, and @Keep
 * preserves the names that reflection needs.
 */
package ca.zalbezo.network.search_api.reserve_it

import androidx.annotation.Keep

import com.google.gson.annotations.SerializedName

@Keep
enum class ReserveStatus {
    @SerializedName("-1") NOT_AVAILABLE,
    @SerializedName("0") NOT_RESERVED,
    @SerializedName("1") RESERVED,
    @SerializedName("2") PENDING_SALE
}
