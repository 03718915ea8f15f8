/*
 * Declares how a B2C authentication service is obtained for a use case: provide reports back
 * through the Result delegate, which receives either the built service or an authentication error.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.providers

import ca.zalbezo.common.domain.services.authentication.AuthenticationError
import ca.zalbezo.common.domain.services.authentication.AuthenticationService
import ca.zalbezo.userapp.modules.authentication.domain.services.b2cAuth.B2CAuthenticationService

interface IB2CAuthenticationProvider {
    fun provide(useCase: AuthenticationService.UseCase, delegate: Result?)


    interface Result {
        fun onSuccess(service: B2CAuthenticationService)
        fun onFailure(authenticationError: AuthenticationError)
    }
}
