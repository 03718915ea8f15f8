package ca.zalbezo.userapp.modules.authentication.domain.services.providers

import ca.zalbezo.common.domain.services.useraccount.UserAccountStore
import ca.zalbezo.common.domain.services.useraccount.getUserAccountStore
import ca.zalbezo.network.marketplaceapi.common.providers.CatIdProvider

class CatIdProviderDefault(
    private val userAccount: UserAccountStore = getUserAccountStore()
) : CatIdProvider {
    /**
     * Session cat id wins; the shell account id is used only when there is no session or it has
     * none.
     */
    override fun get(): String? {
        return userAccount.session?.catId ?: userAccount.shellAccount?.cat_id
    }
}
