/*
 * Unsaves a vehicle by passing params with savedEnabled set to false to removeListing and emitting
 * its Result once. Saving uses updateListing instead.
 */
package ca.zalbezo.vehicledetails.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RemoveSavedVehicleUseCase(private val endpoint: MobileProfileV2Endpoint) :
    ObservableUseCase<SavedVehicle, Result<Unit>> {

    private val dispatcherProvider: DispatcherProviderDefault = DispatcherProviderDefault()

    override fun execute(params: SavedVehicle): Flow<Result<Unit>> = flow {
        // savedEnabled is cleared on the vehicle that is sent, so the request carries the unsaved
        // state as well as going to the remove call.
        val vehicle = params.copy(savedEnabled = false)
        emit(endpoint.removeListing(vehicle))
    }.flowOn(dispatcherProvider.main)
}
