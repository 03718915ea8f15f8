/*
 * Holds the inputs to SearchResultsBuilder: listing counts and paging, ad positions, where and how
 * often recurring listings appear, and whether headers are added.
 */
package ca.zalbezo.search_results.domain.builder

data class SearchResultsConfig(
    val totalListingsCount: Int,
    val pageSize: Int,
    val listingsCount: Int,
    val priorityListingsCount: Int,
    val adsSpots: Map<Int, SearchResult.Ad> = emptyMap(),
    val recurringListingsStart: Int,
    val recurringListingsCount: Int,
    val recurringListingsInterval: Int,
    val areHeadersIncluded: Boolean
)
