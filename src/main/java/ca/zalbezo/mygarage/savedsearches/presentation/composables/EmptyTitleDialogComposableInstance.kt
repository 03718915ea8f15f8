package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

internal object `ComposableSingletons$EmptyTitleDialogKt$1` {
    @Composable
    operator fun invoke() {
        // Renders the dialog alone, with only a dismiss callback.
        EmptyTitleDialogView(onDismiss = `ComposableSingletons$EmptyTitleDialogKt$1$1`)
    }
}
