/*
 * Translates saved vehicles in both directions between the profile API shape and the app's
 * ATVehicle model. Reading fills missing API values with zero or false defaults. Writing parses
 * the year text back to a number and leaves fields that have no model counterpart null.
 */
package ca.zalbezo.userapp.model.vehicle

import ca.zalbezo.extensions.safeParseInt
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

object ATVehicleConverter {

    fun fromSavedVehicle(savedVehicle: SavedVehicle): ATVehicle =
        ATVehicle().also {
            it.foreignID = savedVehicle.foreignId
            it.sourceID = savedVehicle.sourceId ?: 0
            // The model keeps the year as text; toSavedVehicle parses it back, passing 0 as the
            // fallback to safeParseInt.
            it.year = savedVehicle.year.toString()
            it.make = savedVehicle.make
            it.model = savedVehicle.model
            it.trim = savedVehicle.trim
            it.note = savedVehicle.note
            // toLong truncates the Double timestamp, so 1500.9 becomes 1500; a missing time
            // becomes 0.
            it.savedDate = savedVehicle.savedTime?.toLong() ?: 0L
            it.setPdnEnabled(savedVehicle.pdnEnabled ?: false)
            it.isSavedEnabled = savedVehicle.savedEnabled ?: false
            // toInt drops any fraction, so a price of 19999.99 is stored as 19999; a missing price
            // becomes 0.
            it.price = (savedVehicle.price ?: 0).toInt()
            it.mainImageUrl = savedVehicle.imageURL
            it.mileage = savedVehicle.mileage ?: 0
            it.setIsExpired(savedVehicle.isExpired ?: false)
        }

    /**
     * A null input returns null, not an empty list.
     */
    fun fromSavedVehicles(savedVehicles: List<SavedVehicle>?): List<ATVehicle>? {
        return savedVehicles?.map { fromSavedVehicle(it) }
    }

    /**
     * The reverse direction sends null for fields this model does not keep (category path, price
     * drop lead, MRE flag, marketing settings).
     */
    fun toSavedVehicle(vehicle: ATVehicle): SavedVehicle =
        SavedVehicle(
            foreignId = vehicle.foreignID,
            sourceId = vehicle.sourceID,
            year = vehicle.year?.safeParseInt(0),
            make = vehicle.make,
            model = vehicle.model,
            trim = vehicle.trim,
            categoryPath = null,
            note = vehicle.note,
            savedTime = vehicle.savedDate.toDouble(),
            pdnEnabled = vehicle.isPdnEnabled,
            pdnLeadEnabled = null,
            savedEnabled = vehicle.isSavedEnabled,
            isMre = null,
            marketingSettings = null,
            price = vehicle.price.toDouble(),
            imageURL = vehicle.mainImageUrl,
            mileage = vehicle.mileage,
            isExpired = vehicle.isExpired()
        )

}
