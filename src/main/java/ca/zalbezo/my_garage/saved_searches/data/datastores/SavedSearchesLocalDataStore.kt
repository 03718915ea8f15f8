package ca.zalbezo.my_garage.saved_searches.data.datastores

import ca.zalbezo.my_garage.saved_searches.domain.data_stores.SavedSearchesDataStore
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

/**
 * A data store that implements an in-memory cache of search data.
 */
class SavedSearchesLocalDataStore : SavedSearchesDataStore {

    // Local in-memory store of saved searches
    private val searches = mutableListOf<SavedSearch>()

    // Index of the most recently removed item
    private var removedIndex = 0

    override suspend fun fetchSavedSearches(): Result<List<SavedSearch>> {
        return Result.success(searches)
    }

    /**
     * Only the first match's index is kept, while removeAll drops every entry with this id. Always
     * reports success, even when nothing matched.
     */
    override suspend fun removeSearch(savedSearchId: String): Result<Unit> {
        // Attempt to find the index of the item
        removedIndex = searches.indexOfFirst { it.matchesId(savedSearchId) }

        // Remove the matching item
        searches.removeAll { it.matchesId(savedSearchId) }

        return Result.success(Unit)
    }

    /**
     * Reinserts at the index saved by the latest removeSearch, so the original position comes back
     * only when undoing that most recent remove. For example, removing index 2 of five and then
     * undoing it restores the order.
     */
    override suspend fun undoSearch(savedSearch: SavedSearch): Result<Unit> {
        // If the search already exists, this undo is a no-op
        if (searches.any { it.hasSameId(savedSearch) }) {
            return Result.success(Unit)
        }

        // Add the search at the previously stored index
        searches.add(removedIndex.coerceIn(0, searches.size), savedSearch)
        return Result.success(Unit)
    }

    override suspend fun updateSearch(savedSearch: SavedSearch): Result<Unit> {
        // Find the index of the item to update
        val index = searches.indexOfFirst { it.id == savedSearch.id }

        // Update the search only if the id was found
        if (index != -1) {
            searches[index] = savedSearch
        }

        return Result.success(Unit)
    }

    /**
     * Replaces the contents in place and leaves removedIndex unchanged.
     */
    fun setSearches(newSearches: List<SavedSearch>) {
        searches.clear()
        searches.addAll(newSearches)
    }

    private fun SavedSearch.hasSameId(other: SavedSearch) = id == other.id

    private fun SavedSearch.matchesId(id: String) = this.id == id
}
