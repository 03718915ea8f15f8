/*
 * A list item with no data, keyed by its class name, so its key differs from the available
 * header's key.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

class SavedVehiclesHeaderUnavailableState : ItemState {
    override val key: String
        get() = SavedVehiclesHeaderUnavailableState::class.java.name
}
