/*
 * Sends a one-time marketing profile, carrying the user's email and advertising id, to the mobile
 * profile endpoint when the notification-flow feature is enabled, the stored flag is unset, an
 * email exists, notification permission is granted and isL2User() is false. update() sets the
 * stored flag before most of these checks, so later calls return early even if this one stopped.
 * The network steps run in a coroutine on MainScope. It fetches price drops and saved searches by
 * advertising id, and only if either is non-empty does it post the payload and pass a successful
 * result to userAccountStore.storeShellAccount.
 */
package ca.zalbezo.userapp.modules.applicationinitialization.services

import ca.zalbezo.common.domain.services.user_account.isL2User
import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREProfilePayload
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREToken
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedVehicle
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.sharedpref.CommonSharedPref
import ca.zalbezo.userapp.legacy.util.ContactInfoHelper
import ca.zalbezo.userapp.modules.third_party_sdk.salesforce.Salesforce
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

class SalesforceContactKeyUpdater {
    private fun buildProfilePayload(email: String) =
        MREProfilePayload(
            tokens = listOf(
                MREToken(
                    providerType = MREToken.ProviderType.EmailProvider.value,
                    notificationType = MREToken.NotificationType.EmailNotification.value,
                    value = email,
                ),
                MREToken(
                    providerType = MREToken.ProviderType.SalesforceProvider.value,
                    notificationType = MREToken.NotificationType.SalesforceNotification.value,
                    value = AnalyticsIdentifiersService.androidAdvertisingId,
                ),
            ),
            marketingSettings = MarketingSettings(
                locationRaw = MarketingSettings.Location.NotSet.value,
                pageRaw = MarketingSettings.Page.NotSet.value,
                deviceRaw = MarketingSettings.Device.Android.value,
            ),
            uuid = AnalyticsIdentifiersService.androidAdvertisingId,
        )

    private fun isKeyUpdated(): Boolean {
        return CommonSharedPref.getBoolean(notificationUpdateKey)
    }

    private fun markKeyUpdated() {
        CommonSharedPref.setBoolean(notificationUpdateKey, true)
    }

    /**
     * A failed fetch counts as zero entries, so one failure plus two saved searches still gives
     * true, while two failures give false.
     */
    private fun hasPriceDropsOrSavedSearches(
        priceDrops: Result<List<SavedVehicle>>,
        savedSearches: Result<List<SavedSearch>>,
    ): Boolean {
        val priceDropsCount = priceDrops.getOrNull()?.size ?: 0
        val savedSearchesCount = savedSearches.getOrNull()?.size ?: 0
        return priceDropsCount > 0 || savedSearchesCount > 0
    }

    /**
     * Reading the Lazy's value creates the endpoint on first access; every later read returns that
     * same instance.
     */
    private fun resolveEndpoint(lazy: Lazy<MobileProfileV2Endpoint>) = lazy.value

    fun update() {
        if (RemoteConfigFeature.NotificationFlowUpdate.isNotEnabled) return
        if (isKeyUpdated()) return
        // Set before the email, permission and user checks, so the steps below run at most once
        // while the stored flag stays true, even when they return early.
        markKeyUpdated()

        val email = ContactInfoHelper.getEmail() ?: return
        if (!Salesforce.isNotificationPermissionGranted() || isL2User()) return
        // The endpoints map is keyed by endpoint class; the entry stays unresolved until
        // resolveEndpoint reads it inside the coroutine.
        val mobileProfileLazy =
            MarketplaceApi.instance.endpoints[MobileProfileV2Endpoint::class.java] as Lazy<MobileProfileV2Endpoint>
        // Read once here as the device token for both fetches; buildProfilePayload reads it again
        // for its second token and uuid.
        val deviceToken = AnalyticsIdentifiersService.androidAdvertisingId

        // update() returns before any network call completes; the coroutine runs on the main
        // dispatcher.
        MainScope().launch {
            // Both lists are fetched one after the other; the profile is only sent when either has entries
            val priceDrops = coroutineScope { resolveEndpoint(mobileProfileLazy).fetchPriceDrops(deviceToken) }
            val savedSearches = coroutineScope { resolveEndpoint(mobileProfileLazy).fetchSavedSearches(deviceToken) }
            if (!hasPriceDropsOrSavedSearches(priceDrops, savedSearches)) return@launch
            // Only a successful result is stored; a failure is dropped and, with the flag already
            // set, not retried by update().
            resolveEndpoint(mobileProfileLazy).createOrUpdateMreProfile(buildProfilePayload(email))
                .onSuccess { userAccountStore.storeShellAccount(it) }
        }
    }

    companion object {
        private const val notificationUpdateKey = "KEY_NOTIFICATION_UPDATE"
    }
}
