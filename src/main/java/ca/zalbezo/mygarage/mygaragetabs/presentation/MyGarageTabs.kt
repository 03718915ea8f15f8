/*
 * Shows a five-tab screen inside a scaffold, with tabs for account settings, saved vehicles, price
 * alerts, saved searches and ad management. The selected tab index is a state flow in the tabs
 * view model. The tab row writes it through onTabSelected, and the content area reads it to pick
 * which child screen to draw. One effect collects the event flows of the child view models
 * together: toasts go to the scaffold's snackbar, a login route switches to the account tab, and
 * any other event goes to the caller. A preview builds the screen from preview view models inside
 * the theme.
 */
package ca.zalbezo.mygarage.mygaragetabs.presentation

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.zIndex
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldDefault
import ca.zalbezo.axle.compose.components.common.navigation.ScaffoldType
import ca.zalbezo.axle.compose.components.common.text.arrayOfTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleScrollableTabRow
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.components.foundation.AxleTabList
import ca.zalbezo.axle.compose.components.foundation.toast.rememberSnackbarController
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.domain.utils.combine
import ca.zalbezo.common.presentation.events.Event
import ca.zalbezo.common.presentation.events.EventToast
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.mygarage.R
import ca.zalbezo.mygarage.account.presentation.AccountView
import ca.zalbezo.mygarage.account.presentation.viewmodels.AccountViewModel
import ca.zalbezo.mygarage.account.presentation.viewmodels.AccountViewModelProvider
import ca.zalbezo.mygarage.manageads.presentation.ManageAds
import ca.zalbezo.mygarage.manageads.presentation.viewmodels.ManageAdsViewModel
import ca.zalbezo.mygarage.manageads.presentation.viewmodels.ManageAdsViewModelProvider
import ca.zalbezo.mygarage.mygaragetabs.presentation.viewmodels.MyGarageTabsViewModel
import ca.zalbezo.mygarage.savedpricedrops.presentation.PriceDrops
import ca.zalbezo.mygarage.savedsearches.presentation.SavedSearches
import ca.zalbezo.mygarage.savedsearches.presentation.viewmodels.SavedSearchesViewModel
import ca.zalbezo.mygarage.savedsearches.presentation.viewmodels.SavedSearchesViewModelProvider
import ca.zalbezo.mygarage.savedvehicles.presentation.SavedVehicles
import ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels.SavedVehiclesViewModel
import ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels.SavedVehiclesViewModelProvider

/**
 * Price drops are backed by a SavedVehiclesViewModel, not a separate type. When the caller leaves
 * out onEvent, it defaults to a no-op, so every event other than a toast or login route is
 * dropped.
 */
