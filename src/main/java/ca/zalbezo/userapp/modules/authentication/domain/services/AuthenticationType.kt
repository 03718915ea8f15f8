/*
 * Enumerates the three sign-in methods carried in login request parameters.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services

enum class AuthenticationType {
    Email, Google, Facebook
}
