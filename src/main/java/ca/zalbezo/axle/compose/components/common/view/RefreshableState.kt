/*
 * ReloadViewState variant that adds a delegateScrollToContent flag, false by default.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.Composable

class RefreshableState(
    val delegateScrollToContent: Boolean = false,
    composable: @Composable () -> Unit,
) : ReloadViewState(composable)
