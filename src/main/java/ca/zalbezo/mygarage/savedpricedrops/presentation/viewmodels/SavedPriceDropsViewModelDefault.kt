/*
 * Gives price drops their own view model type with no added behaviour. Every dependency goes
 * straight to SavedVehiclesViewModelDefault, so price drops differ from saved vehicles only in the
 * use cases and data stores wired in.
 */
package ca.zalbezo.mygarage.savedpricedrops.presentation.viewmodels

import ca.zalbezo.common.domain.providers.AuthenticationProvider
import ca.zalbezo.mygarage.savedvehicles.domain.analytics.AnalyticsSavedVehicles
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.FetchSavedVehiclesUseCase
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.RemoveSavedVehicleUseCase
import ca.zalbezo.mygarage.savedvehicles.domain.usecases.UndoRemoveSavedVehicleUseCase
import ca.zalbezo.mygarage.savedvehicles.presentation.utility.SavedVehicleModelMapper
import ca.zalbezo.mygarage.savedvehicles.presentation.viewmodels.SavedVehiclesViewModelDefault

/**
 * The use-case parameters have price-drop names but keep the saved-vehicles types. The superclass
 * arguments are passed by position, so their order must match its constructor.
 */
class SavedPriceDropsViewModelDefault(
    analyticsSavedVehicles: AnalyticsSavedVehicles,
    authenticationProvider: AuthenticationProvider,
    savedVehicleModelMapper: SavedVehicleModelMapper,
    fetchPriceDropsUseCase: FetchSavedVehiclesUseCase,
    removePriceDropsUseCase: RemoveSavedVehicleUseCase,
    undoRemovePriceDropsUseCase: UndoRemoveSavedVehicleUseCase,
) : SavedVehiclesViewModelDefault(
    analyticsSavedVehicles,
    authenticationProvider,
    savedVehicleModelMapper,
    fetchPriceDropsUseCase,
    removePriceDropsUseCase,
    undoRemovePriceDropsUseCase,
)
