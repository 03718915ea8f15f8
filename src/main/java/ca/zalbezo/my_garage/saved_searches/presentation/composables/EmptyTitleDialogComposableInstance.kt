/*
 * Renders EmptyTitleDialogView with a no-op dismiss callback, so dismissing the dialog leaves all
 * state unchanged.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.runtime.Composable

object EmptyTitleDialogComposableInstance {
    val composableInstance: @Composable () -> Unit =
        {
            EmptyTitleDialogView(
                onDismissRequest = EmptyTitleDialogEmptyAction.emptyAction,
            )
        }
}
