/*
 * Enum pairing each account provider hint with its domain string.
 */
package ca.zalbezo.common.domain.services.user_account

enum class AccountDomainHint(val value: String) {
    Google("google.com"),
    Facebook("facebook.com")
}
