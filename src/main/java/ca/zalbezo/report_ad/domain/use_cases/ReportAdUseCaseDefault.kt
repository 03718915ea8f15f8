/*
 * Wraps the email endpoint's report-ad call in a cold flow that emits one Result, with the call
 * run on the main dispatcher.
 */
package ca.zalbezo.report_ad.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint
import ca.zalbezo.network.marketplace_api.email.ReportAdRequest

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class ReportAdUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val emailEndpoint: EmailEndpoint
) : ReportAdUseCase{
    override fun execute(
        params: ReportAdRequest
    ): Flow<Result<Unit>> {
        return flow {
            // Each collection calls reportAd again and emits its Result unchanged.
            emit(emailEndpoint.reportAd(params))
        }.flowOn(dispatcherProvider.main)
    }

}
