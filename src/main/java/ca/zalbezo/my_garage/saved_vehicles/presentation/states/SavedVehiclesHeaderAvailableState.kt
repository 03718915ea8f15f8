/*
 * Header row for the list, and every instance shares the class-name key.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

class SavedVehiclesHeaderAvailableState : ItemState {
    override val key: String get() = this::class.java.name
}
