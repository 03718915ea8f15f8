/*
 * Extends AuthenticationRequest so one object carries login parameters and the success and failure
 * callbacks.
 */
package ca.zalbezo.common.domain.services.authentication

interface AuthenticationLoginRequest : AuthenticationRequest {

    fun getParams(): AuthenticationLoginRequestParams
}
