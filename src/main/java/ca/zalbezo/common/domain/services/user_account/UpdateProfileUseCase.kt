/*
 * Sends a profile update request to the users endpoint and exposes the single Result as a flow
 * that runs on the provider's main dispatcher.
 */
package ca.zalbezo.common.domain.services.user_account

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.use_cases.ObservableUseCase
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import ca.zalbezo.network.features.profile.ProfileUpdateResponse
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateProfileUseCase(
    private val profileEndpoint: UsersEndpoint =
        CatApi.getInstance().provideEndpoint<UsersEndpoint>().value,
    private val dispatcherProvider: DispatcherProvider =
        DispatcherProviderDefault()
) : ObservableUseCase<ProfileUpdateRequest, Result<ProfileUpdateResponse>> {

    override fun execute(params: ProfileUpdateRequest): Flow<Result<ProfileUpdateResponse>> {
        // The flow is cold, so each collection sends the update again; unlike the fetch use case,
        // the response is not written into any account store.
        return flow { emit(profileEndpoint.update(params)) }
            .flowOn(dispatcherProvider.main)
    }

}
