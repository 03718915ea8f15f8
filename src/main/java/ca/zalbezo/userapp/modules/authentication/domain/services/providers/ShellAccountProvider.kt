/*
 * Asks the profile endpoint to create a profile and keeps the returned private id as the stored
 * shell account. provideShellAccount does nothing when the NotificationFlowUpdate remote flag is
 * on or a shell account is already stored. Otherwise it starts the request on the IO dispatcher
 * and returns at once. On failure it clears the stored account. Its three dependencies default to
 * shared instances and can be passed in.
 */
package ca.zalbezo.userapp.modules.authentication.domain.services.providers

import androidx.compose.runtime.internal.StabilityInferred
import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.services.user_account.UserAccountStore
import ca.zalbezo.network.cat_api.CatApi
import ca.zalbezo.network.cat_api.v1.users.UsersEndpoint
import ca.zalbezo.network.features.profile.Identifiers
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.AnalyticsIdentifiersService
import ca.zalbezo.userapp.legacy.TraderApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@StabilityInferred(parameters = 0)
class ShellAccountProvider(
    private val userAccountStore: UserAccountStore = ca.zalbezo.common.domain.services.user_account.userAccountStore,
    private val profileEndpoint: UsersEndpoint = CatApi.instance.provideEndpoint<UsersEndpoint>().value,
    private val dispatcherProvider: DispatcherProvider = DispatcherProviderDefault(),
) : IShellAccountProvider {

    override fun provideShellAccount() {
        if (RemoteConfigFeature.NotificationFlowUpdate.isEnabled) {
            return
        }

        if (userAccountStore.getShellAccount() != null) return

        // A new scope is made on every call and nothing holds the job, so the caller cannot wait
        // for or cancel the request.
        CoroutineScope(dispatcherProvider.io).launch {
            val request = ProfileCreateRequest(
                originalSourceSystem = "Android",
                language = TraderApplication.getLocaleLanguage(),
                identifiers = Identifiers(AnalyticsIdentifiersService.androidAdvertisingId)
            )

            val response = profileEndpoint.create(request)
            if (response.exceptionOrNull() == null) {
                // If the call succeeds but privateCatId is null, the store is left unchanged.
                response.getOrThrow().privateCatId?.let { userAccountStore.storeShellAccount(it) }
            } else {
                userAccountStore.clearShellAccount()
            }
        }
    }
}
