/*
 * Sealed base type whose subclasses each wrap a composable content lambda.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.Composable

sealed class ReloadViewState(
    val composable: @Composable () -> Unit,
)
