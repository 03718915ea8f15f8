/*
 * A deprecated contract for a view model that exposes only a state flow and an Events channel,
 * with no way to take UI events; the annotation points callers to UiEventStateViewModel.
 */
package ca.zalbezo.common.presentation.view_models

import ca.zalbezo.common.presentation.view_models.components.Events
import kotlinx.coroutines.flow.StateFlow

@Deprecated(
	message = "Use UiEventStateViewModel instead",
	replaceWith = ReplaceWith(
		expression = "UiEventStateViewModel<UiEventType, UiStateType>",
		imports = ["ca.zalbezo.common.presentation.view_models.UiEventStateViewModel"]
	)
)
interface UiStateViewModel<UiStateType> {
	val events: Events
	val uiStateFlow: StateFlow<UiStateType>
}