@Composable
fun MyGarageTabs(
     myGarageTabsViewModel: MyGarageTabsViewModel,
     accountViewModel: AccountViewModel,
     savedSearchesViewModel: SavedSearchesViewModel,
     savedVehiclesViewModel: SavedVehiclesViewModel,
     savedPriceDropsViewModel: SavedVehiclesViewModel,
     manageAdsViewModel: ManageAdsViewModel,
     onEvent: (Event) -> Unit = {}
) {
    // Collection pauses while the lifecycle is below STARTED. Reading .value below makes both the
    // tab row and the content area recompose when the index changes.
    val selectedTabIndex =
         myGarageTabsViewModel.selectedTab.collectAsStateWithLifecycle()


    // The controller and scaffold state are remembered across recompositions. They are shared
    // between ScaffoldDefault and the toast handler below, so toasts show in this scaffold.
    val messageController = rememberSnackbarController()
    val axleTopBarScaffoldState = rememberScaffoldState()

    ScaffoldDefault(
        title = R.string.my_garage.asTextResource(),
        type = ScaffoldType.Alternative,
        scaffoldState = axleTopBarScaffoldState,
        actions = {},
        body = {
            val context = LocalContext.current

            LaunchedEffect(context) {

                // Because the effect is keyed on the context, collection restarts if the context
                // changes and stops when the body leaves composition. The five flows are joined by
                // the project's own combine helper.
                combine(
                    accountViewModel.events.flow,
                    savedPriceDropsViewModel.events.flow,
                    savedVehiclesViewModel.events.flow,
                    savedSearchesViewModel.events.flow,
                    manageAdsViewModel.events.flow
                ).collect { event ->
                    if (event is EventToast) {
                        // Toasts are checked first, so they never reach onEvent or the login
                        // check.
                        event.showWith(context, axleTopBarScaffoldState, messageController)
                    } else {
                        // A login route sends the user back to the account tab
                        if (event is Route.Login) {
                            // Index 0 is the account tab. It must stay in line with the first
                            // title in the tab list and with the 0 branch of the when below.
                            myGarageTabsViewModel.onTabSelected(0)
                        } else {
                            // Every other event goes to the caller, which handles it outside this
                            // screen.
                            onEvent(event)
                        }
                    }
                }
            }

            Column(modifier = Modifier) {
                // zIndex 1f draws this surface above the content surface that follows it in the
                // Column, so its elevation shadow is not painted over.
                AxleSurface(
                    modifier = Modifier.zIndex(1f),
                    elevation = AxleTheme.dimensions.elevation4
                ) {
                    AxleScrollableTabRow(
                        selectedTabIndex = selectedTabIndex.value
                    ) {
                        // The order of titles sets the tab indices 0 to 4. Reordering them without
                        // changing the when branches would show the wrong screen under a tab.
                        AxleTabList(
                            tabTitleList = intArrayOf(
                                R.string.tab_my_garage_account_settings,
                                R.string.tab_my_garage_saved_vehicles,
                                R.string.tab_my_garage_price_alerts,
                                R.string.tab_my_garage_saved_searches,
                                R.string.tab_my_garage_manage_ads
                            ).arrayOfTextResource(),
                            selectedTabIndex = selectedTabIndex.value,
                            onTabSelected = myGarageTabsViewModel::onTabSelected
                        )
                    }
                }

                // This surface fills the rest of the screen, below the tab row, with the theme
                // background.
                AxleSurface(
                    modifier = Modifier.fillMaxSize(),
                    backgroundColor = AxleTheme.colors.background_01,
                ) {
                    // An index outside 0 to 4 matches no branch, so the content surface stays
                    // empty.
                    when (selectedTabIndex.value) {
                        0 -> AccountView(
                            accountViewModel = accountViewModel,
                        )
                        1 -> SavedVehicles(
                            savedVehiclesViewModel = savedVehiclesViewModel,
                        )
                        2 -> PriceDrops(
                            savedPriceDropsViewModel = savedPriceDropsViewModel,
                        )
                        3-> SavedSearches(
                            savedSearchesViewModel = savedSearchesViewModel,
                        )
                        4-> ManageAds(
                            manageAdsViewModel = manageAdsViewModel,
                        )
                    }
                }
            }
        }
    )
}

// MyGarageScreenPreview
@Preview(name = "My Garage - En")
@Composable
private fun MyGarageScreenPreview() {
    // Each provider builds a preview instance, so the preview renders without real data sources.
    val savedSearchesViewModel =
        SavedSearchesViewModelProvider().providePreview()
    val savedVehiclesViewModel =
        SavedVehiclesViewModelProvider().providePreview()
    val accountViewModel =
        AccountViewModelProvider().providePreview()
    val manageAdsViewModel = ManageAdsViewModelProvider().providePreview()

    AxleTheme {
        // The same saved-vehicles preview instance fills both the saved-vehicles and price-drops
        // slots. onEvent is left at its no-op default.
        MyGarageTabs(
            myGarageTabsViewModel = PreviewMyGarageTabsViewModel(),
            accountViewModel = accountViewModel,
            savedSearchesViewModel = savedSearchesViewModel,
            savedVehiclesViewModel = savedVehiclesViewModel,
            savedPriceDropsViewModel = savedVehiclesViewModel,
            manageAdsViewModel = manageAdsViewModel
        )
    }

}
