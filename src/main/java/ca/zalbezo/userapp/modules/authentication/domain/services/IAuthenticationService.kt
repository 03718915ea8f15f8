package ca.zalbezo.userapp.modules.authentication.domain.services

/**
 * Service to send authentication requests
 */
interface IAuthenticationService {
    /**
     * Logs the user in using the params of [loginRequest]
     */
    fun requestLogin(loginRequest: AuthenticationLoginRequest?)

    /**
     * Requests to invalidate the current session
     */
    fun invalidateSession(invalidateSessionRequest: AuthenticationRequest?)

    /**
     * Requests a password change
     */
    fun requestPasswordChange(passwordChangeRequest: AuthenticationRequest?)

    /**
     * Requests a password reset
     */
    fun requestPasswordReset(passwordResetRequest: AuthenticationRequest?)
}
