/*
 * Exposes the selected content tab and back-navigation availability as observable StateFlows.
 */
package ca.zalbezo.editorialreviews.ui

import ca.zalbezo.editorialreviews.EditorialContentType
import kotlinx.coroutines.flow.StateFlow

interface IEditorialReviewsViewModel {
    val selectedTab: StateFlow<EditorialContentType>
    val canGoBack: StateFlow<Boolean>

    /**
     * Takes the web view's current back-navigation state.
     */
    fun onWebViewUrlAction(canGoBack: Boolean)
}
