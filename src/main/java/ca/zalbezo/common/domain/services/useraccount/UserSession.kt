/*
 * Holds a signed-in user's token and identity fields, and is serializable so it can be stored or
 * passed whole.
 */
package ca.zalbezo.common.domain.services.useraccount

import ca.zalbezo.common.domain.providers.AccountType

import java.io.Serializable

data class UserSession(
    val token: String,
    val catId: String?,
    val profileId: String?,
    val b2cId: String?,
    val email: String?,
    val username: String?,
    val lastName: String?,
    val firstName: String?,
    val type: String?
) : Serializable {
    /**
     * "google.com" gives Google, while a null type or any other unmatched value falls back to
     * Email.
     */
    fun getAccountType() = when (type) {
        AccountDomainHint.Google.value -> AccountType.Google
        AccountDomainHint.Facebook.value -> AccountType.Facebook
        else -> AccountType.Email
    }
}
