/*
 * Builds a fixed SavedSearchState and renders EditSavedSearch with it, a preview view model and an
 * empty doc-click object. The invoke operator lets EditSavedSearchComposableSingletons call the
 * object like a composable function.
 */
package ca.zalbezo.mygarage.savedsearches.presentation.composables

import androidx.compose.runtime.Composable
import ca.zalbezo.mygarage.savedsearches.presentation.states.SavedSearchState
import ca.zalbezo.mygarage.savedsearches.presentation.viewmodels.SavedSearchesViewModelProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

internal object EditSavedSearchComposableInstance {
    @Composable
    operator fun invoke() {
        // Fixed placeholder id and selections give the preview stable, repeatable content.
        val guid = "2"
        // Nine entries give the edit screen a full set of selections to lay out, matching the long
        // card sample.
        val selections = listOf("Land Rover", "Range Rover Evoque", "Dynamic Premium",
            "New & Used", "2017 and newer", "New Westminster", "Black", "Automatic", "All Wheel Drive")
        // The title is set only on the state, since every descriptive field of savedSearch below
        // is null.
        val title = "Land Rover Range Rover Evoque"
        // Every field but the id is null, so this preview covers the case where the saved search
        // has only an id.
        val savedSearch = SavedSearch(guid, null, null, null, null, null, null, null, null)
        // The title and selections come in through the state here, not from the SavedSearch.
        val state = SavedSearchState(savedSearch, title, selections)

        // The view model comes from the provider's preview factory, so the preview needs no live
        // data.
        EditSavedSearch(SavedSearchesViewModelProvider().providePreview(), state, onDocClick = EditSavedSearchEmptyAction)
    }
}
