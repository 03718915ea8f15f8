package ca.zalbezo.my_garage.saved_searches.presentation.utility

import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchesHeaderState

/**
 * Returns the rows sorted by title, with a header first when the list is not empty. An empty input
 * gives an empty result.
 */
fun List<SavedSearchState>.withHeaders(): List<ItemState> {
    val headerItemCount = size
    // The sort is stable, so rows with equal titles keep their input order.
    val savedSearches = this.sortedBy { model -> model.title }
    val result: MutableList<ItemState> = mutableListOf()
    // The header is only shown when there is at least one saved search.
    if (headerItemCount != 0) result.add(SavedSearchesHeaderState())
    result.addAll(savedSearches)
    return result
}
