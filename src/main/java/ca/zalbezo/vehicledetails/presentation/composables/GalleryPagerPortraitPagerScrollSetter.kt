/*
 * Turns a (Boolean) callback into a call to setPagerScrollEnabled on the held state.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableState

internal class GalleryPagerPortraitPagerScrollSetter(
    private val state: MutableState<Boolean>,
) : (Boolean) -> Unit {

    override fun invoke(enabled: Boolean) = setPagerScrollEnabled(state, enabled)
}
