package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import android.content.Context
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.util.stores.UserAppStore

/**
 * Returns the profile id of the current logged in user or when there is not current user, return
 * the Android Advertising Id
 */
class ProfileIdProviderDefault(val context: Context) : ProfileIdProvider {
    override fun get(): String {
        // In legacy mode the advertising id is always returned, even for a logged-in user.
        if (RemoteConfigFeature.Authentication.isLegacy()) {
            return TraderApplication.getAndroidAdvertisingId()
        }

        val user = UserAppStore(context).session

        // Never null: falls back to the advertising id when there is no session or its profile id
        // is null.
        return user?.profileId ?: TraderApplication.getAndroidAdvertisingId()
    }
}
