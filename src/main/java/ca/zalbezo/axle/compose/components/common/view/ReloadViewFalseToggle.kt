/*
 * Click handler that inverts the reloading flag: when isReloading reports true it stores false,
 * and the reverse.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.MutableState

internal class ReloadViewFalseToggle(private val reloadingState: MutableState<Boolean>) : () -> Unit {
  override fun invoke() {
    ReloadViewReloading.setReloading(reloadingState, !ReloadViewReloading.isReloading(reloadingState))
  }
}
