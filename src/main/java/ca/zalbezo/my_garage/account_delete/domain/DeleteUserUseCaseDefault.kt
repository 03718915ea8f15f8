/*
 * Runs the endpoint's delete call inside a cold flow that emits its single Result.
 */
package ca.zalbezo.my_garage.account_delete.domain

import androidx.compose.runtime.internal.StabilityInferred
import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

@StabilityInferred(parameters = 0)
class DeleteUserUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val endpoint: UsersEndpoint
) : DeleteUserUseCase {

    override fun execute(params: Unit): Flow<Result<Unit>> =
        flow {
            // Each collection calls delete again and emits once; flowOn moves this call onto the
            // main dispatcher without changing the collector's context.
            emit(endpoint.delete())
        }.flowOn(dispatcherProvider.main)
}
