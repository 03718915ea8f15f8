/*
 * Picks the ReloadViewState to show from the reloading flag: refreshableState while isReloading
 * reports true, staticState otherwise.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.MutableState

/**
 * Both candidate states are fixed at construction, so every call returns one of these two
 * instances.
 */
internal class ReloadViewStateSelector(
  private val refreshableState: RefreshableState,
  private val staticState: StaticState,
  private val reloadingState: MutableState<Boolean>,
) : (Boolean) -> ReloadViewState {
  override fun invoke(shouldShowReloadableState: Boolean): ReloadViewState = if (ReloadViewReloading.isReloading(reloadingState))
  {
    refreshableState
  } else {
    staticState
  }
}
