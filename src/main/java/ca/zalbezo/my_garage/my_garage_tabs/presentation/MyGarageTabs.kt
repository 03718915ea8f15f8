/*
 * Builds the My Garage screen: a scaffold with a title, a scrollable row of five tabs, and a
 * content area that shows the section for the selected tab index. The index comes from the tabs
 * view model's state and feeds both the tab row and a when block, while taps go back through
 * onTabSelected, so that view model alone owns the selection. One effect listens to the five
 * section view models' events, shows toasts itself, switches to the account tab on a login route
 * and passes anything else to the caller.
 */
package ca.zalbezo.my_garage.my_garage_tabs.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.rememberScaffoldState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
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
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.account.presentation.AccountView
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModelProvider
import ca.zalbezo.my_garage.manage_listings.presentation.ManageListings
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModel
import ca.zalbezo.my_garage.manage_listings.presentation.view_models.ManageListingsViewModelProvider
import ca.zalbezo.my_garage.my_garage_tabs.presentation.view_models.MyGarageTabsViewModel
import ca.zalbezo.my_garage.saved_price_drops.presentation.PriceDrops
import ca.zalbezo.my_garage.saved_searches.presentation.SavedSearches
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModel
import ca.zalbezo.my_garage.saved_searches.presentation.view_models.SavedSearchesViewModelProvider
import ca.zalbezo.my_garage.saved_vehicles.presentation.SavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModel
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModelProvider

/**
 * Takes one view model per tab plus the tabs view model; onEvent receives the section events this
 * screen does not handle itself, and by default drops them.
 */
@Composable
internal fun MyGarageTabs(
    myGarageTabsViewModel: MyGarageTabsViewModel,
    accountViewModel: AccountViewModel,
    savedSearchesViewModel: SavedSearchesViewModel,
    savedVehiclesViewModel: SavedVehiclesViewModel,
    savedPriceDropsViewModel: SavedVehiclesViewModel,
    manageListingsViewModel: ManageListingsViewModel,
    onEvent: (Event) -> Unit = {}
) {
    // Collected with the lifecycle, so updates pause while the screen is below the started state;
    // the value is an index that must follow the label order below.
    val selectedTab by myGarageTabsViewModel.selectedTab.collectAsStateWithLifecycle()
    val snackbarController = rememberSnackbarController()
    // Shared by the scaffold and the toast handler below, so toasts raised from any tab appear in
    // this scaffold's snackbar host.
    val scaffoldState = rememberScaffoldState()

    ScaffoldDefault(
        resource = R.string.my_garage.asTextResource(),
        type = ScaffoldType.Alternative,
        state = scaffoldState,
        snackbarHost = { renderToast(it) }
    ) {
        val context = LocalContext.current

        // Keyed on the context, so collection starts once, restarts only if the context changes,
        // and is cancelled when this content leaves composition.
        LaunchedEffect(context) {
            // The five event flows are joined by the shared combine helper, and each event is
            // handled in turn; a null event matches neither type check and the safe call in the
            // else branch ignores it.
            combine(
                accountViewModel.events.flow,
                savedPriceDropsViewModel.events.flow,
                savedVehiclesViewModel.events.flow,
                savedSearchesViewModel.events.flow,
                manageListingsViewModel.events.flow
            ).collect { event ->
                when (event) {
                    is EventToast -> event.showWith(context, scaffoldState, snackbarController)
                    // A login request switches back to the account tab
                    is Route.Login -> myGarageTabsViewModel.onTabSelected(0)
                    else -> event?.let(onEvent)
                }
            }
        }

        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // zIndex draws the tab surface above the content surface that follows, so its
            // elevation shadow falls over the content instead of being hidden under it.
            AxleSurface(
                modifier = Modifier.zIndex(1f),
                elevation = AxleTheme.dimensions.elevation4
            ) {
                AxleScrollableTabRow(
                    selectedTabIndex = selectedTab
                ) {
                    // The order of these five labels sets the tab indices: tapping the third label
                    // calls onTabSelected(2), which the when block below renders as PriceDrops.
                    AxleTabList(
                        arrayOfTextResource(
                            R.string.tab_my_garage_account_settings,
                            R.string.tab_my_garage_saved_vehicles,
                            R.string.tab_my_garage_price_alerts,
                            R.string.tab_my_garage_saved_searches,
                            R.string.tab_my_garage_manage_ads
                        ),
                        selectedIndex = selectedTab,
                        onTabSelected = myGarageTabsViewModel::onTabSelected
                    )
                }
            }

            AxleSurface(
                modifier = Modifier.fillMaxSize(),
                color = AxleTheme.colors.background_01
            ) {
                Column {
                    // Any index outside 0 to 4 leaves the column empty instead of failing.
                    when (selectedTab) {
                        // Index 0 is also the tab that a login route switches to in the event
                        // handler above.
                        0 -> AccountView(accountViewModel)
                        1 -> SavedVehicles(savedVehiclesViewModel)
                        2 -> PriceDrops(savedPriceDropsViewModel)
                        3 -> SavedSearches(savedSearchesViewModel)
                        4 -> ManageListings(manageListingsViewModel)
                        else -> {}
                    }
                }
            }
        }
    }
}

/**
 * Renders the screen in the IDE preview from each provider's preview instance and a new tabs view
 * model; onEvent keeps its empty default.
 */
@Preview(name = "My Garage - En")
@Composable
private fun MyGarageScreenPreview() {
    val savedSearchesViewModel = SavedSearchesViewModelProvider().providePreview()
    val savedVehiclesViewModel = SavedVehiclesViewModelProvider().providePreview()
    val accountViewModel = AccountViewModelProvider().providePreview()
    val manageListingsViewModel = ManageListingsViewModelProvider().providePreview()

    AxleTheme {
        // The saved vehicles preview instance fills both the saved vehicles and price drops slots,
        // since both parameters have the same type.
        MyGarageTabs(
            myGarageTabsViewModel = MyGarageTabsViewModelImpl(),
            accountViewModel = accountViewModel,
            savedSearchesViewModel = savedSearchesViewModel,
            savedVehiclesViewModel = savedVehiclesViewModel,
            savedPriceDropsViewModel = savedVehiclesViewModel,
            manageListingsViewModel = manageListingsViewModel
        )
    }
}
