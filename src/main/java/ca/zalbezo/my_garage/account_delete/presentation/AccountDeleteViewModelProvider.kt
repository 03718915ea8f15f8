/*
 * Builds the ViewModel factory for the delete-account screen. It passes the given analytics to a
 * ViewModel whose use case gets new dispatchers and the users endpoint from the shared CatApi
 * instance.
 */
package ca.zalbezo.my_garage.account_delete.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.my_garage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.my_garage.account_delete.domain.DeleteUserUseCaseDefault
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import kotlin.Lazy

class AccountDeleteViewModelProvider {

    fun provideDefault(analyticsAccount: AnalyticsAccount): ViewModelProvider.Factory = viewModelFactory {
        // The initializer runs only when the ViewModel store has no instance yet, so the
        // dependencies are built once per ViewModel.
        initializer {
            val dispatchers = DispatcherProviderDefault()
            // The endpoints map is cast to a Lazy; a wrong entry type throws ClassCastException
            // here. The by delegate resolves the value when it is passed to the use case.
            @Suppress("UNCHECKED_CAST")
            val endpoint by CatApi.getInstance().endpoints[UsersEndpoint::class.java] as Lazy<UsersEndpoint>
            val useCase = DeleteUserUseCaseDefault(dispatchers, endpoint)
            AccountDeleteViewModelDefault(analyticsAccount, useCase)
        }
    }
}
