/*
 * An item state holding a URL. It is not a data class, so instances compare by reference.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

class DealBuilderWidgetState(val dealBuilderUrl: String) : ItemState {
    override val key = KEY

    companion object {
        const val KEY = "Deal Builder Widget"
    }
}
