/*
 * Contract for obtaining an initialized B2CAuthenticationService through a callback: provide
 * starts setup for a use case, and Result gets the service or an AuthenticationError.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.AuthenticationError
import ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.b2cAuth.B2CAuthenticationService

interface IB2CAuthenticationProvider {
    interface Result {
        fun onSuccess(service: B2CAuthenticationService)
        fun onFailure(authenticationError: AuthenticationError)
    }

    fun provide(useCase: B2CAuthenticationService.UseCase, delegate: Result?)
}
