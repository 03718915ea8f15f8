/*
 * Holds the selected content type and the back-navigation flag as read-only state flows for the
 * screen. It starts on the home type with the constructor's canGoBack value.
 */
package ca.zalbezo.editorial_reviews.ui.compose

import ca.zalbezo.editorial_reviews.ui.IEditorialReviewsViewModel
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.AWARDS
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialContentType
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.HOME
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class EditorialReviewsViewModel(canGoBack: Boolean = false) : IEditorialReviewsViewModel {
    override val editorialHome: EditorialContentType = EditorialContentType(HOME, "", "")
    private val selectedTabFlow = MutableStateFlow(editorialHome)
    private val canGoBackFlow = MutableStateFlow(canGoBack)

    override val canGoBack: StateFlow<Boolean> = canGoBackFlow
    override val selectedTab: StateFlow<EditorialContentType> = selectedTabFlow

    /**
     * Stores the selection first, then sets canGoBack to true only for the awards type. Other
     * types leave the flag as it is, so clearing it needs onWebViewUrlAction(false).
     */
    fun selectTab(tabType: EditorialContentType) {
        selectedTabFlow.value = tabType
        if (tabType.type == AWARDS) {
            onWebViewUrlAction(canGoBack = true)
        }
    }

    override fun onWebViewUrlAction(canGoBack: Boolean) {
        canGoBackFlow.value = canGoBack
    }
}
