/*
 * Composable that emits an AxleToast driven by the caller's SnackbarHostState.
 */
package ca.zalbezo.vehicledetails.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import ca.zalbezo.axle.compose.components.foundation.toast.AxleToast

@Composable
fun showToast(snackbarHostState: SnackbarHostState) {
    // Only the host state is passed; any other AxleToast parameter takes its default.
    AxleToast(
        snackbarHostState = snackbarHostState
    )
}
