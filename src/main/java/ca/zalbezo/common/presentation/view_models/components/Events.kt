/*
 * Carries one-off UI events from a view model to its UI through a buffered channel that is exposed
 * as a flow.
 */
package ca.zalbezo.common.presentation.view_models.components

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.Channel.Factory.BUFFERED
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow

class Events: ViewModelBase.Component {
	/**
	 * A buffered channel holds events sent before any collector is listening.
	 */
	private val channel = Channel<Event>(BUFFERED)
	/**
	 * receiveAsFlow hands each event to just one collector, and once an event is consumed it is
	 * not replayed.
	 */
	val flow: Flow<Event> = channel.receiveAsFlow()

	fun dispatch(event: Event) {
		// trySend does not suspend, so dispatch works from code that is not a coroutine; the
		// result is ignored.
		channel.trySend(event)
	}
}
