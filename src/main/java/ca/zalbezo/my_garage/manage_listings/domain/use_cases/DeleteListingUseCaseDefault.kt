/*
 * Deletes a listing through the manage-listings endpoint after checking that the auth token is
 * valid. The flow is cold, so nothing runs until it is collected. When collected, it runs the
 * token check, calls the endpoint with the GUID and emits that call's Result once. An
 * AuthenticationError from the token check skips the endpoint call and is emitted as a failed
 * Result instead.
 */
package ca.zalbezo.my_garage.manage_listings.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.network.sell_api.manage_listings.ManageListingsEndpoint

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class DeleteListingUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val sellEndpoint: ManageListingsEndpoint,
    private val authenticationProvider: AuthenticationProvider,
    private val authenticationUseCase: AuthenticationService.UseCase,

) : DeleteListingUseCase {

    override fun execute(listingGuid: String): Flow<Result<Unit>> {
        return flow {
            try {
                authenticationProvider.execute(authenticationUseCase) { authService ->
                    authService.ensureValidToken()
                }
                emit(sellEndpoint.deleteListing(listingGuid))
            } catch (ex: AuthenticationError) {
                emit(Result.failure(ex))
            }
        }.flowOn(dispatcherProvider.main)
    }
}
