/*
 * Renders ManageListingsView in four Compose previews: the provider's sample listings, no results,
 * no auth, and the sample listings with a delete pending. Each passes a no-op sendUiIntent, so the
 * view's intents go nowhere.
 */
package ca.zalbezo.my_garage.manage_listings.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsUiState
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModelProvider

@Composable
@Preview(showBackground = true)
private fun previewListings() = ManageListingsView(
    viewState = ManageListingsViewModelProvider().providePreviewManageListingsUiState(),
    sendUiIntent = {}
)

/**
 * Only dataState is changed, so every other field keeps the value that
 * ManageListingsUiState.empty() gives it.
 */
@Composable
@Preview(showBackground = true)
private fun previewNoResults() = ManageListingsView(
    viewState = ManageListingsUiState.empty().copy(dataState = DataState.NoResults),
    sendUiIntent = {}
)

@Composable
@Preview(showBackground = true)
private fun previewNoAuth() = ManageListingsView(
    viewState = ManageListingsUiState.empty().copy(dataState = DataState.NoAuth),
    sendUiIntent = {}
)

/**
 * Shows the delete confirmation opened for an online listing. first throws NoSuchElementException if the
 * preview data holds no online ManageListingUiState, so that data must keep at least one online
 * listing.
 */
@Composable
@Preview(showBackground = true)
private fun previewOnlineListing() {
    // The same viewState is both the base for copy and the source of pendingDeleteItem, so the
    // pending item is one of the listings shown.
    val viewState = ManageListingsViewModelProvider().providePreviewManageListingsUiState()

    // filterIsInstance drops the header entries from listingsWithHeaders before first picks an
    // online listing.
    ManageListingsView(
        viewState = viewState.copy(
            pendingDeleteItem = viewState.listingsWithHeaders.filterIsInstance<ManageListingUiState>()
                .first { it.isOnline }
        ),
        sendUiIntent = {}
    )
}
