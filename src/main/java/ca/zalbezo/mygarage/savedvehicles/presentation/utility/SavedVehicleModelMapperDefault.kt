/*
 * Maps each API saved vehicle one-to-one into a SavedVehicleState, in input order. Each state
 * keeps the source object, builds a VehicleId from its source and foreign ids, and formats a title
 * from year, make, model and trim.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.utility

import ca.zalbezo.common.domain.entities.VehicleId
import ca.zalbezo.mygarage.savedvehicles.presentation.states.SavedVehicleState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.utils.formatting.VehicleFormatter

class SavedVehicleModelMapperDefault : SavedVehicleModelMapper {

    override fun toState(savedVehicleModels: List<SavedVehicle>): List<SavedVehicleState> =
        savedVehicleModels.map {
            // A null sourceId or foreignId throws IllegalArgumentException from requireNotNull,
            // which aborts the whole list mapping rather than skipping that one vehicle.
            val sourceId = requireNotNull(it.sourceId).toInt()
            val foreignId = requireNotNull(it.foreignId)
            val vehicleId = VehicleId(sourceId, foreignId)

            val vehicleTitle = VehicleFormatter.buildYMMTString(
                year = it.year?.toString(),
                make = it.make,
                model = it.model,
                trim = it.trim
            )

            // A missing isExpired becomes false, so such vehicles are later grouped under the
            // available header.
            SavedVehicleState(
                savedVehicle = it,
                vehicleId = vehicleId,
                imageUrl = it.imageURL,
                title = vehicleTitle,
                price = it.price,
                mileage = it.mileage,
                year = it.year,
                isExpired = it.isExpired ?: false
            )
        }
}
