/*
 * Composes AccountDeleteViewWithEvents with a newly constructed Events, a remembered NavController
 * and NoOpAction as its callback.
 */
package ca.zalbezo.mygarage.accountdelete.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import ca.zalbezo.common.presentation.viewmodels.components.Events

object AccountDeleteViewWithEventsPreview {

    @Composable
    operator fun invoke() {
        // rememberNavController only works inside a composition, which the @Composable invoke
        // provides.
        AccountDeleteViewWithEvents(
            Events(),
            rememberNavController(),
            NoOpAction,
        )
    }
}
