/*
 * Sends a Carfax report request for a lead through the shared email endpoint. The outcome comes
 * back as a cold flow that emits one Result each time it is collected.
 */
package ca.zalbezo.userapp.legacy.ui.phone.carfax

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class RequestCarfaxUseCase : ObservableUseCase<LeadInfoRequest, Result<Unit>> {
    private val dispatcherProvider = DispatcherProviderDefault()
    /**
     * The map lookup runs at construction, and the cast throws there if no email endpoint is
     * registered. The endpoint itself is built only when execute first reads it.
     */
    @Suppress("UNCHECKED_CAST")
    private val emailEndpointLazy = MarketplaceApi.instance.endpoints[EmailEndpoint::class.java] as Lazy<EmailEndpoint>
    private fun getEmailEndpoint(): EmailEndpoint = emailEndpointLazy.value
    override fun execute(params: LeadInfoRequest): Flow<Result<Unit>> = flow {
        val result = getEmailEndpoint().requestCarfaxReport(params)
        emit(result)
    }.flowOn(dispatcherProvider.main)
}
