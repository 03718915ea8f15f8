/*
 * An invoke operator lets callers write EmptyTitleDialogComposableInstance() as if it were a
 * composable call.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

internal object EmptyTitleDialogComposableInstance {
    @Composable
    operator fun invoke() {
        // Renders the dialog alone, with only a dismiss callback.
        EmptyTitleDialogView(onDismiss = EmptyTitleDialogEmptyAction)
    }
}
