package ca.zalbezo.userapp.modules.authentication.domain.services

/**
 * Error from a [IAuthenticationService]
 */
data class AuthenticationError(
    val message: String,
    val exception: java.lang.Exception?
)
