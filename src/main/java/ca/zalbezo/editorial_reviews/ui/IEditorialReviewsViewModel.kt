/*
 * Read-only tab state exposed as flows, plus a hook that reports whether the WebView can navigate
 * back.
 */
package ca.zalbezo.editorial_reviews.ui

import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialContentType
import kotlinx.coroutines.flow.StateFlow

interface IEditorialReviewsViewModel {
    val selectedTab: StateFlow<EditorialContentType>
    val canGoBack: StateFlow<Boolean>
    val editorialHome: EditorialContentType
    fun onWebViewUrlAction(canGoBack: Boolean)
}
