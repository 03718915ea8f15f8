/*
 * Same names as AccountType but ordered differently, so ordinals differ: Email is 0 here, 2 there.
 */
package ca.zalbezo.common.domain.services.authentication

enum class AuthenticationType {
    Email,
    Google,
    Facebook
}
