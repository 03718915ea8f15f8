/*
 * Shows the price-drops screen by giving the shared saved-vehicles layout its own price-alert
 * title, empty-state texts, signed-out title and bell icon.
 */
package ca.zalbezo.mygarage.savedpricedrops.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.mygarage.R
import ca.zalbezo.mygarage.savedvehicles.presentation.composables.SavedVehiclesBase
import ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels.SavedVehiclesViewModel
import ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels.SavedVehiclesViewModelProvider

/**
 * Holds no state. Loading, sign-in state and the empty case all come from SavedVehiclesBase and
 * the given view model.
 */
@Composable
fun PriceDrops(viewModel: SavedVehiclesViewModel) {
    SavedVehiclesBase(
        viewModel = viewModel,
        appbarTitle = R.string.tab_my_garage_price_alerts.asTextResource(),
        emptyEyebrow = R.string.no_results_price_drops_title.asTextResource(),
        emptyBody = R.string.no_results_price_drops_body.asTextResource(),
        signedOutTitle = R.string.no_auth_price_drops_title.asTextResource(),
        signedOutIcon = Icons.System.bell
    )
}

@Preview
@Composable
private fun Preview() {
    // The preview gets its view model from the saved-vehicles provider's providePreview, not from
    // a price-drops provider.
    val viewModel = SavedVehiclesViewModelProvider().providePreview()
    AxleTheme {
        PriceDrops(viewModel)
    }
}
