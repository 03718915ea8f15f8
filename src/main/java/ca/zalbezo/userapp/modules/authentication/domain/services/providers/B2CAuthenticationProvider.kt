/*
 * Gives callers the shared B2C authentication service once it has been initialized for a use case.
 * provide works through callbacks: it initializes the companion's service and reports to an
 * optional delegate. execute wraps provide in a suspending call, so coroutine code either gets the
 * initialized service or an exception, and then runs its block.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.providers

import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationProvider
import ca.zalbezo.common.domain.services.authentication.AuthenticationRequest
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth.B2CAuthenticationService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

class B2CAuthenticationProvider : AuthenticationProvider {

    companion object {
        /**
         * One service instance is shared by every provider, so initializing for one use case
         * affects all callers.
         */
        internal val authenticationService = B2CAuthenticationService()
    }

    /**
     * Initializes the shared service for the use case and hands that same instance to the delegate
     * on success.
     */
    override fun provide(useCase: AuthenticationService.UseCase, delegate: AuthenticationProvider.Result?) {
        // Turns the service's request callbacks into the provider's Result callbacks.
        val initializationRequest = object : AuthenticationRequest {
            override fun onSuccess() {
                // A null delegate silently drops both success and failure results.
                delegate?.onSuccess(authenticationService)
            }

            override fun onFailure(authenticationError: AuthenticationError) {
                delegate?.onFailure(authenticationError)
            }
        }
        authenticationService.initialize(useCase, initializationRequest)
    }

    /** Runs func on the service once it is initialized; an initialization error is thrown. */
    override suspend fun execute(useCase: AuthenticationService.UseCase, func: suspend (AuthenticationService) -> Unit) {
        // Suspends until initialize reports back. If the calling coroutine is cancelled meanwhile,
        // the wait ends with a CancellationException, but initialization goes on because no
        // cancellation handler is set.
        val service = suspendCancellableCoroutine { continuation ->
            provide(useCase, object : AuthenticationProvider.Result {
                override fun onSuccess(service: AuthenticationService) = continuation.resume(service)
                // The error is thrown out of execute, so func does not run.
                override fun onFailure(authenticationError: AuthenticationError) =
                    continuation.resumeWithException(authenticationError)
            })
        }
        // func runs in the caller's coroutine after the suspension ends, not inside the service
        // callback.
        func(service)
    }
}
