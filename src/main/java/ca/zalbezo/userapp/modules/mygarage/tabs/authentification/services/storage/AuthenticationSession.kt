package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.storage

import ca.zalbezo.common.domain.providers.AccountType
import ca.zalbezo.userapp.model.sso.SSOUser
import java.io.Serializable

/**
 * A data class representing an authentication session
 */
data class AuthenticationSession(
    val token: String,
    val catId: String?,
    val profileId: String?,
    val b2cId: String?,
    val email: String?,
    val username: String?,
    val lastName: String?,
    val firstName: String?,
    val type: String?,
) : Serializable {

    /**
     * Gets the Account Type
     */
    fun getAccountType() : AccountType = when(type) {
        "google.com" -> AccountType.Google
        "facebook.com" -> AccountType.Facebook
        else -> AccountType.Email
    }

    /**
     * Gets the Account Type as a [SSOUser.SSOAccountType]
     */
    fun getAccountTypeAsSSOType(): SSOUser.SSOAccountType = when(type) {
        "google.com" -> SSOUser.SSOAccountType.GOOGLE
        "facebook.com" -> SSOUser.SSOAccountType.FACEBOOK
        else -> SSOUser.SSOAccountType.ORGANIC
    }
}
