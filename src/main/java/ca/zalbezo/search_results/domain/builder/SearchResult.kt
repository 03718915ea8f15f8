/*
 * Defines the closed set of row kinds a search results list can hold: a progress bar, section
 * headers, numbered listings and ads.
 */
package ca.zalbezo.search_results.domain.builder

sealed class SearchResult {
    data object ProgressBar : SearchResult()

    sealed class Header : SearchResult() {
        data object Recurring : Header()
        data object Priority : Header()
        data object Listing : Header()
    }

    /**
     * index is counted separately within each listing kind and starts at 0.
     */
    sealed class Listing(val index: Int) : SearchResult() {
        class Normal(index: Int) : Listing(index)
        class Recurring(index: Int) : Listing(index)
        class Priority(index: Int) : Listing(index)
    }

    sealed class Ad : SearchResult() {
        data object NewsFeed : Ad()
        data object Banner : Ad()
        data object LargeBanner : Ad()
    }
}
