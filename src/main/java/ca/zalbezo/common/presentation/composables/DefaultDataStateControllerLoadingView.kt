/*
 * Wraps LoadingView as an object composable with no parameters; the invoke operator lets it be
 * composed as DefaultDataStateControllerLoadingView(), and internal keeps it within this module.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.view.LoadingView

/** Loading content used by the default data state controller. */
internal object DefaultDataStateControllerLoadingView {
    @Composable
    operator fun invoke() {
        // This shows a generic loading indicator and takes no parameters, so it carries no message
        // or progress value.
        LoadingView()
    }
}
