/*
 * Builds the ordered rows of a search results list from a SearchResultsConfig. build passes the
 * list through stages in a fixed order: organic listings, then recurring listings, ads, optional
 * headers and finally a trailing progress bar. Headers are added after ads, so an ad does not
 * split a run of listings. The progress bar is added last, so it always ends the list.
 */
package ca.zalbezo.search_results.domain.builder

import ca.zalbezo.utils.constants.noOperation
import kotlin.math.ceil

object SearchResultsBuilder {
    /**
     * With zero loaded listings nothing is produced, not even a progress bar.
     */
    fun build(config: SearchResultsConfig): List<SearchResult> =
        if (config.listingsCount != 0) addProgressBar(
            searchResults = addHeaders(
                searchResults = addAds(
                    results = addRecurringListings(
                        results = buildOrganicResults(config),
                        config = config
                    ),
                    config = config
                ),
                config = config
            ),
            config = config
        ) else emptyList()


    /**
     * Priority listings come first, then the rest as normal ones, and each kind is numbered from
     * 0: 5 listings with 2 priority give Priority 0, 1 and then Normal 0, 1, 2.
     */
    private fun buildOrganicResults(config: SearchResultsConfig): List<SearchResult> {
        var priorityIndex = 0
        val priorityListings: List<SearchResult> =
            buildRepeated(config.priorityListingsCount) {
                SearchResult.Listing.Priority(priorityIndex++)
            }
        var listingIndex = 0
        val listings: List<SearchResult> =
            buildRepeated(config.listingsCount - config.priorityListingsCount) {
                SearchResult.Listing.Normal(listingIndex++)
            }

        return listOf(priorityListings, listings).flatten()
    }

    private fun buildRepeated(
        count: Int,
        searchResultBuilder: () -> SearchResult
    ): List<SearchResult> =
        List(count) {
            searchResultBuilder()
        }

    private fun addRecurringListings(
        results: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> {
        if (
            config.recurringListingsCount == 0 ||
            config.recurringListingsInterval == 0 ||
            config.recurringListingsStart !in results.indices
        ) {
            return results
        } else {
            // Example: 5 rows with start 1, interval 2 and count 1 give r0, Recurring0, r1, r2,
            // Recurring1, r3, r4. A recurring block comes before every chunk, even a short last
            // one, and the indices keep counting across blocks.
            val beforeRecurringListings = results.subList(0, config.recurringListingsStart)
            val afterRecurringListings = results
                .subList(config.recurringListingsStart, results.size)
                .chunked(config.recurringListingsInterval)
            var index = 0

            return buildList {
                addAll(beforeRecurringListings)
                afterRecurringListings.forEach { group ->
                    addAll(
                        buildRepeated(config.recurringListingsCount) {
                            SearchResult.Listing.Recurring(index++)
                        }
                    )
                    addAll(group)
                }
            }
        }
    }

    private fun addProgressBar(
        searchResults: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> {
        // Page counts round up: 25 loaded and 40 total at page size 10 give 3 against 4, so a bar
        // is appended; with all 40 loaded, both are 4 and no bar is added.
        val loadedPages = ceil((config.listingsCount.toDouble()) / config.pageSize)
        val totalPages = ceil((config.totalListingsCount.toDouble()) / config.pageSize)

        return if (loadedPages != totalPages) searchResults.toMutableList().apply {
            add(SearchResult.ProgressBar)
        } else searchResults
    }

    private fun addAds(
        results: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> =
        results.toMutableList().apply {
            // Keys are positions in the list before any ad is inserted, and adding the number of
            // ads already placed shifts them, so spots 2 and 5 land at 2 and 6. A shifted position
            // at or past the list's size before any ads were inserted is dropped.
            config.adsSpots.keys.sorted().forEachIndexed { index, position ->
                config.adsSpots[position]?.let { ad ->
                    val newPosition = position + index
                    if (newPosition < results.size) add(newPosition, ad)
                }
            }
        }

    private fun addHeaders(
        searchResults: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> {
        if (!config.areHeadersIncluded) return searchResults

        val result = mutableListOf<SearchResult>()
        var previousListing: SearchResult? = null

        searchResults.forEach { listing ->
            when (listing) {
                is SearchResult.Listing.Normal,
                is SearchResult.Listing.Recurring,
                is SearchResult.Listing.Priority -> if (listing::class != previousListing?.let { it::class }) {
                    // Only listings update previousListing, so an ad between listings of one kind
                    // starts no new header: Priority, Ad, Normal gives Header.Priority, Priority,
                    // Ad, Header.Listing, Normal.
                    previousListing = listing
                    when (listing) {
                        is SearchResult.Listing.Normal -> result.add(SearchResult.Header.Listing)
                        is SearchResult.Listing.Priority -> result.add(SearchResult.Header.Priority)
                        is SearchResult.Listing.Recurring -> result.add(SearchResult.Header.Recurring)
                        else -> noOperation
                    }
                }

                else -> noOperation
            }
            result.add(listing)
        }

        return result
    }


}
