/*
 * Turns price-drop notifications on. execute sends params with pdnEnabled set to true to
 * updatePriceDrop and wraps the endpoint's Result in a flow that emits exactly once.
 */
package ca.zalbezo.vehicledetails.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class AddPriceDropSubscriptionUseCase(private val endpoint: MobileProfileV2Endpoint) :
    ObservableUseCase<SavedVehicle, Result<Unit>> {

    private val dispatcherProvider: DispatcherProviderDefault = DispatcherProviderDefault()

    /**
     * The flow is cold, so the endpoint is called only when the flow is collected, and again on
     * each collection.
     */
    override fun execute(params: SavedVehicle): Flow<Result<Unit>> = flow {
        val vehicle = params.copy(pdnEnabled = true)
        emit(endpoint.updatePriceDrop(vehicle))
    }.flowOn(dispatcherProvider.main)
}
