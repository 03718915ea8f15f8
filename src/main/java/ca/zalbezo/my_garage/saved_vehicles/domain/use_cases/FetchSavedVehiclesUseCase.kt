package ca.zalbezo.my_garage.saved_vehicles.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle

/**
 * Use case to get saved vehicles
 * Params: Boolean, will be true to fetch from remote, false to fetch from local
 */
interface FetchSavedVehiclesUseCase : ObservableUseCase<Boolean, Result<List<SavedVehicle>>>
