/*
 * ReloadViewState variant that just wraps its composable with no extra flags.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.Composable

class StaticState(composable: @Composable () -> Unit) : ReloadViewState(composable)
