/*
 * Exposes the current authentication state to code that reads it.
 */
package ca.zalbezo.common.domain.providers

interface AuthenticationProvider {
    val state: AuthenticationState
}
