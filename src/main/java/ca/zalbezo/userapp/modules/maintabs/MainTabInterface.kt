/*
 * Lets a tab screen switch tabs, start a search with parameters and a sort order, or handle the
 * landing page's more-options action.
 */
package ca.zalbezo.userapp.modules.maintabs

import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.userapp.model.search.SearchParameters

/**
 * Callbacks through which the tab screens drive the main tab host.
 */
interface MainTabInterface {
    fun setCurrentTab(tabType: TabType)

    fun doSearch(searchParams: SearchParameters, searchSortBy: SearchParameterKeys.SortSearchKey)

    fun onLandingPageMoreOptionClicked()
}
