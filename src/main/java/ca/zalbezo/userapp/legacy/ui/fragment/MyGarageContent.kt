/*
 * Builds the My Garage screen by wrapping the tab container in the app theme, passing it the view
 * models held by the fragment and a command handler bound to that same fragment.
 */
package ca.zalbezo.userapp.legacy.ui.fragment

import androidx.compose.runtime.Composable

import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.mygarage.mygaragetabs.presentation.MyGarageTabs

@Composable
fun MyGarageContent(fragment: MyGarageFragment) {
    AxleTheme {
        MyGarageTabs(
            myGarageTabsViewModel = fragment.myGarageTabsViewModel,
            accountViewModel = fragment.accountViewModel,
            savedSearchesViewModel = fragment.savedSearchesViewModel,
            savedVehiclesViewModel = fragment.savedVehiclesViewModel,
            priceAlertsViewModel = fragment.savedPriceDropsViewModel,
            manageAdsViewModel = fragment.manageAdsViewModel,
            commandHandler = MyGarageCommandHandler(fragment)
        )
    }
}
