/*
 * Lists the sign-in domain strings that UserSession.getAccountType matches against.
 */
package ca.zalbezo.common.domain.services.useraccount

enum class AccountDomainHint(val value: String) {
    Google(value = "google.com"),
    Facebook("facebook.com");
}
