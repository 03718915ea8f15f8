/*
 * Carries the vehicle name and province for one insurance widget list item.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.models.vehicle.Province

data class TDInsuranceWidgetState(
    val vehicleName: TextResource,
    val province: Province
) : ItemState {

    /**
     * Fixed key, identical for every instance regardless of name or province.
     */
    override val key: String = KEY

    companion object {
        const val KEY = "TD Insurance Widget"
    }
}
