/*
 * Renders EditSavedSearchView once with fixed sample data and does not read any outside input. It
 * builds a SavedSearch whose first argument is "2" and whose other eight are null. It wraps that
 * in a SavedSearchState with a title string and nine criteria strings. The view model comes from
 * providePreview(), and the action is a no-op lambda.
 */
package ca.zalbezo.my_garage.saved_searches.presentation.composables

import androidx.compose.runtime.Composable
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModelProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

object EditSavedSearchComposableInstance {
    /**
     * The lambda builds the criteria list and state inline without remember, so every
     * recomposition creates them again with the same values.
     */
    val composableInstance: @Composable () -> Unit =
        {
            val searchCriteria =
                listOf(
                    "Land Rover",
                    "Range Rover Evoque",
                    "Dynamic Premium",
                    "New & Used",
                    "2017 and newer",
                    "New Westminster",
                    "Black",
                    "Automatic",
                    "All Wheel Drive",
                )
            val search =
                SavedSearch(
                    "2",
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                    null,
                )
            val state =
                SavedSearchState(
                    search,
                    "Land Rover Range Rover Evoque",
                    searchCriteria,
                )
            EditSavedSearchView(
                SavedSearchesViewModelProvider().providePreview(),
                state,
                EditSavedSearchEmptyAction.emptyAction,
            )
        }
}
