/*
 * Shows the user's ads screen from the state of a ManageAdsViewModel and sends every tap back to
 * that view model as a callback. ManageAds collects the UI state and hands its data state to
 * DefaultDataStateController. When results are ready, ResultsReady draws the list. An empty,
 * failed or offline load shows NoSellApi instead, which offers a web link. A delete confirmation
 * dialog is drawn next to the list whenever the state carries a pending item, and confirming it
 * passes that item back to the view model.
 */
package ca.zalbezo.mygarage.manageads.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.common.ActionItem
import ca.zalbezo.axle.compose.components.common.dialog.AlertDialog
import ca.zalbezo.axle.compose.components.common.list.VehicleListItem
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.common.presentation.composables.Center
import ca.zalbezo.common.presentation.composables.DefaultDataStateController
import ca.zalbezo.common.presentation.composables.DefaultList
import ca.zalbezo.common.presentation.states.list.ItemState
import ca.zalbezo.extensions.buildFormattedPrice
import ca.zalbezo.mygarage.R
import ca.zalbezo.mygarage.common.presentation.composables.MyGarageHeader
import ca.zalbezo.mygarage.common.presentation.composables.MyGarageNoResultsView
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsHeaderAvailableState
import ca.zalbezo.mygarage.manageads.presentation.states.ManageAdsHeaderUnavailableState
import ca.zalbezo.mygarage.manageads.presentation.viewmodels.ManageAdsViewModel
import ca.zalbezo.mygarage.savedvehicles.presentation.composables.toVehicleImageViewState

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

@Composable
fun ManageAds(
    viewModel: ManageAdsViewModel
) {
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, and each
    // new state triggers recomposition of everything below.
    val uiState by viewModel.uiStateFlow.collectAsStateWithLifecycle()

    // The controller picks one slot from uiState.dataState. Empty, error and offline all share the
    // same NoSellApi view. The retry button calls onRefreshClick, while a pull gesture goes to
    // onPullToRefresh.
    DefaultDataStateController(
        dataState = uiState.dataState,
        pullToRefreshState = uiState.pullToRefreshState,
        onRefresh = viewModel::onPullToRefresh,
        onRetryError = { viewModel.onRefreshClick() },
        onResultsReady = {
            ResultsReady(uiState.manageAds, viewModel)
        },
        onResultsEmpty = {
            NoSellApi(viewModel::onManageAdsWebClick)
        },
        onResultsError = {
            NoSellApi(viewModel::onManageAdsWebClick)
        },
        onResultsOffline = {
            NoSellApi(viewModel::onManageAdsWebClick)
        }
    )

    // The dialog is composed for as long as pendingDeleteItem is non-null. The captured deleteItem
    // makes OK confirm exactly the ad that was pending. Cancel and an outside dismiss both route
    // to onAdDeleteDismiss.
    uiState.pendingDeleteItem?.let { deleteItem ->
        AlertDialog(
            title = ca.zalbezo.utils.android.R.string.warning.asTextResource(),
            subtitle = R.string.dlg_msg_delete_sell_my_item.asTextResource(),
            onDismiss = viewModel::onAdDeleteDismiss,
            onConfirm = {
                AxleTextLink(text = android.R.string.ok.asTextResource(),
                    onClick = { viewModel.onAdDeleteConfirm(deleteItem) })
            },
            dismiss = {
                AxleTextLink(text = android.R.string.cancel.asTextResource(),
                    onClick = viewModel::onAdDeleteDismiss)
            },
        )
    }
}

@Preview(group = "ManageAds", locale = "fr", name = "ManageAds - French", showBackground = true)
@Preview(group = "ManageAds", locale = "en", name = "ManageAds - English", showBackground = true)
@Composable
private fun ManageAdsPreview() {
    AxleTheme {

    }
}

/**
 * Centered no-results view whose single button runs onClick. ManageAds passes onManageAdsWebClick
 * for all three non-ready outcomes.
 */
@Composable
internal fun NoSellApi(onClick: () -> Unit) {
    Center {
        MyGarageNoResultsView(
            heading = R.string.no_sell_api_title.asTextResource(),
            subHeading = R.string.no_sell_api_body.asTextResource(),
            resourceIcon = Icons.Decorative.myGarage,
            buttonLabel = R.string.no_sell_api_button_text.asTextResource(),
            buttonOnClick = onClick,
        )
    }
}

/**
 * Renders NoSellApi in French and English with a no-op click, so both translations of its strings
 * can be checked.
 */
@Preview(group = "NoSellApi", locale = "fr", name = "NoSellApi - French", showBackground = true)
@Preview(group = "NoSellApi", locale = "en", name = "NoSellApi - English", showBackground = true)
@Composable
private fun NoSellApiPreview() {
    AxleTheme {
        NoSellApi {
        }
    }
}

/**
 * Draws each list entry by its runtime type. An ItemState of any other subtype matches no branch
 * of the when statement and renders nothing.
 */
@Composable
private fun ResultsReady(
    list: ImmutableList<ItemState>,
    viewModel: ManageAdsViewModel
) {
    DefaultList(
        list = list,
        listItem = { item ->
            when (item) {
                is ManageAdsHeaderAvailableState -> MyGarageHeader(titleRes = R.string.tab_my_garage_manage_ads.asTextResource())

                is ManageAdsHeaderUnavailableState -> Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The unavailable header stacks a title, a secondary caption and an 8-unit
                    // gap. This keeps it visually separate from the ads listed beneath it.
                    MyGarageHeader(titleRes = R.string.manage_ads_hdr_unavailable.asTextResource())
                    AxleText(
                        text = R.string.manage_ads_sbhdr_unavailable.asTextResource(),
                        color = AxleTheme.colors.text_secondary,
                        style = AxleTheme.typography.caption
                    )
                    Spacer(modifier = Modifier.height(AxleTheme.dimensions.space8))
                }

                is ManageAdState -> {
                    // The context is read here because buildFormattedPrice needs it to format the
                    // price text.
                    val context = LocalContext.current
                    // The subtitle is empty when price is null. Otherwise the price is converted
                    // with toInt() and then formatted.
                    VehicleListItem(
                        title = item.title,
                        subTitle = item.price?.let { it.toInt().buildFormattedPrice(context) } ?: "",
                        image = (!item.isOnline).toVehicleImageViewState(),
                        imageUrl = item.imageUrl,
                        actionItems = if (item.isOnline) {
                            // Online ads offer Edit and Delete. Delete only reports the click to
                            // the view model, and the confirmation dialog in ManageAds appears
                            // once uiState carries a pendingDeleteItem.
                            persistentListOf(
                                ActionItem(R.string.manage_ads_btn_edit.asTextResource()) {
                                    viewModel.onAdEditClick(
                                        item
                                    )
                                },
                                ActionItem(R.string.manage_ads_btn_delete.asTextResource()) {
                                    viewModel.onAdDeleteClick(
                                        item
                                    )
                                },
                            )
                        }
                        else {
                            // Offline ads offer only Renew, which hands the ad to onAdRenewClick.
                            persistentListOf(
                                ActionItem(R.string.manage_ads_btn_renew.asTextResource()) {
                                    viewModel.onAdRenewClick(
                                        item
                                    )
                                },
                            )
                        },
                        onVehicleListItemClicked = {
                            viewModel.onAdClick(item)
                        }
                    )
                }
            }
        })
}
