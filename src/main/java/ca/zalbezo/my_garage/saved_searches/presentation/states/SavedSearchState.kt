/*
 * Wraps one SavedSearch model with its display title and query tags; its list key is the model id,
 * falling back to the title.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.states

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

class SavedSearchState(
    val savedSearchModel: SavedSearch,
    val title: String,
    val queryTags: List<String>,
) : ItemState {
    override val key: String
        get() = savedSearchModel.id ?: title
}
