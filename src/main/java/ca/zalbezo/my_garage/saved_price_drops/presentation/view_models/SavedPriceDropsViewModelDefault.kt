/*
 * Gives the price-drops screen its own ViewModel type while reusing SavedVehiclesViewModelDefault
 * as it is. Every constructor argument is passed straight to the parent, so all fetch, remove,
 * undo, analytics and mapping behaviour comes from there.
 */
package ca.zalbezo.my_garage.saved_price_drops.presentation.view_models

import ca.zalbezo.common.domain.providers.AuthenticationStateProvider
import ca.zalbezo.my_garage.saved_vehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.FetchSavedVehiclesUseCase
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.RemoveSavedVehicleUseCase
import ca.zalbezo.my_garage.saved_vehicles.domain.use_cases.UndoRemoveSavedVehicleUseCase
import ca.zalbezo.my_garage.saved_vehicles.presentation.utility.SavedVehicleModelMapper
import ca.zalbezo.my_garage.saved_vehicles.presentation.view_models.SavedVehiclesViewModelDefault

/**
 * The use cases are typed as the saved-vehicles ones. Which backend they reach depends only on the
 * stores they were built with, as wired in SavedPriceDropsViewModelProvider.
 */
class SavedPriceDropsViewModelDefault(
    analyticsSavedVehicles: AnalyticsSavedVehicles,
    authenticationStateProvider: AuthenticationStateProvider,
    savedVehicleModelMapper: SavedVehicleModelMapper,
    fetchPriceDropsUseCase: FetchSavedVehiclesUseCase,
    removePriceDropsUseCase: RemoveSavedVehicleUseCase,
    undoRemovePriceDropsUseCase: UndoRemoveSavedVehicleUseCase
) : SavedVehiclesViewModelDefault(
    analyticsSavedVehicles,
    authenticationStateProvider,
    savedVehicleModelMapper,
    fetchPriceDropsUseCase,
    removePriceDropsUseCase,
    undoRemovePriceDropsUseCase
)
