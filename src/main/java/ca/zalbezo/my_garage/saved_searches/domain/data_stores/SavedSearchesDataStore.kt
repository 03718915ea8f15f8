/*
 * Abstracts the saved-search store: fetching the whole list, undoing, updating or removing
 * entries, each outcome wrapped in Result. Removal needs only the id; undo and update take the
 * full SavedSearch.
 */
package ca.zalbezo.my_garage.saved_searches.domain.data_stores

import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

interface SavedSearchesDataStore {

    suspend fun fetchSavedSearches(): Result<List<SavedSearch>>

    suspend fun undoSearch(savedSearch: SavedSearch): Result<Unit>
    suspend fun updateSearch(savedSearch: SavedSearch): Result<Unit>
    suspend fun removeSearch(savedSearchId: String): Result<Unit>
}
