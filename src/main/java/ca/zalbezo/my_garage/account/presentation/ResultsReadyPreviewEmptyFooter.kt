/*
 * Supplies a composable function that returns Unit at once, for slots that must stay blank.
 */
package ca.zalbezo.my_garage.account.presentation

import androidx.compose.runtime.Composable

internal object ResultsReadyPreviewEmptyFooter {

    /**
     * Emits no UI, so any slot given this lambda stays empty instead of showing a placeholder.
     */
    @Composable
    @Suppress("unused")
    fun emptyContent() = Unit
}
