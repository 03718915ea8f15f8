/*
 * Read-only view over a profile response that exposes its fields and turns them into a
 * query-parameter map. Each getter reads the response on every access, so nothing is cached.
 */
package ca.zalbezo.common.domain.services.user_account

import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.network.features.profile.ProfileGetResponse

class Profile(
    private val profileGetResponse: ProfileGetResponse
) {

    companion object {

        private const val EMAIL_KEY = "email"
        private const val FIRST_NAME_KEY = "firstname"
        private const val LAST_NAME_KEY = "lastname"
        private const val PHONE_KEY = "phone"
        private const val POSTCODE_KEY = "postcode"

        fun from(profileGetResponse: ProfileGetResponse) =
            Profile(profileGetResponse)

    }

    val displayName: String?
        get() = profileGetResponse.displayName

    val email: String?
        get() = profileGetResponse.email

    val firstName: String?
        get() = profileGetResponse.firstName

    val lastName: String?
        get() = profileGetResponse.lastName

    val phoneClean: String?
        get() {
            // Takes the first non-null number in the order cell, work, home, then cleans it; if
            // all three are null, null is passed to the cleaner.
            return FormattingUtils.cleanPhoneNumber(
                profileGetResponse.cellPhoneNumber
                    ?: profileGetResponse.workPhoneNumber
                    ?: profileGetResponse.homePhoneNumber
            )
        }

    val publicCatId: String?
        get() = profileGetResponse.publicCatId

    /**
     * Null fields are left out rather than sent empty, and display name and public id are never
     * included; for example, a profile with only an email yields one entry.
     */
    fun toQueryParameters(): Map<String, String> {
        val params = mutableMapOf<String, String>()
        email?.let { value ->
            params[EMAIL_KEY] = value
        }
        phoneClean?.let { value ->
            params[PHONE_KEY] = value
        }
        firstName?.let { value ->
            params[FIRST_NAME_KEY] = value
        }
        lastName?.let { value ->
            params[LAST_NAME_KEY] = value
        }
        // Postal code has no getter here, so it is read straight from the response.
        profileGetResponse.postalCode?.let { value ->
            params[POSTCODE_KEY] = value
        }
        return params
    }

}
