/*
 * Represents a vehicle offer decoded from JSON, where each property accepts either of two key
 * spellings and the expiry is read as an ISO-8601 instant; hasExpired checks that instant against
 * the system clock.
 */
package ca.zalbezo.ico.model

import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.serializers.InstantIso8601Serializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * Only the three price fields accept JSON null.
 */
@Serializable
data class IcoOffer(
    @JsonNames("dealerForeignId", "Id")
    val dealerForeignId: String,
    @JsonNames("price", "VehicleOfferPrice")
    val price: Int?,
    @JsonNames("minPrice", "RangeLow")
    val minPrice: Int?,
    @JsonNames("maxPrice", "RangeHigh")
    val maxPrice: Int?,
    @JsonNames("photoUrl", "VehicleImage")
    val photoUrl: String,
    @JsonNames("year", "VehicleYear")
    val year: Int,
    @JsonNames("make", "VehicleMake")
    val make: String,
    @JsonNames("model", "VehicleModel")
    val model: String,
    @JsonNames("expiryDate", "ExpirationDate")
    @Serializable(with = InstantIso8601Serializer::class)
    val expiryDate: Instant // ISO-8601
) {
    /**
     * Uses >=, so an offer counts as expired at its exact expiry instant.
     */
    fun hasExpired(): Boolean = Clock.System.now() >= expiryDate
}
