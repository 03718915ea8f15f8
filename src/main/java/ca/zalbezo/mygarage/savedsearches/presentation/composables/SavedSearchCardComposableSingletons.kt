package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

// Shared composable lambdas for the saved search card previews
object `ComposableSingletons$SavedSearchCardKt` {
    /**
     * Card with no selections.
     */
    internal val lambda1: @Composable () -> Unit = {
        `ComposableSingletons$SavedSearchCardKt$1`()
    }
    /**
     * Card with a few selections.
     */
    internal val lambda2: @Composable () -> Unit = {
        `ComposableSingletons$SavedSearchCardKt$2`()
    }
    /**
     * Card with many long selections, so the three previews can be compared side by side.
     */
    internal val lambda3: @Composable () -> Unit = {
        `ComposableSingletons$SavedSearchCardKt$3`()
    }
}
