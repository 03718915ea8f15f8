/*
 * Event bundling a Boolean saved-vehicle state callback with saved and error toast callbacks.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.events.Event

data class AddSaveVehicle(
    val onChangeSavedVehicleState: (shouldShow: Boolean) -> Unit,
    val onShowSavedVehicleToast: () -> Unit,
    val onShowErrorToast: () -> Unit,
) : Event
