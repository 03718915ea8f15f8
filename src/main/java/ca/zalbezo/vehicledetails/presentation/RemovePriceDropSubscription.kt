/*
 * Event bundling a Boolean price-drop state callback with unsubscribed and error toast callbacks.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.events.Event

data class RemovePriceDropSubscription(
    val onChangePriceDropState: (shouldShow: Boolean) -> Unit,
    val onShowUnsubscribedToast: () -> Unit,
    val onShowErrorToast: () -> Unit,
) : Event
