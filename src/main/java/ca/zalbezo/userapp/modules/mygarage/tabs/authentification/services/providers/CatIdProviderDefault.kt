package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import android.content.Context
import ca.zalbezo.network.marketplaceapi.common.providers.CatIdProvider
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.userapp.util.stores.UserAppStore

/**
 * Returns the CAT id of the current logged in user or when there is not current user, return the
 * shell account CAT id
 */
class CatIdProviderDefault(val context: Context) : CatIdProvider {
    override fun get(): String? {
        // Legacy authentication has no CAT id, so callers get null rather than a shell account
        // value.
        if (RemoteConfigFeature.Authentication.isLegacy()) {
            return null
        }

        val store = UserAppStore(context)
        // The logged-in session wins; without one the shell account bridge is used, and null if
        // neither exists.
        return store.session?.catId ?: store.shellAccount?.bridge
    }
}
