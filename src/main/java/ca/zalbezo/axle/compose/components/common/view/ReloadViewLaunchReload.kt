/*
 * Packages a scope and a reloading flag as a plain () -> Unit, so a reload can be passed wherever
 * a click callback is expected.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

internal class ReloadViewLaunchReload(
  private val scope: CoroutineScope,
  private val state: MutableState<Boolean>,
) : () -> Unit {
  /**
   * Each call starts a new reload on the captured scope and flag.
   */
  override fun invoke() {
    ReloadViewReloading.launchReload(scope = scope, state = state)
  }
}
