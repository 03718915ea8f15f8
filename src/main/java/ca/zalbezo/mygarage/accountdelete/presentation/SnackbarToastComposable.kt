/*
 * Composes AxleToast bound to the SnackbarHostState the caller passes in.
 */
package ca.zalbezo.mygarage.accountdelete.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.foundation.toast.AxleToast

object SnackbarToastComposable {

    @Composable
    fun showSnackbarToast(
        it: SnackbarHostState
    ) {
        // This only composes AxleToast, so callers must already be inside a composable.
        AxleToast(it)
    }
}
