/*
 * Builds the production factory for the delete-account view model. The dispatcher provider, users
 * endpoint and use case are created inside the initializer, so each created view model gets its
 * own instances, while analyticsAccount is captured from provideDefault.
 */
package ca.zalbezo.mygarage.accountdelete.presentation

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.mygarage.account.domain.analytics.AnalyticsAccount
import ca.zalbezo.mygarage.accountdelete.domain.DeleteUserUseCaseDefault
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint

internal class AccountDeleteViewModelProvider {

    /**
     * @return view model factory with view model for use in production
     */
    fun provideDefault(
        analyticsAccount: AnalyticsAccount
    ): ViewModelProvider.Factory = viewModelFactory {

        // Runs when the factory is asked to create this class.
        addInitializer(AccountDeleteViewModelDefault::class) {
            val dispatcherProvider = DispatcherProviderDefault()
            // The local is delegated to what provideEndpoint returns, and it is read when handed
            // to the use case below.
            val usersEndpoint by CatApi.instance.provideEndpoint<UsersEndpoint>()
            val deleteUserUseCase = DeleteUserUseCaseDefault(
                dispatcherProvider = dispatcherProvider,
                endpoint = usersEndpoint
            )

            AccountDeleteViewModelDefault(
                analyticsAccount = analyticsAccount,
                deleteUserUseCase = deleteUserUseCase
            )
        }
    }
}
