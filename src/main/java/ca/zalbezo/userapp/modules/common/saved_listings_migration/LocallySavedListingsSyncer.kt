/*
 * Uploads the vehicles cached on the device to the current profile when the current profile id
 * differs from the one passed in.
 */
package ca.zalbezo.userapp.modules.common.saved_listings_migration

import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.userapp.legacy.util.ProfileCacheDefault
import ca.zalbezo.userapp.modules.authentication.domain.services.providers.ProfileIdProviderDefault
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** When the account changes, sends the vehicles saved on this device to the new profile. */
class LocallySavedListingsSyncer {
    fun trySync(oldUserId: String?) {
        // The current id is never null, because it falls back to the advertising id, so a null
        // oldUserId always goes on to the upload.
        if (ProfileIdProviderDefault().get() == oldUserId) return
        val saved = ProfileCacheDefault().fetchSavedVehicles()
        if (saved.isEmpty()) return
        @Suppress("UNCHECKED_CAST")
        val endpoint = MarketplaceApi.getInstance().endpoints[MobileProfileV2Endpoint::class.java] as Lazy<MobileProfileV2Endpoint>
        // The lazy endpoint is first resolved inside the coroutine, on the main dispatcher.
        MainScope().launch { endpoint.value.saveVehicleList(saved) }
    }
}
