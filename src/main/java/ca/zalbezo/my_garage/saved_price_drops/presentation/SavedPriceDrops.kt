/*
 * Shows the price alerts list by reusing the shared saved-vehicles screen, supplying only
 * price-drop wording and a bell placeholder icon. The passed view model supplies the data and
 * state, and the preview builds one from the provider's preview factory inside the app theme.
 */
package ca.zalbezo.my_garage.saved_price_drops.presentation

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.saved_vehicles.presentation.composables.SavedVehiclesBase
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModel
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModelProvider

@Composable
fun PriceDrops(viewModel: SavedVehiclesViewModel) {
    SavedVehiclesBase(
        viewModel = viewModel,
        availableHeader = R.string.tab_my_garage_price_alerts.asTextResource(),
        noResultsTitle = R.string.no_results_price_drops_title.asTextResource(),
        noResultsBody = R.string.no_results_price_drops_body.asTextResource(),
        noAuthTitle = R.string.no_auth_price_drops_title.asTextResource(),
        placeholderRes = Icons.System.bell,
    )
}

@Preview
@Composable
private fun PriceDropsPreview() {
    val viewModel = SavedVehiclesViewModelProvider().providePreview()
    AxleTheme {
        PriceDrops(viewModel = viewModel)
    }
}
