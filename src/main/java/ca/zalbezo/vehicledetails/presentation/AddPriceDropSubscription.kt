/*
 * Event bundling a Boolean price-drop state callback with subscribed and error toast callbacks.
 */
package ca.zalbezo.vehicledetails.presentation

import ca.zalbezo.common.presentation.events.Event

data class AddPriceDropSubscription(
    val onChangePriceDropState: (shouldShow: Boolean) -> Unit,
    val onShowSubscribedToast: () -> Unit,
    val onShowErrorToast: () -> Unit,
) : Event
