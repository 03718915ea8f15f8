/*
 * Sends profile edits to the user data store as a cold flow that emits one Result. When collected,
 * it takes the signed-in email from the authentication details provider and the other fields from
 * the edit state, builds an update request and emits the store's result.
 */
package ca.zalbezo.mygarage.account.domain.usecases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.mygarage.account.domain.datastores.UserDataStore
import ca.zalbezo.mygarage.account.presentation.states.ProfileEditState
import ca.zalbezo.network.features.profile.ProfileUpdateRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class UpdateUserUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val dataStore: UserDataStore,
    private val authenticationDetailsProvider: AuthenticationDetailsProvider,
) : UpdateUserUseCase {

    override fun execute(params: ProfileEditState): Flow<Result<Unit>> {
        return flow {
            // The email comes from authentication, not from the edit state, so a null here is sent
            // as a null emailId.
            val email: String? = authenticationDetailsProvider.getEmail()
            val firstName: String? = params.firstName
            val lastName: String? = params.lastName
            val postalCode: String? = params.postalCode
            // Edit state values pass through unchanged, nulls included, with no checks here.
            val phoneNumber: String? = params.phoneNumber

            // The leading request fields keep their defaults
            val request = ProfileUpdateRequest(
                firstName = firstName,
                lastName = lastName,
                emailId = email,
                postalCode = postalCode,
                phoneNumber = phoneNumber,
            )

            // Runs on the main dispatcher because of the flowOn that follows.
            val result = dataStore.updateUser(request)
            emit(result)
        }.flowOn(dispatcherProvider.main)
    }
}
