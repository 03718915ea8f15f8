/*
 * Older view model contract that exposes events and observable UI state but has no UI event entry
 * point. It is deprecated in favour of UiEventStateViewModel.
 */
package ca.zalbezo.common.presentation.viewmodels

import ca.zalbezo.common.presentation.viewmodels.components.Events
import kotlinx.coroutines.flow.StateFlow

@Deprecated(
    message = "Use UiEventStateViewModel instead",
    replaceWith = ReplaceWith(
        expression = "UiEventStateViewModel<UiEventType, UiStateType>",
        imports = ["ca.zalbezo.common.presentation.viewmodels.UiEventStateViewModel"]
    )
)
interface UiStateViewModel<UiStateType> {
    val events: Events
    val uiStateFlow: StateFlow<UiStateType>
}
