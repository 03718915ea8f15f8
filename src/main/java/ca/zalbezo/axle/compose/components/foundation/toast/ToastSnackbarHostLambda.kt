/*
 * Wraps AxleToast in a shared lambda of the scaffold's snackbarHost slot type and passes the host
 * state straight through.
 */
package ca.zalbezo.axle.compose.components.foundation.toast

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

internal object ToastSnackbarHostLambda {
    val instance: @Composable (SnackbarHostState) -> Unit = { state ->
        AxleToast(snackbarHostState = state)
    }
}
