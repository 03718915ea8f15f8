/*
 * Other header row kind, whose class-name key differs from the available header's key.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState

class SavedVehiclesHeaderUnavailableState : ItemState {
    override val key: String get() = this::class.java.name
}
