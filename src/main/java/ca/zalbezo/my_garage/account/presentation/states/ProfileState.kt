/*
 * Builds the read-only profile display from a profile response plus authentication details.
 * fromUserModel normalizes the postal code and picks and cleans a contact phone. It falls back to
 * the "-" placeholder for a missing email and precomputes the card title from the names.
 */
package ca.zalbezo.my_garage.account.presentation.states

import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.network.features.profile.ProfileGetResponse

data class ProfileState(
    val firstName: String?,
    val lastName: String?,
    val postalCode: String?,
    val phoneNumber: String?,
    val email: String,
    val accountType: String,
    val cardTitle: String,
) {
    /**
     * True only when the account type name equals "Email" exactly, matching case.
     */
    fun isEmail(): Boolean = accountType == "Email"

    /**
     * Recomputes the title from the current name fields, whereas the cardTitle property keeps the
     * value set at construction; the two can differ after a copy that changes the names.
     */
    fun cardTitle(): String = combineNames(firstName, lastName)

    companion object {
        const val noValue = "-"
        const val passwordFiller = "********"

        // With both names, the last name is cut to its initial, e.g. "Jane" and "Doe" give "Jane
        // D". An empty last name is treated as absent.
        private fun combineNames(firstName: String?, lastName: String?): String {
            return if (firstName != null && !lastName.isNullOrEmpty()) {
                "$firstName ${lastName.first()}"
            } else {
                // With a single name it is used whole, so a null first name and "Doe" give "Doe".
                // With both names null the result is "-".
                firstName ?: lastName ?: noValue
            }
        }

        // Takes the first non-null number in the order cell, work, home. If that number is blank,
        // the result is null without trying the next one.
        private fun getContactPhoneNumber(userModel: ProfileGetResponse): String? = userModel.run {
            (cellPhoneNumber ?: workPhoneNumber ?: homePhoneNumber)?.takeIf { it.isNotBlank() }
        }

        fun fromUserModel(
            authenticationDetailsProvider: AuthenticationDetailsProvider,
            userModel: ProfileGetResponse,
        ): ProfileState {
            // A blank postal code becomes null before cleaning, and any other code is uppercased
            // first.
            val cleanedPostalCode =
                FormattingUtils.cleanPostalCode(userModel.postalCode?.takeIf { it.isNotBlank() }?.uppercase())
            val cleanedPhoneNumber = FormattingUtils.cleanPhoneNumber(getContactPhoneNumber(userModel))

            // accountType stores the name of the provider's account type, which isEmail compares
            // against.
            return ProfileState(
                firstName = userModel.firstName,
                lastName = userModel.lastName,
                postalCode = cleanedPostalCode,
                phoneNumber = cleanedPhoneNumber,
                email = userModel.email ?: noValue,
                accountType = authenticationDetailsProvider.accountType.name,
                cardTitle = combineNames(userModel.firstName, userModel.lastName),
            )
        }
    }
}
