/*
 * Fetches the user profile from the users endpoint as a cold flow that emits one Result, and
 * copies the outcome into the account store: the success handler stores a Profile wrapping the
 * response, and the error handler clears the stored profile. The default store argument reads the
 * global userAccountStore, so that global must be assigned before this class is built with
 * defaults.
 */
package ca.zalbezo.common.domain.services.user_account

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.features.profile.ProfileGetResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchProfileUseCase(
    private val userAccount: UserAccountStore =
        ca.zalbezo.common.domain.services.user_account.userAccountStore,
    private val profileEndpoint: UsersEndpoint =
        CatApi.getInstance().provideEndpoint<UsersEndpoint>().value,
    private val dispatcherProvider: DispatcherProvider =
        DispatcherProviderDefault()
) : ObservableUseCase<Unit, Result<ProfileGetResponse>> {

    companion object {
        /**
         * Reads the global store directly, not the injected one, and throws if the global was
         * never assigned.
         */
        fun syncFetch(): Profile? = userAccountStore.profile
    }

    override fun execute(params: Unit): Flow<Result<ProfileGetResponse>> {
        // Each collection of the flow sends the request again.
        return flow { emit(profileEndpoint.get()) }
            .flowOn(dispatcherProvider.main)
            .onEachSuccess { profileResponse ->
                userAccount.storeProfile(Profile(profileResponse))
            }
            .onEachError { throwable ->
                userAccount.clearProfile()
            }
    }

}
