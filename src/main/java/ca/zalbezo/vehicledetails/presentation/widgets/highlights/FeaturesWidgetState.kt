/*
 * Carries feature strings and a collapse threshold, defaulting to 5, as one list item state.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

import ca.zalbezo.common.presentation.states.list.ItemState

data class FeaturesWidgetState(
    val features: List<String>,
    val collapsableAt: Int = 5
) : ItemState {

    override val key = KEY

    companion object {
        const val KEY = "Features Widget"
    }
}
