/*
 * Types lead submission as an ObservableUseCase that takes a LeadInfoRequest and yields
 * Result<Unit>.
 */
package ca.zalbezo.email_forms.new_lead_form.domain.use_cases

import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.marketplace_api.email.LeadInfoRequest

interface SubmitLeadFormUseCase : ObservableUseCase<LeadInfoRequest, Result<Unit>>
