package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

// Shared composable lambda for the empty title dialog preview
object `ComposableSingletons$EmptyTitleDialogKt` {
    /**
     * Shared composable instance for the empty title dialog preview.
     */
    internal val lambda1: @Composable () -> Unit = {
        `ComposableSingletons$EmptyTitleDialogKt$1`()
    }
}
