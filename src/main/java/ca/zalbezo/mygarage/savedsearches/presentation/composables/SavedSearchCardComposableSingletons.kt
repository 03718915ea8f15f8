/*
 * Holds three argument-free composable lambdas, each drawing one saved search card variant,
 * created once with the object so every caller shares the same lambda per variant.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable

// Shared composable lambdas for the saved search card previews
object SavedSearchCardComposableSingletons {
    /**
     * Internal visibility keeps these lambdas usable only within this module.
     */
    internal val noSelectionsPreview: @Composable () -> Unit = {
        SavedSearchCardNoSelectionsComposableInstance()
    }
    internal val fewSelectionsPreview: @Composable () -> Unit = {
        SavedSearchCardFewSelectionsComposableInstance()
    }
    internal val manySelectionsPreview: @Composable () -> Unit = {
        SavedSearchCardManySelectionsComposableInstance()
    }
}
