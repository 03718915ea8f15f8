/*
 * Supply the network layer with the current user's profile id, private cat id, email and access
 * token. Each one reads userAccountStore.session on every call, so the values follow sign-in and
 * sign-out with nothing cached.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.providers

import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.network.common.providers.AccessTokenProvider
import ca.zalbezo.network.common.providers.EmailProvider
import ca.zalbezo.network.marketplace_api.common.providers.PrivateCatIdProvider
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService

/** The signed-in user's profile id, else the app's generated advertising id. */
class ProfileIdProviderDefault : ProfileIdProvider {
    override fun get(): String =
        userAccountStore.session?.profileId ?: AnalyticsIdentifiersService.androidAdvertisingId
}

/** The session's private cat id, else the shell account's. */
class PrivateCatIdProviderDefault : PrivateCatIdProvider {
    override fun get(): String? =
        userAccountStore.session?.privateCatId ?: userAccountStore.getShellAccount()?.privateCatId
}

class EmailProviderDefault : EmailProvider {
    /**
     * Null when no one is signed in.
     */
    override fun get(): String? = userAccountStore.session?.email
}

class AccessTokenProviderDefault : AccessTokenProvider {
    /**
     * With no session, or a session with no token, this returns an empty string instead of null.
     */
    override fun get(): String = userAccountStore.session?.token.orEmpty()
}
