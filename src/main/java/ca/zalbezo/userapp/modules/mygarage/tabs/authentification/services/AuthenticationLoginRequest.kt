/*
 * A request callback pair that also carries the parameters needed to start a login.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services

interface AuthenticationLoginRequest : AuthenticationRequest {
    val params: AuthenticationLoginRequestParams
}
