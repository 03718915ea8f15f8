/*
 * Draws a button labelled "CLICK" whose press flips the shared reloading flag through a
 * ReloadViewFalseToggle, and whose colours follow that same flag.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleButton
import ca.zalbezo.axle.compose.components.foundation.internal.primaryButtonColors
import ca.zalbezo.axle.compose.components.foundation.internal.secondaryButtonColors

internal class ReloadViewFalseButton(private val reloadingState: MutableState<Boolean>) {
  /**
   * The toggle is remembered without keys, so the first one built keeps its reloadingState while
   * this call site stays in composition.
   */
  @Composable
  operator fun invoke(): Unit = AxleButton(
      text = "CLICK".asTextResource(),
      onClick = remember { ReloadViewFalseToggle(reloadingState) },
      colors = if (ReloadViewReloading.isReloading(reloadingState)) {
        // Primary colours while isReloading reports true, secondary otherwise.
        primaryButtonColors()
      } else {
        secondaryButtonColors()
      },
      )
}
