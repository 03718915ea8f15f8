/*
 * Holds the footer's input, a dealer flag and ordered string resources, and exposes it as a list
 * item under a fixed key.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.common.presentation.states.list.ItemState

data class FooterWidgetState(
    val isDealerVehicle: Boolean,
    val items: List<StringRes>
) : ItemState {
    companion object {
        const val KEY = "Footer Widget"
    }

    /**
     * All footer instances share this same key.
     */
    override val key = KEY
}
