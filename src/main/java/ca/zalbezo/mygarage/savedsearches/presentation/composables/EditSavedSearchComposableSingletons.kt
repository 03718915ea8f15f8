package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

// Shared composable lambda for the edit saved search preview
object EditSavedSearchComposableSingletons {
    /**
     * Held once in an object, so each recomposition gets the same lambda instance.
     */
    internal val preview: @Composable () -> Unit = {
        EditSavedSearchComposableInstance()
    }
}
