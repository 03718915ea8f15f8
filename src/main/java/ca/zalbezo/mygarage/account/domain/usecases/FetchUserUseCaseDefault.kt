/*
 * Fetches the user profile from the user data store as a cold flow that emits the store's single
 * Result; nothing runs until the flow is collected.
 */
package ca.zalbezo.mygarage.account.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.mygarage.account.domain.datastores.UserDataStore
import ca.zalbezo.network.features.profile.ProfileGetResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class FetchUserUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val userDataStore: UserDataStore,
) : FetchUserUseCase {

    override fun execute(params: Unit): Flow<Result<ProfileGetResponse>> {
        return flow {
            // This call sits upstream of flowOn, so it runs on the provider's main dispatcher
            // rather than in the collector's context.
            val result = userDataStore.fetchUser()
            emit(result)
        }.flowOn(dispatcherProvider.main)
    }
}
