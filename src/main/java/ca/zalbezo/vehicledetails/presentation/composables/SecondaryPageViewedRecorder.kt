/*
 * Increments the viewed count only for pages not already in the shared list.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableIntState

internal class SecondaryPageViewedRecorder(
    private val viewedPages: MutableList<Int>,
    private val state: MutableIntState,
) : (Int) -> Unit {

    override fun invoke(page: Int) {
        // Membership prevents double counting: visiting pages 0, 1, 0 leaves the count at 2.
        if (page !in viewedPages) {
            setMediaViewedCount(state, getMediaViewedCount(state) + 1)
            viewedPages.add(page)
        }
    }
}
