/*
 * Contract for the lead form view model: it consumes LeadFormUiEvent, exposes LeadFormUiState
 * through UiEventStateViewModel, and also exposes its LeadFormConfigProvider.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.view_models

import ca.zalbezo.common.presentation.view_models.UiEventStateViewModel
import ca.zalbezo.email_forms.new_lead_form.domain.providers.LeadFormConfigProvider
import ca.zalbezo.email_forms.new_lead_form.presentation.state.LeadFormUiState

interface LeadFormViewModel: UiEventStateViewModel<LeadFormUiEvent, LeadFormUiState> {
    val config: LeadFormConfigProvider
}
