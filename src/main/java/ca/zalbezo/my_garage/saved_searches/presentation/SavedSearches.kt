/*
 * Renders the saved-searches screen from a view model's state flow. The top-level composable
 * collects UI state and hands the loading, refresh, empty and signed-out cases to a shared
 * data-state controller, which draws the list through ResultsReady once results are ready. An edit
 * view, and an empty-title dialog nested inside it, appear only while the state holds a search
 * selected for editing. Every user action goes to a view model method reference, and none of these
 * composables keeps state of its own.
 */
package ca.zalbezo.my_garage.saved_searches.presentation

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.Center
import ca.zalbezo.common.presentation.composables.DefaultDataStateController
import ca.zalbezo.common.presentation.composables.DefaultList
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageHeader
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageNoAuthView
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageNoResultsView
import ca.zalbezo.my_garage.saved_searches.presentation.composables.EditSavedSearch
import ca.zalbezo.my_garage.saved_searches.presentation.composables.EmptyTitleDialog
import ca.zalbezo.my_garage.saved_searches.presentation.composables.SavedSearchCard
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchesHeaderState
import ca.zalbezo.my_garage.saved_searches.presentation.states.SavedSearchesUIState
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModel
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModelProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

@Composable
fun SavedSearches(savedSearchesViewModel: SavedSearchesViewModel) {
    // Collection follows the lifecycle, so the flow is observed only while the screen is at least
    // started.
    val uiState by savedSearchesViewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The controller picks which lambda to compose from dataState. The no-results lambda reads
    // isAuthenticated straight from the view model rather than from uiState, so an empty result
    // can still show a login prompt.
    DefaultDataStateController(
        dataState = uiState.dataState,
        pullToRefreshState = uiState.pullToRefreshState,
        onPullToRefresh = savedSearchesViewModel::onPullToRefresh,
        onRefresh = savedSearchesViewModel::onRefreshClick,
        resultsReady = { ResultsReady(uiState, savedSearchesViewModel) },
        noResultsView = {
            NoResultsView(
                isAuthenticated = savedSearchesViewModel.isAuthenticated,
                onStartShoppingClick = savedSearchesViewModel::onStartShoppingClick,
                onLoginClick = savedSearchesViewModel::onLoginClick,
            )
        },
        noAuthView = {
            MyGarageNoAuthView(
                title = R.string.no_auth_saved_searches_title.asTextResource(),
                onClick = savedSearchesViewModel::onLoginClick,
            )
        },
    )

    // A non-null value here is passed as savedSearchState. While it is null, neither the edit view
    // nor the empty-title dialog is composed.
    uiState.selectedSavedSearchIndexForEdit?.let { index ->
        EditSavedSearch(
            viewModel = savedSearchesViewModel,
            savedSearchState = index,
            onDismissRequest = savedSearchesViewModel::onSavedSearchEditHide,
        )

        // This check sits inside the let, so emptyTitleForEdit has no effect unless an edit is
        // open. The dialog is composed after EditSavedSearch.
        if (uiState.emptyTitleForEdit) {
            EmptyTitleDialog(savedSearchesViewModel::onTitleErrorDialogHide)
        }
    }
}

@Composable
private fun ResultsReady(
    uiState: SavedSearchesUIState,
    viewModel: SavedSearchesViewModel
) {
    // savedSearches mixes a header entry with card entries, and each item is drawn by its runtime
    // type. Each card's lambdas capture their own item, so edit and click hand that exact state to
    // the view model.
    DefaultList(
        items = uiState.savedSearches
    ) { item ->
        when (item) {
            is SavedSearchesHeaderState -> MyGarageHeader(
                title = R.string.saved_searches_title.asTextResource(),
            )

            is SavedSearchState -> SavedSearchCard(
                vehicleTitle = item.title,
                modifier = Modifier.fillMaxWidth(),
                highlights = item.queryTags.toImmutableList(),
                onEditClick = { viewModel.onSavedSearchEditShow(item) },
                onClick = { viewModel.onSavedSearchClick(item) },
            )
        }
    }
}


@Composable
fun NoResultsView(
    isAuthenticated: Boolean,
    onStartShoppingClick: () -> Unit,
    onLoginClick: () -> Unit
) {
    // Signed-in users with no saved searches get a start-shopping prompt. Signed-out users get the
    // same login view that noAuthView shows.
    Center {
        if (isAuthenticated) {
            MyGarageNoResultsView(
                title = R.string.no_results_saved_searches_title.asTextResource(),
                body = R.string.no_results_saved_searches_body.asTextResource(),
                onClick = onStartShoppingClick,
            )
        } else {
            MyGarageNoAuthView(
                title = R.string.no_auth_saved_searches_title.asTextResource(),
                onClick = onLoginClick,
            )
        }
    }
}

@Preview
@Composable
private fun SavedSearchesResultsReadyPreview() {
    // The state has three cards and no header item, so only cards render. Their tag lists of 3, 7
    // and 9 entries show the highlights at growing lengths.
    val uiState = SavedSearchesUIState(
        dataState = DataState.ResultsReady,
        pullToRefreshState = PullToRefreshState.None,
        savedSearches = persistentListOf(
            SavedSearchState(
                savedSearchModel = previewSavedSearch("1"),
                title = "Family SUV",
                queryTags = listOf("Mazda", "CX-5", "New"),
            ),
            SavedSearchState(
                savedSearchModel = previewSavedSearch("2"),
                title = "Mazda CX-30",
                queryTags = listOf("Mazda", "CX-30", "GT", "New & Used", "2020 and newer", "New Westminster", "Red"),
            ),
            SavedSearchState(
                savedSearchModel = previewSavedSearch("3"),
                title = "Land Rover Range Rover Evoque",
                queryTags = listOf(
                    "Land Rover", "Range Rover Evoque", "Dynamic Premium", "New & Used", "2017 and newer", "New Westminster", "Black", "Automatic", "All Wheel Drive",
                ),
            ),
        ),
        selectedSavedSearchIndexForEdit = null,
    )
    // The preview has a real view model instance, so tapping a card in the preview calls its
    // handlers.
    val viewModel = SavedSearchesViewModelProvider().providePreview()

    AxleTheme {
        ResultsReady(uiState, viewModel)
    }
}

/**
 * Only id is set. Cards take their title and tags from SavedSearchState, not from this model, so
 * the null fields do not change what the preview shows.
 */
private fun previewSavedSearch(id: String) = SavedSearch(
    id = id,
    title = null,
    query = null,
    queryItems = null,
    isMre = null,
    foreignId = null,
    sourceId = null,
    type = null,
    marketingSettings = null,
)
