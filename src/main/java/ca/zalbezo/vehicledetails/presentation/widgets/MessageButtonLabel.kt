/*
 * Bundles the message-button and floating-buttons enable flags with a FloatingMenu value.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenu

data class MessageButtonLabel(
    val messageButtonEnabled: Boolean,
    val floatingButtonsEnabled: Boolean,
    val floatingMenu: FloatingMenu,
)
