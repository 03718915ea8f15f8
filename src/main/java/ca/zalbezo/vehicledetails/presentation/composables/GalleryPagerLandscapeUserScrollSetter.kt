/*
 * Turns a (Boolean) callback into a call to setUserScrollEnabled on the held state.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableState

internal class GalleryPagerLandscapeUserScrollSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) = setUserScrollEnabled(state, enabled)
}
