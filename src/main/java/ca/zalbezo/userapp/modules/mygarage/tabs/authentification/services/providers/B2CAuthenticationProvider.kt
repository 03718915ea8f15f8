/*
 * Initializes a shared B2CAuthenticationService for a use case and passes the outcome to an
 * optional delegate, which receives that service instance on success.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationError
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationRequest
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.b2cAuth.B2CAuthenticationService

class B2CAuthenticationProvider : IB2CAuthenticationProvider {

    companion object {
        /**
         * Lives in the companion, so every provider instance and every provide call initializes
         * and hands out this one service.
         */
        internal val authenticationService = B2CAuthenticationService()
    }

    override fun provide(useCase: B2CAuthenticationService.UseCase, delegate: IB2CAuthenticationProvider.Result?) {
        // Adapts service callbacks to the delegate, so a null delegate drops the outcome.
        val initializationRequest = object : AuthenticationRequest {
            override fun onSuccess() {
                delegate?.onSuccess(authenticationService)
            }

            override fun onFailure(authenticationError: AuthenticationError) {
                delegate?.onFailure(authenticationError)
            }
        }
        authenticationService.initialize(useCase, initializationRequest)
    }
}
