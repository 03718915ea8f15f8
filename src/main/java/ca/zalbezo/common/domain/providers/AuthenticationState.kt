/*
 * Only two states, so a when over them needs no else.
 */
package ca.zalbezo.common.domain.providers

enum class AuthenticationState {
    Authenticated,
    Anonymous
}
