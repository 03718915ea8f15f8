/*
 * Holds the older stored offer shape, whose expiry is a LocalDateTime with no zone, and converts
 * it into the current IcoOffer.
 */
package ca.zalbezo.ico.utils

import ca.zalbezo.ico.model.IcoOffer

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable

@ExperimentalSerializationApi
@Serializable
internal data class IcoOfferLegacy(
    val dealerForeignId: String,
    val price: Int?,
    val minPrice: Int?,
    val maxPrice: Int?,
    val photoUrl: String,
    val year: Int,
    val make: String,
    val model: String,
    val expiryDate: LocalDateTime
) {
    //Convert a legacy offer to the latest
    fun toIcoOffer(): IcoOffer {
        // The zoneless expiry is read as UTC to get an Instant, and all other fields pass through
        // in the same order.
        return IcoOffer(
            dealerForeignId, price, minPrice, maxPrice, photoUrl, year, make, model, expiryDate.toInstant(
                TimeZone.UTC)
        )
    }
}
