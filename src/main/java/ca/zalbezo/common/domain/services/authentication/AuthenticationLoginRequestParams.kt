/*
 * Authentication type and uuid pair, compared and hashed field by field.
 */
package ca.zalbezo.common.domain.services.authentication

data class AuthenticationLoginRequestParams(
    val authenticationType: AuthenticationType,
    val uuid: String
)
