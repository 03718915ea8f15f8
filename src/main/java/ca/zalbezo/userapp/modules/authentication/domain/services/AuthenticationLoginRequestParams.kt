package ca.zalbezo.userapp.modules.authentication.domain.services

/**
 * Additional parameters for [AuthenticationLoginRequest]
 */
data class AuthenticationLoginRequestParams(
    val authenticationType: AuthenticationType,
    val uuid: String
)
