/*
 * Holds a logged-in user's token and profile fields as a serializable data class, and derives the
 * account type from the type string; Gson reads privateCatId from either privateCatId or catId.
 */
package ca.zalbezo.common.domain.services.user_account

import ca.zalbezo.common.domain.providers.AccountType

import com.google.gson.annotations.SerializedName

import java.io.Serializable

@Suppress("LongParameterList")
data class UserSession(
    val token: String,
    @SerializedName(
        value = "privateCatId",
        alternate = ["catId"]
    )
    val privateCatId: String?,
    val profileId: String?,
    val b2cId: String?,
    val email: String?,
    val username: String?,
    val lastName: String?,
    val firstName: String?,
    val type: String?
) : Serializable {
    val accountType: AccountType
        get() = when (type) {
            // Any type matching neither hint, including null, falls back to Email.
            AccountDomainHint.Google.value -> AccountType.Google
            AccountDomainHint.Facebook.value -> AccountType.Facebook
            else -> AccountType.Email
        }
}
