/*
 * Keeps a profile-creation response as a shell account, with Boolean results for storing and
 * clearing it.
 */
package ca.zalbezo.common.domain.services.useraccount

import ca.zalbezo.network.features.profile.ProfileCreateResponse

interface UserShellAccountStore {
    val shellAccount: ProfileCreateResponse?
    fun storeShellAccount(profileCreateResponse: ProfileCreateResponse?): Boolean
    fun clearShellAccount(): Boolean
}
