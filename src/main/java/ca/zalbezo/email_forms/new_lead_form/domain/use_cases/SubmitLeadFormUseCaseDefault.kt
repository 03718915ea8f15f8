/*
 * Submits a lead by sending the request through EmailEndpoint and wrapping the endpoint's Result
 * in a Flow.
 */
package ca.zalbezo.email_forms.new_lead_form.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class SubmitLeadFormUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val emailEndpoint: EmailEndpoint,
) : SubmitLeadFormUseCase {

    /**
     * The flow is cold, so each collection calls sendEmailLeads again and emits that one Result.
     * flowOn runs the call on the main dispatcher instead of the collector's context. Anything the
     * call throws is not caught here and reaches the collector.
     */
    override fun execute(params: LeadInfoRequest): Flow<Result<Unit>> =
        flow { emit(emailEndpoint.sendEmailLeads(params)) }
            .flowOn(dispatcherProvider.main)
}
