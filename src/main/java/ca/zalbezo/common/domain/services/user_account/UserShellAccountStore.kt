/*
 * Contract to save a shell account from a profile response or a raw response string, then read or
 * clear it.
 */
package ca.zalbezo.common.domain.services.user_account

import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREProfileResponse

interface UserShellAccountStore {

    fun storeShellAccount(mreProfileResponse: MREProfileResponse): Boolean

    fun storeShellAccount(profileCreateResponse: String): Boolean

    fun getShellAccount(): ShellAccount?

    fun clearShellAccount(): Boolean
}
