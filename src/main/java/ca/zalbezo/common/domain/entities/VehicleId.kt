/*
 * Identifies a vehicle by a numeric source and a foreign key string, and can be parcelled between
 * Android components.
 */
package ca.zalbezo.common.domain.entities

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Deprecated(
    "Use VehicleId from Network module instead",
    ReplaceWith(
        "ca.zalbezo.network.marketplaceapi.common.entities.VehicleId",
        "ca.zalbezo.network.marketplaceapi.common.entities.VehicleId"
    )
)
@Parcelize
data class VehicleId(val sourceId: Int, val foreignId: String) : Parcelable {
    /**
     * Joins both parts with a hyphen, so sourceId 3 and foreignId "AB12" give "3-AB12".
     */
    override fun toString(): String {
        return "$sourceId-$foreignId"
    }
}
