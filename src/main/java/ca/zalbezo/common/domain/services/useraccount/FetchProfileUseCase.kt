/*
 * Loads the user profile from the users endpoint as a cold flow and keeps the local profile store
 * in line with the result. A success is wrapped in a Profile and stored, and an error clears the
 * stored profile. Nothing runs until the flow is collected.
 */
package ca.zalbezo.common.domain.services.useraccount

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.usecases.ObservableUseCase
import ca.zalbezo.common.domain.utils.onEachError
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.features.profile.ProfileGetResponse

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The defaults read the global userAccountStore when the use case is built, so that store must be
 * assigned first.
 */
class FetchProfileUseCase(
    private val userAccount: UserAccountStore = userAccountStore,
    private val profileEndpoint: UsersEndpoint =
        (CatApi.getInstance().endpoints[UsersEndpoint::class.java] as Lazy<UsersEndpoint>).value,
    private val dispatcherProvider: DispatcherProvider = DispatcherProviderDefault(),
) : ObservableUseCase<Unit, Result<ProfileGetResponse>> {
    companion object {
        fun syncFetch() = userAccountStore.getProfile()
    }

    override fun execute(params: Unit): Flow<Result<ProfileGetResponse>> {
        return flow {
            // flowOn moves only this upstream call onto the provider's main dispatcher. The store
            // hooks below run in the collector's context.
            emit(profileEndpoint.get())
        }.flowOn(dispatcherProvider.main)
            .onEachSuccess {
                userAccount.storeProfile(Profile(it))
            }
            .onEachError {
                userAccount.clearProfile()
            }
    }
}
