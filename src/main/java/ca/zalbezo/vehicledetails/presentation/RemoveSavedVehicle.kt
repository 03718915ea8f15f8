/*
 * An event that carries three callbacks: one reporting the new saved state, one for a removal
 * toast and one for an error toast.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.events.Event

internal data class RemoveSavedVehicle(
    val onChangeSavedVehicleState: (Boolean) -> Unit,
    val onShowRemoveSaveToast: () -> Unit,
    val onShowErrorToast: () -> Unit
) : Event
