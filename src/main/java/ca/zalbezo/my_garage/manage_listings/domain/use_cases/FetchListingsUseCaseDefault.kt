/*
 * Fetches private listings through the manage-listings endpoint once the auth token has been
 * checked. When collected, the flow runs the token check, then the endpoint call, and emits one
 * Result. An AuthenticationError from the check becomes a failed Result, and the endpoint is then
 * never called. Other exceptions are not caught here.
 */
package ca.zalbezo.my_garage.manage_listings.domain.use_cases

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.network.sell_api.manage_listings.ManageListingsEndpoint
import ca.zalbezo.network.sell_api.manage_listings.entities.PrivateListing

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

internal class FetchListingsUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val sellEndpoint: ManageListingsEndpoint,
    private val authenticationProvider: AuthenticationProvider,
    private val authenticationUseCase: AuthenticationService.UseCase,
) :
    FetchListingsUseCase {

    override fun execute(params: Unit): Flow<Result<List<PrivateListing>>> {
        return flow {
            try {
                authenticationProvider.execute(authenticationUseCase) { authService ->
                    authService.ensureValidToken()
                }
                // Result.map changes only a success, where a null items field becomes an empty
                // list; a failed endpoint Result passes through unchanged.
                emit(sellEndpoint.getListings().map { listings -> listings.items ?: emptyList() })
            } catch (ex: AuthenticationError) {
                emit(Result.failure(ex))
            }
        }.flowOn(dispatcherProvider.main)
    }
}
