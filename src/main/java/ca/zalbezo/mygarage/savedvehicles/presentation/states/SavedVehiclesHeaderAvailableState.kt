/*
 * A list item with no data; its key is the class name, so every instance shares it.
 */
package ca.zalbezo.mygarage.savedvehicles.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

class SavedVehiclesHeaderAvailableState : ItemState {
    override val key: String
        get() = SavedVehiclesHeaderAvailableState::class.java.name
}
