/*
 * Builds a ViewModelProvider.Factory with one initializer for LeadFormViewModelDefault. The
 * caller's config, analytics and send callback are passed straight through. The submit use case is
 * assembled here from a default dispatcher provider and the EmailEndpoint taken from the shared
 * MarketplaceApi instance.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.view_models

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory

import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.email_forms.new_lead_form.callbacks.SendLeadFormCallback
import ca.zalbezo.email_forms.new_lead_form.domain.providers.LeadFormConfigProvider
import ca.zalbezo.email_forms.new_lead_form.domain.use_cases.SubmitLeadFormUseCaseDefault
import ca.zalbezo.email_forms.new_lead_form.presentation.analytics.AnalyticsEmailLeads
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint

class LeadFormModelProvider {

    fun provideDefault(
        config: LeadFormConfigProvider,
        analyticsEmailLeads: AnalyticsEmailLeads,
        sendLeadFormCallback: SendLeadFormCallback
    ): ViewModelProvider.Factory {

        return viewModelFactory {
            // The use case and dispatcher provider are created inside the initializer, so every
            // view model this factory builds gets its own instances rather than sharing them.
            initializer<LeadFormViewModelDefault> {
                LeadFormViewModelDefault(
                    config = config,
                    analyticsEmailLeads = analyticsEmailLeads,
                    sendLeadFormCallback = sendLeadFormCallback,
                    leadFormUseCase = SubmitLeadFormUseCaseDefault(
                        dispatcherProvider = DispatcherProviderDefault(),
                        emailEndpoint = MarketplaceApi.instance.provideEndpoint<EmailEndpoint>().value
                    )
                )
            }
        }
    }
}
