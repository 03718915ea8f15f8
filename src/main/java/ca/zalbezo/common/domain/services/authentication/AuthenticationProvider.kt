/*
 * Hands out an AuthenticationService for a use case, either through Result callbacks with a
 * nullable delegate or by running a suspending block.
 */
package ca.zalbezo.common.domain.services.authentication


interface AuthenticationProvider {

    interface Result {

        fun onSuccess(service: AuthenticationService)

        fun onFailure(authenticationError: AuthenticationError)
    }

    fun provide(useCase: AuthenticationService.UseCase, delegate: Result?)

    suspend fun execute(useCase: AuthenticationService.UseCase, func: suspend (AuthenticationService) -> Unit)
}
