/*
 * Maps profile API saved searches onto the app's SavedSearches model, copying id, title and query
 * for each item.
 */
package ca.zalbezo.userapp.model.sso

import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

object SavedSearchesConverter {

    private fun convertSavedSearch(savedSearch: SavedSearch) = SavedSearches().apply {
        id = savedSearch.id
        title = savedSearch.title
        query = savedSearch.query
    }

    /**
     * A null input returns null, not an empty list.
     */
    fun fromSavedSearches(savedSearches: List<SavedSearch>?): List<SavedSearches>? {
        return savedSearches?.map { convertSavedSearch(it) }
    }
}
