/*
 * Exposes one read-only AuthenticationState, always one of the two values.
 */
package ca.zalbezo.common.domain.providers

interface AuthenticationStateProvider {
    val state: AuthenticationState
}
