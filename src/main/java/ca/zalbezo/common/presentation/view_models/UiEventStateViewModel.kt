/*
 * A contract for a view model that takes UI events through onUiEvent, publishes its current state
 * as a StateFlow and sends one-off events through Events.
 */
package ca.zalbezo.common.presentation.view_models

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.view_models.components.Events
import kotlinx.coroutines.flow.StateFlow

interface UiEventStateViewModel<UiEventType: Event, UiStateType> {
	val events: Events
	val uiStateFlow: StateFlow<UiStateType>

	fun onUiEvent(uiEvent: UiEventType)
}
