/*
 * Item state for the price drop widget, holding a mutable subscription flag.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

internal data class PriceDropWidgetState(
    var isSubscribed: Boolean
) : ItemState {
    /**
     * Declared in the body, so data class equals and copy ignore it; every instance shares KEY.
     */
    override val key: String = PriceDropWidgetState.KEY

    companion object {
        const val KEY = "Price Drop Widget"
    }
}
