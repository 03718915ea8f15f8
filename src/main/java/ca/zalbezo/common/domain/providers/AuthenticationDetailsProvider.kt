/*
 * Exposes read-only, non-null account strings plus which AccountType the account is.
 */
package ca.zalbezo.common.domain.providers

interface AuthenticationDetailsProvider {
    val email: String
    val accountType: AccountType
    val profileId: String
    val privateCatId: String
}
