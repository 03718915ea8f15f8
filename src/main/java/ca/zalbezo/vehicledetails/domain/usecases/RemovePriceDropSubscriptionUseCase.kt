/*
 * Turns price-drop notifications off through the same updatePriceDrop call that turns them on.
 * Only the pdnEnabled value sent differs, here false.
 */
package ca.zalbezo.vehicledetails.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RemovePriceDropSubscriptionUseCase(private val endpoint: MobileProfileV2Endpoint) :
    ObservableUseCase<SavedVehicle, Result<Unit>> {

    private val dispatcherProvider: DispatcherProviderDefault = DispatcherProviderDefault()

    /**
     * A failure reaches the collector as the emitted Result from the endpoint, not as a flow
     * exception, unless the endpoint itself throws.
     */
    override fun execute(params: SavedVehicle): Flow<Result<Unit>> = flow {
        val vehicle = params.copy(pdnEnabled = false)
        emit(endpoint.updatePriceDrop(vehicle))
    }.flowOn(dispatcherProvider.main)
}
