/*
 * Carries key/value specification pairs as one list item state, and every instance reports the
 * same constant key.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

import ca.zalbezo.common.presentation.states.list.ItemState

data class SpecificationsWidgetState(
    val specifications: List<Specs>
) : ItemState {

    override val key = KEY

    companion object {
        const val KEY = "Specifications Widget"
    }
}
