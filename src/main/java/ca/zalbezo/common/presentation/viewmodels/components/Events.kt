package ca.zalbezo.common.presentation.viewmodels.components

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.viewmodels.ViewModelBase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

/**
 * Manage UI Events. Example: toasts.
 *
 * Dispatched events are buffered in a channel until they are received by the UI.
 */
class Events : ViewModelBase.Component {

    /**
     * Buffered, so events sent before the UI collects are held rather than lost until the buffer
     * fills.
     */
    private val channel = Channel<Event>(Channel.BUFFERED)

    /**
     * Subscribe for the list of events to be processed.
     */
    val flow: Flow<Event> = channel.receiveAsFlow()

    fun dispatch(event: Event) {
        // trySend never suspends; if the buffer is full the event is dropped and the failure
        // result is ignored.
        channel.trySend(event)
    }
}
