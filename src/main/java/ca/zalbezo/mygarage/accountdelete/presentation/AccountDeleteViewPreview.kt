/*
 * Composes AccountDeleteView with a freshly remembered NavController and NoOpAction as its
 * callback, so that callback does nothing.
 */
package ca.zalbezo.mygarage.accountdelete.presentation

import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController

object AccountDeleteViewPreview {

    @Composable
    operator fun invoke() {
        AccountDeleteView(
            rememberNavController(),
            NoOpAction
        )
    }
}
