/*
 * Builds notification tokens and sends them to the marketplace profile API. It always builds an
 * email token and adds a push token when push is enabled. A remote config flag chooses between a
 * full profile call and a tokens-only call. Both paths run in a main-thread coroutine, log the
 * tokens and any error message through SalesforceLogDump, then notify a weakly held listener. The
 * new path also stores the returned account as a shell account first. Callers use only
 * sendNotificationTokensToServer, and no callback runs if the listener has been collected.
 */
package ca.zalbezo.userapp.notifications

import ca.zalbezo.common.domain.services.user_account.userAccountStore
import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREProfilePayload
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MREToken
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.ui.dialog.build_config.SalesforceLogDump
import ca.zalbezo.utils.providers.GsonProvider

import java.lang.ref.WeakReference

import kotlin.Lazy

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class NotificationTokensController(
    private val profileIdProvider: ProfileIdProvider,
    private val page: MarketingSettings.Page,
    private val location: MarketingSettings.Location,
    private val listenerRef: WeakReference<Listener>,
) {
    interface Listener {
        fun onTokenSaved()

        fun onFailedToSaveToken()
    }

    // Resolved lazily from the API's registered endpoints
    @Suppress("UNCHECKED_CAST")
    private val endpoint: MobileProfileV2Endpoint by
        MarketplaceApi.getInstance().endpoints[MobileProfileV2Endpoint::class.java] as Lazy<MobileProfileV2Endpoint>

    /**
     * The email token is added even when email is null, so the list holds one or two tokens: push
     * disabled gives only the email token, push enabled gives email then push.
     */
    private fun createTokens(email: String?, isPushNotificationEnabled: Boolean): MutableList<MREToken> {
        val tokens = mutableListOf<MREToken>()

        // Create email notification token
        tokens.add(
            MREToken(
                MREToken.ProviderType.EmailProvider.value,
                MREToken.NotificationType.EmailNotification.value,
                email,
            ),
        )

        // Create push notification token if allowed
        if (isPushNotificationEnabled) {
            // The push token's value is the Android advertising id, the same value sent as
            // uuid on the new endpoint.
            tokens.add(
                MREToken(
                    MREToken.ProviderType.SalesforceProvider.value,
                    MREToken.NotificationType.SalesforceNotification.value,
                    AnalyticsIdentifiersService.androidAdvertisingId,
                ),
            )
        }

        return tokens
    }

    fun sendNotificationTokensToServer(email: String?, isPushNotificationEnabled: Boolean) {
        val tokens = createTokens(email, isPushNotificationEnabled)

        // The flag is read on every call, so a config change takes effect on the next send.
        if (RemoteConfigFeature.NotificationFlowUpdate.isEnabled) {
            registerWithNewEndpoint(tokens)
        } else {
            registerWithLegacyEndpoint(tokens)
        }
    }

    private fun registerWithNewEndpoint(tokens: List<MREToken>) {
        // MainScope runs on the main dispatcher, so the listener callbacks arrive on the main
        // thread.
        MainScope().launch {
            val payload = MREProfilePayload(
                tokens = tokens,
                marketingSettings = MarketingSettings(
                    locationRaw = location.value,
                    pageRaw = page.value,
                    deviceRaw = MarketingSettings.Device.Android.value,
                ),
                uuid = AnalyticsIdentifiersService.androidAdvertisingId,
            )
            // The shell account is stored before logging and notifying, so a listener reacting to
            // onTokenSaved can already read it.
            endpoint.createOrUpdateMreProfile(payload)
                .onSuccess { response ->
                    userAccountStore.storeShellAccount(response)
                    logRegistration(tokens)

                    // get() returns null once the listener has been garbage collected, and the
                    // callback is then skipped silently.
                    listenerRef.get()?.onTokenSaved()
                }.onFailure { error ->
                    logRegistration(tokens, error)
                    listenerRef.get()?.onFailedToSaveToken()
                }
        }
    }

    private fun registerWithLegacyEndpoint(tokens: List<MREToken>) {
        MainScope().launch {
            // Only the tokens are sent here, without marketing settings or uuid, and the response
            // value is ignored.
            endpoint.notificationTokens(tokens)
                .onSuccess {
                    logRegistration(tokens)

                    listenerRef.get()?.onTokenSaved()
                }.onFailure { throwable ->
                    logRegistration(tokens, throwable)

                    listenerRef.get()?.onFailedToSaveToken()
                }
        }
    }

    /**
     * A null throwable marks success and leaves failureResponse null, while an error with message
     * "timeout" is logged as "Exception: timeout".
     */
    private fun logRegistration(tokens: List<MREToken>, throwable: Throwable? = null) {
        SalesforceLogDump.addNotificationRegistrationLog(
            profileId = profileIdProvider.get().orEmpty(),
            body = GsonProvider().provideDefault().toJson(tokens),
            failureResponse = throwable?.message?.let { "Exception: $it" },
        )
    }
}
