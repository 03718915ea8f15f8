/*
 * Keeps the call button preview as a stored composable lambda; its null click means callButton's
 * onClick?.invoke() does nothing on tap.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Suppress("ktlint")
internal object CallButtonWithoutClickPreviewLambda {
  /**
   * Composable that draws the call button with a fixed number, a null second argument and a bare
   * Modifier.
   */
  val instance: @Composable () -> Unit = {
    callButton("6479999999", null, Modifier)
  }
}
