/*
 * Supplies the private cat id by reading the user account store passed in, which defaults to the
 * shared userAccountStore.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.providers

import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider

class CatIdProviderDefault(
    private val userAccount: UserAccountStore = userAccountStore
) : PrivateCatIdProvider {
    override fun get(): String? {
        // Prefers the signed-in session's id, falls back to the shell account's id, and returns
        // null when neither exists.
        return userAccount.session?.privateCatId ?: userAccount.getShellAccount()?.privateCatId
    }
}
