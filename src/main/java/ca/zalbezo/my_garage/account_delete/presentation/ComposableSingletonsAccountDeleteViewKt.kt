/*
 * Holds composable lambdas as fields of one object so each is created once and reused: a snackbar
 * host and two account-delete previews, both built with a fresh navigation controller and an empty
 * callback.
 */
package ca.zalbezo.my_garage.account_delete.presentation

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.navigation.compose.rememberNavController
import ca.zalbezo.axle.compose.components.foundation.toast.AxleToast
import ca.zalbezo.common.presentation.view_models.components.Events

internal object ComposableSingletonsAccountDeleteViewKt {
  // Snackbar host content: renders the snackbar state as an Axle toast
  internal val snackbarHost: @Composable (SnackbarHostState) -> Unit = {
    AxleToast(it)
  }

  internal val accountDeletePreview: @Composable () -> Unit = {
    AccountDelete(rememberNavController(), { })
  }

  /**
   * The confirmation preview also gets a newly constructed Events instance, which the plain
   * account-delete preview does not take.
   */
  internal val accountDeleteConfirmationPreview: @Composable () -> Unit = {
    AccountDeleteConfirmation(Events(), rememberNavController(), { })
  }
}
