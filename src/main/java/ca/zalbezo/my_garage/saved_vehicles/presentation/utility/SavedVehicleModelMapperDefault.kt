/*
 * Maps each SavedVehicle one-to-one and in order into a SavedVehicleState. Each state keeps the
 * original record and adds a composite id, a formatted year-make-model-trim title and the display
 * fields.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.utility

import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SavedVehicleState
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.utils.formatting.VehicleFormatter

internal class SavedVehicleModelMapperDefault : SavedVehicleModelMapper {

    override fun toState(savedVehicleModels: List<SavedVehicle>): List<SavedVehicleState> =
        savedVehicleModels.map { model ->
            val sourceId = requireNotNull(model.sourceId).toInt()
            val foreignId = requireNotNull(model.foreignId)
            // A missing isExpired is treated as false, so such a vehicle is placed under the
            // available header by withHeaders.
            SavedVehicleState(
                savedVehicle = model,
                vehicleId = CompositeId(foreignId, sourceId),
                imageUrl = model.imageURL,
                title = VehicleFormatter.buildYMMTString(model.year?.toString(), model.make, model.model, model.trim),
                price = model.price,
                mileage = model.mileage,
                year = model.year,
                isExpired = model.isExpired ?: false
            )
        }
}
