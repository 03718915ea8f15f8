/*
 * Fetches a dealer's detail as a cold Flow. Each collection calls the dealer endpoint with the
 * given composite id and emits its Result once. The endpoint is taken from the marketplace API's
 * endpoint map and resolved lazily on first use.
 */
package ca.zalbezo.userapp.legacy.dealerpage.fragment

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.marketplace_api.dealer.DealerDetail
import ca.zalbezo.network.marketplace_api.dealer.DealerEndpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class GetDealerDetailUseCase : ObservableUseCase<CompositeId, Result<DealerDetail>> {
    private val dispatcherProvider: DispatcherProviderDefault = DispatcherProviderDefault()

    @Suppress("UNCHECKED_CAST")
    private val endPoint: Lazy<DealerEndpoint> =
        MarketplaceApi.instance.endpoints[DealerEndpoint::class.java] as Lazy<DealerEndpoint>
    private val endpoint: DealerEndpoint by endPoint

    /**
     * Nothing runs until the flow is collected, and the endpoint call then runs on the provider's
     * main dispatcher, set through flowOn.
     */
    override fun execute(dealerId: CompositeId): Flow<Result<DealerDetail>> {
        return flow {
            val result = endpoint.getDetail(dealerId)
            emit(result)
        }.flowOn(dispatcherProvider.main)
    }

}
