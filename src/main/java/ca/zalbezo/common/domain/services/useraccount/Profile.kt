/*
 * Wraps a profile response and reads each field from it on every access. phoneClean prefers the
 * cell number over the work and home numbers, and passes null to the cleaner when all three are
 * null.
 */
package ca.zalbezo.common.domain.services.useraccount

import ca.zalbezo.common.domain.utils.FormattingUtils
import ca.zalbezo.network.features.profile.ProfileGetResponse

class Profile(private val profileGetResponse: ProfileGetResponse) {

    val displayName get() = profileGetResponse.displayName

    val email get() = profileGetResponse.email

    val firstName get() = profileGetResponse.firstName

    val lastName get() = profileGetResponse.lastName

    /**
     * The first available of the cell, work and home phone numbers, cleaned.
     */
    val phoneClean get() =
        FormattingUtils.cleanPhoneNumber(
            profileGetResponse.cellPhoneNumber ?: profileGetResponse.workPhoneNumber ?: profileGetResponse.homePhoneNumber
        )
}
