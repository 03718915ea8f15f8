package ca.zalbezo.userapp.modules.authentication.domain.services

/**
 * Delegate expected by an [IAuthenticationService] in order to handle its callbacks
 */
interface AuthenticationRequest {
    /**
     * Callback to notify the request ended in an error
     */
    fun onFailure(authenticationError: AuthenticationError)

    /**
     * Callback to notify the request ended successfully
     */
    fun onSuccess()
}
