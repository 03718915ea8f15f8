/*
 * Maps each SavedSearch one-to-one, in input order, to a SavedSearchState.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.utility

import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

class SavedSearchModelMapperDefault : SavedSearchModelMapper {
    /**
     * requireNotNull throws IllegalArgumentException on a null title, which fails the whole list;
     * null query items are dropped, and a null list becomes empty.
     */
    override fun toState(savedSearchModels: List<SavedSearch>): List<SavedSearchState> =
        savedSearchModels.map { model ->
            SavedSearchState(
                savedSearchModel = model,
                title = requireNotNull(model.title),
                queryTags = model.queryItems?.filterNotNull() ?: listOf(),
            )
        }
}
