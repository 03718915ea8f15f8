/*
 * Forwards each page it receives to setCurrentIndex on the held int state.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableIntState

internal class SecondaryCurrentPageSetter(
    private val state: MutableIntState,
) : (Int) -> Unit {

    override fun invoke(page: Int) = setCurrentIndex(state, page)
}
