/*
 * Creates a shell profile on the server for this device, unless one is already cached. Each call
 * checks the UserAppStore for an existing shell account. When none is found, it launches a
 * background request built from the advertising id and the locale language. The result is written
 * back to the same store, so later calls return early.
 */
package ca.zalbezo.userapp.modules.mygarage.tabs.authentification.services.providers

import android.content.Context
import ca.zalbezo.data.di.DataModule
import ca.zalbezo.network.features.profile.Identifiers
import ca.zalbezo.network.features.profile.ProfileCreateRequest
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.userapp.legacy.TraderApplication
import ca.zalbezo.userapp.util.stores.UserAppStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Default implementation of [IShellAccountProvider]
 */
internal class ShellAccountProvider : IShellAccountProvider {
    /**
     * @see IShellAccountProvider.provideShellAccount
     */
    override fun provideShellAccount(context: Context?) {
        // With no context no store can be opened, and legacy authentication mode skips shell
        // accounts altogether.
        if(context == null || RemoteConfigFeature.Authentication.isLegacy)
            return

        val userAppStore = UserAppStore(context)

        /**
         * There is already an existing shell account
         */
        if(userAppStore.getShellAccount() != null)
            return

        // The request runs on the IO dispatcher and is not awaited, so the method returns before
        // the account is stored.
        CoroutineScope(Dispatchers.IO).launch {
            val identifiers = Identifiers(TraderApplication.getAndroidAdvertisingId())
            val settings = DataModule.provideProfileRepository()
            val profileCreateRequest =
                ProfileCreateRequest("Android", TraderApplication.getLocaleLanguage(), identifiers)

            /**
             * Creates the shell account.
             * If successful, the account is cached in storage.
             * Else, the stored account is cleared.
             */
            settings.create(profileCreateRequest)
                .either(
                    {
                        userAppStore.storeShellAccount(null)
                    },
                    {
                        userAppStore.storeShellAccount(it)
                    }
                )
        }
    }
}
