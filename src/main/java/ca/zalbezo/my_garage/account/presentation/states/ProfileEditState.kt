/*
 * Holds the profile edit form: each field has its current text and an optional error text. The
 * form is seeded from a ProfileState and later turned into a network update request, so data runs
 * from profile display to edit form to request.
 */
package ca.zalbezo.my_garage.account.presentation.states

import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.common.domain.providers.AuthenticationDetailsProvider
import ca.zalbezo.network.features.profile.ProfileUpdateRequest

data class ProfileEditState(
    val firstName: String,
    val firstNameError: TextResource? = null,
    val lastName: String,
    val lastNameError: TextResource? = null,
    val postalCode: String,
    val postalCodeError: TextResource? = null,
    val phoneNumber: String,
    val phoneNumberError: TextResource? = null,
) {
    companion object {
        /**
         * Null profile fields become empty strings so every form field has text, and all error
         * fields start as null.
         */
        fun fromProfileState(profileState: ProfileState): ProfileEditState = ProfileEditState(
            firstName = profileState.firstName.orEmpty(),
            lastName = profileState.lastName.orEmpty(),
            postalCode = profileState.postalCode.orEmpty(),
            phoneNumber = profileState.phoneNumber.orEmpty(),
        )
    }

    /**
     * The email comes from the authentication provider, not from the form. The phone number is
     * sent as mobile, and error fields are never sent.
     */
    fun asProfileUpdateRequest(authenticationDetailsProvider: AuthenticationDetailsProvider): ProfileUpdateRequest {
        return ProfileUpdateRequest(
            email = authenticationDetailsProvider.email,
            firstname = firstName,
            lastname = lastName,
            mobile = phoneNumber,
            postalCode = postalCode,
        )
    }
}
