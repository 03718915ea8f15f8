/*
 * Marks a vehicle as saved. execute passes params with savedEnabled set to true to updateListing
 * and emits that call's Result once.
 */
package ca.zalbezo.vehicledetails.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddSaveVehicleUseCase(private val endpoint: MobileProfileV2Endpoint) : ObservableUseCase<SavedVehicle, Result<Unit>> {

    private val dispatcherProvider: DispatcherProviderDefault = DispatcherProviderDefault()

    /**
     * Because of flowOn, the endpoint call runs on the provider's main dispatcher rather than in
     * the collector's context.
     */
    override fun execute(params: SavedVehicle): Flow<Result<Unit>> = flow {
        val vehicle = params.copy(savedEnabled = true)
        emit(endpoint.updateListing(vehicle))
    }.flowOn(dispatcherProvider.main)

}
