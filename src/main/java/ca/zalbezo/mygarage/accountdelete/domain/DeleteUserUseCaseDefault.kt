/*
 * Implements the delete-user use case as a cold flow that emits the endpoint's delete result once
 * per collection.
 */
package ca.zalbezo.mygarage.accountdelete.domain

import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Delete user use case
 */
internal class DeleteUserUseCaseDefault(
    private val dispatcherProvider: DispatcherProvider,
    private val endpoint: UsersEndpoint,
) : DeleteUserUseCase {

    /**
     * Nothing runs until the flow is collected, and flowOn moves the endpoint call onto
     * dispatcherProvider.main.
     */
    override fun execute(params: Unit): Flow<Result<Unit>> = flow {
        emit(endpoint.delete())
    }.flowOn(dispatcherProvider.main)
}
