/*
 * Holds the paging counts, ad positions and recurring-listing placement that
 * SearchResultsBuilder.build reads to assemble one result list.
 */
package ca.zalbezo.searchresults.domain.builder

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
