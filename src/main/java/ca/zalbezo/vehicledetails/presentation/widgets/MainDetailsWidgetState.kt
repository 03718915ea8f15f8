/*
 * Holds the list item state for a widget that shows one title string.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.common.presentation.states.list.ItemState

data class MainDetailsWidgetState(
    val title: String,
) : ItemState {
    /**
     * Every instance returns the same key, whatever its title.
     */
    override val key: String = KEY

    companion object {
        const val KEY = "Main Details Widget"
    }
}
