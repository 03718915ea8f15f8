/*
 * Contract for view models that expose one-off events, an observable UI state, and a single entry
 * point for UI events.
 */
package ca.zalbezo.common.presentation.viewmodels

import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.viewmodels.components.Events
import kotlinx.coroutines.flow.StateFlow

interface UiEventStateViewModel<UiEventType : Event, UiStateType> {
    val events: Events
    val uiStateFlow: StateFlow<UiStateType>
    fun onUiEvent(uiEvent: UiEventType)
}
