/*
 * Wraps Material's SnackbarHost as a default snackbar slot that takes only the host state.
 */
package ca.zalbezo.axle.compose.components.common.navigation

import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

/**
 * Default snackbar host that shows the snackbars of the given state.
 */
internal object ScaffoldDefaultSnackbarHost {
    /**
     * Shows snackbars queued on hostState; the caller owns the state and its lifetime.
     */
    @Composable
    fun composeSnackbarHost(hostState: SnackbarHostState) {
        // With no snackbar lambda or modifier, SnackbarHost draws each entry as a default Material
        // Snackbar.
        SnackbarHost(hostState = hostState)
    }
}
