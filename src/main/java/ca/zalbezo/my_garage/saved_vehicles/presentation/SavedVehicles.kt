/*
 * Renders the saved-vehicles tab by handing the view model to SavedVehiclesBase, together with
 * this screen's string resources for the header, the noResults title and body, and the noAuth
 * title, plus a heart icon as placeholderRes.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation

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
fun SavedVehicles(viewModel: SavedVehiclesViewModel) {
    SavedVehiclesBase(
        viewModel = viewModel,
        availableHeader = R.string.tab_my_garage_saved_vehicles.asTextResource(),
        noResultsTitle = R.string.no_results_saved_vehicles_title.asTextResource(),
        noResultsBody = R.string.no_results_saved_vehicles_body.asTextResource(),
        noAuthTitle = R.string.no_auth_saved_vehicles_title.asTextResource(),
        placeholderRes = Icons.System.heartOn
    )
}

@Preview
@Composable
private fun SavedVehiclesPreview() {
    // The preview builds its view model through SavedVehiclesViewModelProvider.providePreview and
    // draws the screen inside AxleTheme, so it shows with the app's theme.
    val viewModel = SavedVehiclesViewModelProvider().providePreview()

    AxleTheme {
        SavedVehicles(viewModel = viewModel)
    }
}
