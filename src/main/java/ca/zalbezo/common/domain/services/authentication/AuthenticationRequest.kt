/*
 * Callback pair every non-login request uses to report success or an AuthenticationError.
 */
package ca.zalbezo.common.domain.services.authentication

interface AuthenticationRequest {
    fun onSuccess()
    fun onFailure(authenticationError: AuthenticationError)
}
