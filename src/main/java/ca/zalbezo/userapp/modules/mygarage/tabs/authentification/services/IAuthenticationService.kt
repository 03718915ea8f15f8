/*
 * Entry points for login, password reset, password change and sign-out. Each takes a nullable
 * request whose callbacks receive the outcome.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services

interface IAuthenticationService {
    fun requestLogin(loginRequest: AuthenticationLoginRequest?)
    fun requestPasswordReset(passwordResetRequest: AuthenticationRequest?)
    fun requestPasswordChange(passwordChangeRequest: AuthenticationRequest?)
    fun invalidateSession(invalidateSessionRequest: AuthenticationRequest?)
}
