/*
 * Returns the shared Loading composable unchanged; the AnimatedVisibilityScope parameter only lets
 * code that holds such a scope call it directly.
 */
package ca.zalbezo.my_garage.account.presentation

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

internal object ResultsReadyLoadingSection {

    /**
     * The scope parameter goes unused, so this draws the same loading state whether or not it runs
     * inside an animated transition.
     */
    @Composable
    @Suppress("unused")
    fun renderContent(animatedVisibilityScope: AnimatedVisibilityScope) = Loading()
}
