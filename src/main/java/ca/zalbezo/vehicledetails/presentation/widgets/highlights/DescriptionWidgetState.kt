/*
 * Wraps the description text for one highlights list item.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

import ca.zalbezo.common.presentation.states.list.ItemState

data class DescriptionWidgetState(
    val description: String
) : ItemState {

    /**
     * Same constant key for every description, whatever its text.
     */
    override val key = KEY

    companion object {
        const val KEY = "Description Widget"
    }
}
