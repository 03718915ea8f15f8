/*
 * Converts network SavedSearch models into list row states; SavedSearchModelMapperDefault is the
 * implementation shown.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.utility

import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

interface SavedSearchModelMapper {
    fun toState(savedSearchModels: List<SavedSearch>): List<SavedSearchState>
}
