/*
 * Renders the garage tabs' toast by handing the given snackbar host state to AxleToast.
 */
package ca.zalbezo.my_garage.my_garage_tabs.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

import ca.zalbezo.axle.compose.components.foundation.toast.AxleToast

@Composable
internal fun renderToast(snackbarHostState: SnackbarHostState) {
    AxleToast(snackbarHostState)
}
