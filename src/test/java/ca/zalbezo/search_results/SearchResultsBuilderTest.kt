/*
 * Checks the rows that SearchResultsBuilder builds from a SearchResultsConfig, comparing them
 * through names(), which gives each row's class name with the index appended for listings.
 */
package ca.zalbezo.search_results

import ca.zalbezo.search_results.domain.builder.SearchResult
import ca.zalbezo.search_results.domain.builder.SearchResultsBuilder
import ca.zalbezo.search_results.domain.builder.SearchResultsConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class SearchResultsBuilderTest {

    /**
     * Only the counts, priority listings, ads and headers vary between tests; every other setting
     * stays fixed.
     */
    private fun config(total: Int, loaded: Int, priority: Int = 0, ads: Map<Int, SearchResult.Ad> = emptyMap(), headers: Boolean = false) =
        SearchResultsConfig(total, 20, loaded, priority, ads, 0, 0, 0, headers)

    private fun List<SearchResult>.names() = map {
        when (it) {
            is SearchResult.Listing -> "${it::class.simpleName}${it.index}"
            else -> it::class.simpleName!!
        }
    }

    @Test
    fun theListEndsInAProgressRowUntilTheLastPageIsLoaded() {
        // Twenty of 45 loaded ends in a progress row; five of five ends on the last normal
        // listing, with indices counting from 0; nothing at all builds no rows, not even a
        // progress row.
        assertEquals("ProgressBar", SearchResultsBuilder.build(config(total = 45, loaded = 20)).names().last())
        assertEquals("Normal4", SearchResultsBuilder.build(config(total = 5, loaded = 5)).names().last())
        assertEquals(emptyList<SearchResult>(), SearchResultsBuilder.build(config(total = 0, loaded = 0)))
    }

    @Test
    fun adsGoAtTheirSpotsAndHeadersOpenEachKindOfListing() {
        val rows = SearchResultsBuilder.build(
            config(total = 4, loaded = 4, priority = 1, ads = mapOf(2 to SearchResult.Ad.Banner, 9 to SearchResult.Ad.NewsFeed), headers = true)
        ).names()
        // One priority and three normal listings make the four. Each kind opens with its header,
        // the banner keyed 2 lands after the second listing, and the news feed keyed 9 lies past
        // the four listings, so it never appears.
        assertEquals(listOf("Priority", "Priority0", "Listing", "Normal0", "Banner", "Normal1", "Normal2"), rows)
    }
}
