/*
 * Reservation states that Gson maps from the serialized values "-1" through "2".
 */
package ca.zalbezo.network.features.reserveit

import com.google.gson.annotations.SerializedName

enum class ReserveStatus {
    @SerializedName("-1")
    NOT_AVAILABLE,
    @SerializedName("0")
    NOT_RESERVED,
    @SerializedName("1")
    RESERVED,
    @SerializedName("2")
    PENDING_SALE
}
