/*
 * Builds a ViewModelProvider.Factory that assembles the lead form view model when asked. The
 * initializer creates a new DispatcherProviderDefault and gets an EmailEndpoint from the
 * MarketplaceApi singleton. It wraps both in SubmitLeadFormUseCaseDefault, then hands that use
 * case, with the caller's config, analytics and callback, to LeadFormViewModelDefault.
 */
package ca.zalbezo.emailforms.newleadform.presentation.viewmodels

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.emailforms.newleadform.callbacks.SendLeadFormCallback
import ca.zalbezo.emailforms.newleadform.domain.providers.LeadFormConfigProvider
import ca.zalbezo.emailforms.newleadform.domain.usecases.SubmitLeadFormUseCaseDefault
import ca.zalbezo.emailforms.newleadform.presentation.analytics.AnalyticsEmailLeads
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.email.EmailEndpoint

public class LeadFormModelProvider {

    public fun provideDefault(
        config: LeadFormConfigProvider,
        analyticsEmailLeads: AnalyticsEmailLeads,
        sendLeadFormCallback: SendLeadFormCallback,
    ): ViewModelProvider.Factory {
        return viewModelFactory {
            // This block runs each time the factory has to create an instance, not when
            // provideDefault is called, so the three arguments are captured and shared by every
            // view model this factory makes.
            initializer {
                val dispatcherProvider = DispatcherProviderDefault()
                // The endpoint is resolved lazily from the marketplace API's endpoint registry
                val emailEndpoint: EmailEndpoint by MarketplaceApi.getInstance().provideEndpoint<EmailEndpoint>()
                val sendLeadForm = SubmitLeadFormUseCaseDefault(
                    dispatcherProvider = dispatcherProvider,
                    emailEndpoint = emailEndpoint,
                )
                LeadFormViewModelDefault(
                    config = config,
                    analyticsEmailLeads = analyticsEmailLeads,
                    sendLeadFormCallback = sendLeadFormCallback,
                    leadFormUseCase = sendLeadForm,
                )
            }
        }
    }
}
