/*
 * Holds the editable account profile fields as one value, with equality and hashing that treat
 * blank and null strings alike. Two companion factories build it, one from a legacy SSO user and
 * one from a profile network response paired with a user session. Each factory returns null when a
 * required input is null. Because hashCode uses the same normalised values as equals, equal models
 * also hash alike in sets and maps.
 */
package ca.zalbezo.userapp.legacy.ui.phone

import ca.zalbezo.extensions.text.nullIfBlank
import ca.zalbezo.network.features.profile.ProfileGetResponse
import ca.zalbezo.userapp.model.sso.SSOUser
import ca.zalbezo.common.domain.providers.AccountType
import ca.zalbezo.common.domain.services.user_account.UserSession

data class ProfileModel(
    val email: String?,
    val accountType: String?,
    val displayName: String?,
    val firstName: String?,
    val lastName: String?,
    val postalCode: String?,
    val phone: String?,
    val isPromotionAlertsChecked: Boolean = false,
    val isThirdPartyUpdatesChecked: Boolean = false
) {

    /**
     * Compares every string field after normalising it with nullIfBlank, so an empty phone and a
     * null phone count as equal; the two flags compare directly.
     */
    override fun equals(other: Any?): Boolean {
        if (other is ProfileModel) {
            return other.email.nullIfBlank() == email.nullIfBlank() &&
                    other.accountType.nullIfBlank() == accountType.nullIfBlank() &&
                    other.displayName.nullIfBlank() == displayName.nullIfBlank() &&
                    other.firstName.nullIfBlank() == firstName.nullIfBlank() &&
                    other.lastName.nullIfBlank() == lastName.nullIfBlank() &&
                    other.postalCode.nullIfBlank() == postalCode.nullIfBlank() &&
                    other.phone.nullIfBlank() == phone.nullIfBlank() &&
                    other.isPromotionAlertsChecked == isPromotionAlertsChecked &&
                    other.isThirdPartyUpdatesChecked == isThirdPartyUpdatesChecked
        }
        // Reached only when other is not a ProfileModel, including null, so the identity check
        // from Any always yields false here.
        return super.equals(other)
    }

    /**
     * Hashes the same normalised values that equals compares, so blank and null strings hash alike.
     */
    override fun hashCode(): Int {
        return listOf(
            email.nullIfBlank(),
            accountType.nullIfBlank(),
            displayName.nullIfBlank(),
            firstName.nullIfBlank(),
            lastName.nullIfBlank(),
            postalCode.nullIfBlank(),
            phone.nullIfBlank(),
            isPromotionAlertsChecked,
            isThirdPartyUpdatesChecked
        ).hashCode()
    }

    companion object {

        /**
         * Returns null for a null user; when accountProfile is missing, every profile field stays
         * null and both flags fall back to false.
         */
        fun fromLegacy(user: SSOUser?): ProfileModel? {
            val profile = user ?: return null
            val email = profile.email
            val accountType = profile.accountType?.name
            val displayName = profile.accountProfile?.displayName
            val firstName = profile.accountProfile?.firstName
            val lastName = profile.accountProfile?.lastName
            val postalCode = profile.accountProfile?.postalCode
            val phone = profile.accountProfile?.phone
            val isPromotionAlertsChecked = profile.accountProfile?.isPromotionAlertsOn ?: false
            val isThirdPartyUpdatesChecked = profile.accountProfile?.isThirdPartyUpdatesOn ?: false
            return ProfileModel(
                email,
                accountType,
                displayName,
                firstName,
                lastName,
                postalCode,
                phone,
                isPromotionAlertsChecked,
                isThirdPartyUpdatesChecked
            )
        }

        /**
         * Takes field values from the network response and the account type from the session;
         * returns null if either argument is null.
         */
        fun fromProfile(
            authSession: UserSession?,
            user: ProfileGetResponse?
        ): ProfileModel? {
            val profile = user ?: return null
            val authSession = authSession ?: return null
            val email = profile.email
            // Translates the session's AccountType into a legacy SSOAccountType name, so an Email
            // sign-in is stored as ORGANIC; because this when is an expression with no else,
            // adding an AccountType constant stops this from compiling until it is mapped.
            val accountType = when (authSession.accountType) {
                AccountType.Google -> SSOUser.SSOAccountType.GOOGLE
                AccountType.Facebook -> SSOUser.SSOAccountType.FACEBOOK
                AccountType.Email -> SSOUser.SSOAccountType.ORGANIC
            }.name
            val displayName = profile.displayName
            val firstName = profile.firstName
            val lastName = profile.lastName
            val postalCode = profile.postalCode
            // Picks the first non-null number in the order work, cell, home; for example, a null
            // work number and a set cell number give the cell number, and all three null give
            // null.
            val phone = profile.workPhoneNumber ?: profile.cellPhoneNumber ?: profile.homePhoneNumber
            // These flags are not read from the response, so they are always false on this path,
            // unlike fromLegacy, which copies them from accountProfile.
            val isPromotionAlertsChecked = false
            val isThirdPartyUpdatesChecked = false
            return ProfileModel(
                email,
                accountType,
                displayName,
                firstName,
                lastName,
                postalCode,
                phone,
                isPromotionAlertsChecked,
                isThirdPartyUpdatesChecked
            )
        }
    }
}
