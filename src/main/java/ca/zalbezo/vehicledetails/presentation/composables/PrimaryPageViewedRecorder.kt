package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.MutableIntState

/** Counts each page only the first time it is viewed. */
internal class PrimaryPageViewedRecorder(
    private val viewedPages: MutableList<Int>,
    private val state: MutableIntState,
) : (Int) -> Unit {

    /**
     * The list check keeps the count at distinct pages: viewing pages 0, 1, 0 gives 2.
     */
    override fun invoke(page: Int) {
        if (page !in viewedPages) {
            // Count is bumped before the page is recorded; both must stay together or the count
            // drifts from the list.
            setMediaViewedCount(state, getMediaViewedCount(state) + 1)
            viewedPages.add(page)
        }
    }
}
