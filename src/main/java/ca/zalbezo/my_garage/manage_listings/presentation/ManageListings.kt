/*
 * Renders the manage-listings screen from a view model's state flow and turns every tap into a
 * ManageListingsUiEvent sent through one callback; the view never changes state itself. The
 * stateful entry collects the flow and hands a plain state to a stateless view, where
 * DefaultDataStateController receives the list, empty, login-required and refresh handlers for its
 * dataState. The list mixes two header kinds with listing rows. Deleting takes two events: a
 * click, then a confirm or dismiss from the dialog shown while the state holds a pending item.
 */
package ca.zalbezo.my_garage.manage_listings.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import ca.zalbezo.axle.compose.components.common.ActionItem
import ca.zalbezo.axle.compose.components.common.dialog.AlertDialog
import ca.zalbezo.axle.compose.components.common.list.VehicleListItem
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.Center
import ca.zalbezo.common.presentation.composables.DefaultDataStateController
import ca.zalbezo.common.presentation.composables.DefaultList
import ca.zalbezo.extensions.buildFormattedPrice
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageHeader
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageNoAuthView
import ca.zalbezo.my_garage.common.presentation.composables.MyGarageNoResultsView
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingUiState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsHeaderAvailableState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsHeaderUnavailableState
import ca.zalbezo.my_garage.manage_listings.presentation.states.ManageListingsUiState
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsUiEvent
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModel
import ca.zalbezo.my_garage.saved_vehicles.presentation.composables.toVehicleImageViewState
import kotlinx.collections.immutable.persistentListOf

/** The garage's manage-my-listings tab: the user's own ads, with edit and delete (online) or renew (offline). */
@Composable
fun ManageListings(viewModel: ManageListingsViewModel) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so a
    // backgrounded screen stops taking updates; each new value recomposes this function.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()
    // Passing onUiEvent as a function reference keeps ManageListingsView independent of the view
    // model, so any state and callback can drive it.
    ManageListingsView(viewState = uiState, sendUiIntent = viewModel::onUiEvent)
}

@Composable
internal fun ManageListingsView(
    viewState: ManageListingsUiState,
    sendUiIntent: (ManageListingsUiEvent) -> Unit,
) {
    // A swipe and a retry click send different Refresh events, so the view model can tell them
    // apart; the controller's login route and the no-auth view's button both send the same
    // RouteTo.Login.
    DefaultDataStateController(
        dataState = viewState.dataState,
        pullToRefreshState = viewState.pullToRefreshState,
        onPullToRefresh = { sendUiIntent(ManageListingsUiEvent.Refresh.Pull) },
        onRefresh = { sendUiIntent(ManageListingsUiEvent.Refresh.Click) },
        onLogin = { sendUiIntent(ManageListingsUiEvent.RouteTo.Login) },
        resultsReady = {
            DefaultList(items = viewState.listingsWithHeaders) { item ->
                when (item) {
                    is ManageListingsHeaderAvailableState -> MyGarageHeader(title = R.string.tab_my_garage_manage_ads.asTextResource())
                    is ManageListingsHeaderUnavailableState -> Column {
                        // The unavailable header stacks a secondary caption under the same header
                        // composable, all inside one list item.
                        MyGarageHeader(title = R.string.manage_ads_hdr_unavailable.asTextResource())
                        AxleText(
                            text = R.string.manage_ads_sbhdr_unavailable.asTextResource(),
                            color = AxleTheme.colors.text_secondary,
                            style = AxleTheme.typography.caption,
                        )
                    }
                    is ManageListingUiState -> ListingItem(item, sendUiIntent)
                }
            }
        },
        noResultsView = {
            Center {
                // The empty state's button leads to creating a new listing, not to a refresh.
                MyGarageNoResultsView(
                    title = R.string.no_results_manage_ads_title.asTextResource(),
                    body = R.string.no_results_manage_ads_body.asTextResource(),
                    button = R.string.no_results_manage_ads_action.asTextResource(),
                    onClick = { sendUiIntent(ManageListingsUiEvent.RouteTo.SellCreate) },
                )
            }
        },
        noAuthView = {
            Center {
                // No button text is passed here, unlike the empty view; the click routes to login.
                MyGarageNoAuthView(
                    title = R.string.no_auth_manage_ads_title.asTextResource(),
                    body = R.string.no_auth_manage_ads_body.asTextResource(),
                    onClick = { sendUiIntent(ManageListingsUiEvent.RouteTo.Login) },
                )
            }
        },
    )

    // Shown while a delete waits for its confirmation; OK deletes, cancel or dismiss keeps the ad.
    viewState.pendingDeleteItem?.let { listing ->
        AlertDialog(
            title = ca.zalbezo.utils.android.R.string.warning.asTextResource(),
            description = R.string.dlg_msg_delete_sell_my_item.asTextResource(),
            onDismiss = { sendUiIntent(ManageListingsUiEvent.ListingDeleteDismiss) },
            confirmButton = {
                AxleTextLink(android.R.string.ok.asTextResource(), { sendUiIntent(ManageListingsUiEvent.ListingDeleteConfirm(listing)) })
            },
            dismissButton = {
                AxleTextLink(android.R.string.cancel.asTextResource(), { sendUiIntent(ManageListingsUiEvent.ListingDeleteDismiss) })
            },
        )
    }
}

/**
 * Maps one listing to a vehicle row: a null price shows an empty string, the image state and the
 * action set both follow isOnline, and every action only sends an event carrying the listing's
 * guid or the item itself.
 */
@Composable
private fun ListingItem(item: ManageListingUiState, sendUiIntent: (ManageListingsUiEvent) -> Unit) {
    // buildFormattedPrice needs a Context, so it is read from the composition here.
    val context = LocalContext.current
    // toVehicleImageViewState receives the negated flag, so it gets true for an offline listing
    // and false for an online one.
    VehicleListItem(
        title = item.title,
        price = item.price?.toInt()?.buildFormattedPrice(context) ?: "",
        state = (!item.isOnline).toVehicleImageViewState(),
        imageUrl = item.imageUrl,
        actions = if (item.isOnline) {
            // Delete sends only ListingDeleteClick with the whole item; the deletion itself waits
            // for ListingDeleteConfirm from the dialog above.
            persistentListOf(
                ActionItem(R.string.manage_ads_btn_edit.asTextResource()) { sendUiIntent(ManageListingsUiEvent.RouteTo.SellEdit(item.listingGuid)) },
                ActionItem(R.string.manage_ads_btn_delete.asTextResource()) { sendUiIntent(ManageListingsUiEvent.ListingDeleteClick(item)) },
            )
        } else {
            // Offline listings offer renew alone, keyed by listingGuid, while the row click in
            // both cases opens details by vehicleId, a different id.
            persistentListOf(
                ActionItem(R.string.manage_ads_btn_renew.asTextResource()) { sendUiIntent(ManageListingsUiEvent.RouteTo.SellRenew(item.listingGuid)) },
            )
        },
        onClick = { sendUiIntent(ManageListingsUiEvent.RouteTo.VehicleDetails(item.vehicleId)) },
    )
}
