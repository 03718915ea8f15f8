package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

// Shared composable lambda for the empty title dialog preview
object EmptyTitleDialogComposableSingletons {
    /**
     * Shared composable instance for the empty title dialog preview.
     */
    internal val preview: @Composable () -> Unit = {
        EmptyTitleDialogComposableInstance()
    }
}
