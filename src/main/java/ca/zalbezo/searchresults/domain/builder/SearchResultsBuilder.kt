/*
 * Turns a SearchResultsConfig into the ordered rows of a results screen. build creates priority
 * then normal listings, interleaves recurring listings between fixed-size chunks, inserts ads at
 * configured positions, adds a header wherever the listing kind changes, and appends a progress
 * bar when more pages remain. Each step builds on the previous step's list, so later steps see
 * rows added earlier.
 */
package ca.zalbezo.searchresults.domain.builder

import ca.zalbezo.searchresults.domain.builder.SearchResult.Header
import ca.zalbezo.searchresults.domain.builder.SearchResult.Listing
import kotlin.math.ceil

object SearchResultsBuilder {
    private fun addAds(results: List<SearchResult>, config: SearchResultsConfig): List<SearchResult> {
        val updatedResults = results.toMutableList()

        // Keys are sorted ascending, so each ad already added shifts the later ones by one; e.g.
        // spots {2, 5} land at 2 and 6. A spot whose shifted position is not below the original
        // list size is dropped.
        config.adsSpots.keys.sortedBy { it }.forEachIndexed { index, adIndex ->
            config.adsSpots[adIndex]?.let { ad ->
                // It's important to increase adIndex by +index because the list changes as we add ads
                val targetIndex = adIndex + index
                // Check that it's not outside the boundaries
                if (targetIndex < results.size) {
                    updatedResults.add(targetIndex, ad)
                }
            }
        }

        return updatedResults
    }

    private fun addHeaders(
        searchResults: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> {
        // if we're not showing headers return as is, no need to continue
        if (!config.areHeadersIncluded) {
            return searchResults
        }

        val updatedSearchResults = mutableListOf<SearchResult>()

        var lastAddedSearchResult: SearchResult? = null

        // A header goes before a listing whose kind differs from the last headed one, and ads
        // between same-kind listings add none. E.g. Priority, Ad, Priority, Normal gives
        // Header.Priority, P, Ad, P, Header.Listing, N.
        searchResults.forEach { searchResult ->
            if ((searchResult is Listing) &&
                searchResult::class.java != lastAddedSearchResult?.javaClass
            ) {
                when (searchResult) {
                    is Listing.Normal -> updatedSearchResults.add(Header.Listing)

                    is Listing.Priority -> updatedSearchResults.add(Header.Priority)

                    is Listing.Recurring -> updatedSearchResults.add(Header.Recurring)
                }

                lastAddedSearchResult = searchResult
            }

            updatedSearchResults.add(searchResult)
        }

        return updatedSearchResults
    }

    private fun addProgressBar(
        searchResults: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> {
        // compare if loaded pages == total pages
        return if (ceil(config.listingsCount.toDouble() / config.pageSize) != ceil(
                config.totalListingsCount.toDouble() / config.pageSize
            )
        ) {
            searchResults.toMutableList().apply { add(SearchResult.ProgressBar) }
        } else {
            searchResults
        }
    }

    private fun addRecurringListings(
        results: List<SearchResult>,
        config: SearchResultsConfig
    ): List<SearchResult> {
        var recurringListingsIndex = 0

        val hasRecurringListings = config.recurringListingsCount != 0 // No recurring listings
        // The start must be an existing index, so a start equal to the list size disables
        // recurring rows.
        val isStartIndexValid = (config.recurringListingsInterval != 0) && // No chunk size of 0
                (results.indices.contains(config.recurringListingsStart)) // Prevent list index out of bound exceptions

        if (!hasRecurringListings || !isStartIndexValid) {
            return results
        }

        val prePromotedListings = results.subList(0, config.recurringListingsStart)
        val promotedListings = results.subList(config.recurringListingsStart, results.size)
            .chunked(config.recurringListingsInterval)
        val recurringListingsBuilder: (Int) -> List<SearchResult> = { count ->
            buildListings(count = count) {
                Listing.Recurring(index = recurringListingsIndex++)
            }
        }

        return buildList {
            addAll(prePromotedListings)
            // Recurring rows precede every chunk and are numbered across chunks: 8 rows, start 2,
            // interval 3 and count 1 give r0 r1 R0 r2 r3 r4 R1 r5 r6 r7.
            promotedListings.forEach { listings ->
                addAll(recurringListingsBuilder(config.recurringListingsCount))
                addAll(listings)
            }
        }
    }

    private fun buildListings(count: Int, searchResultBuilder: () -> SearchResult): List<SearchResult> {
        return buildList(count) {
            repeat(count) {
                add(searchResultBuilder())
            }
        }
    }

    private fun buildOrganicResults(config: SearchResultsConfig): List<SearchResult> {
        var priorityListingsIndex = 0
        val priorityListings = buildListings(
            count = config.priorityListingsCount
        ) { Listing.Priority(index = priorityListingsIndex++) }

        var organicListingsIndex = 0
        // The normal count is listingsCount minus priorityListingsCount, so 10 and 3 give P0 to
        // P2, then N0 to N6.
        val organicListings = buildListings(
            count = config.listingsCount - config.priorityListingsCount
        ) { Listing.Normal(index = organicListingsIndex++) }

        return listOf(priorityListings, organicListings).flatten()
    }

    fun build(config: SearchResultsConfig): List<SearchResult> {
        if (config.listingsCount == 0) {
            return emptyList()
        }

        // Recurring rows are added before ads, so ad positions count them; headers are added
        // after, so ad positions do not count headers.
        val buildOrganicResults = buildOrganicResults(config)

        val addRecurringListings = addRecurringListings(buildOrganicResults, config)

        val addAds = addAds(addRecurringListings, config)

        return addProgressBar(addHeaders(addAds, config), config)
    }
}
