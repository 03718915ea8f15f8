/*
 * A list item state whose key defaults to the companion constant, so default instances all share
 * one key.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

data class AppBarWidgetPlaceholderState(
    override val key: String = KEY
) : ItemState {
    companion object {
        const val KEY = "App Bar Widget Placeholder State for Sizing"
    }
}
