/*
 * Models every row kind a search result list can hold: a progress bar, listings of three kinds
 * numbered by index, one header per listing kind, and three ad formats.
 */
package ca.zalbezo.searchresults.domain.builder

sealed class SearchResult {

    data object ProgressBar : SearchResult()

    sealed class Listing(val index: Int) : SearchResult() {
        class Normal(index: Int) : Listing(index = index)
        class Priority(index: Int) : Listing(index = index)
        class Recurring(index: Int) : Listing(index = index)
    }

    sealed class Header : SearchResult() {
        data object Priority : Header()
        data object Listing : Header()
        data object Recurring : Header()
    }

    sealed class Ad : SearchResult() {
        data object Banner : Ad()
        data object NewsFeed : Ad()
        data object LargeBanner : Ad()
    }
}
