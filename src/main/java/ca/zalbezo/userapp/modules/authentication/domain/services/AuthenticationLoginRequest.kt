package ca.zalbezo.userapp.modules.authentication.domain.services

/**
 * Request to log the user in
 */
interface AuthenticationLoginRequest: AuthenticationRequest {
    /**
     * Carries the sign-in method and uuid this login should use.
     */
    val params: AuthenticationLoginRequestParams
}
