/*
 * Saves a search for a user without an account, but only after the notification token has been
 * sent to the server. handleNotificationToken stores the search and the notification flag, then
 * starts a token upload. The upload reports back through the Listener methods, and onTokenSaved
 * makes the actual save call. Results go to callbacks held weakly, which are skipped when they
 * report unavailable.
 */
package ca.zalbezo.userapp.savesearch.controller

import ca.zalbezo.network.marketplace_api.MarketplaceApi
import ca.zalbezo.network.marketplace_api.common.providers.ProfileIdProvider
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MarketingSettings
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.MobileProfileV2Endpoint
import ca.zalbezo.network.marketplace_api.mobile_profile_v2.SavedSearch
import ca.zalbezo.userapp.notifications.NotificationTokensController
import ca.zalbezo.userapp.savesearch.interfaces.SaveSearchApiCallbacks
import java.lang.ref.WeakReference
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class AnonymousSaveSearchNetworkController(
    private val profileIdProvider: ProfileIdProvider,
    private val page: MarketingSettings.Page,
    private val location: MarketingSettings.Location,
    private val saveSearchCallbacks: WeakReference<SaveSearchApiCallbacks>
) : NotificationTokensController.Listener {

    // The API registry already holds each endpoint as a lazy instance
    @Suppress("UNCHECKED_CAST")
    private val endpoint: MobileProfileV2Endpoint by (MarketplaceApi.instance.endpoints.get(MobileProfileV2Endpoint::class.java) as Lazy<MobileProfileV2Endpoint>)

    /**
     * Set by handleNotificationToken and read later in onTokenSaved, so a save only happens if
     * that method ran first.
     */
    private var savedSearch: SavedSearch? = null
    private var notificationEnabled = false

    /**
     * Gives null when the listener says isAvailable is false or has been collected, so results
     * then go nowhere.
     */
    private val callbacks: SaveSearchApiCallbacks?
        get() = if (saveSearchCallbacks.get()?.isAvailable == false) null else saveSearchCallbacks.get()

    private fun saveSearchApiCall(savedSearch: SavedSearch?) {
        // A null search means nothing was staged, so a token success alone sends no request.
        savedSearch ?: return

        // Each call launches on a fresh main-dispatcher scope, so the callbacks run on the main
        // thread.
        MainScope().launch {
            endpoint.updateSearch(savedSearch).fold(
                onSuccess = { callbacks?.onSearchSaved(notificationEnabled) },
                onFailure = { callbacks?.onSaveSearchErrorResponse() }
            )
        }
    }

    fun deleteSavedSearchCall(id: String?) {
        id ?: return

        // Same pattern as the save call. A null id returns early without calling any callback.
        MainScope().launch {
            endpoint.removeSearch(id).fold(
                onSuccess = { callbacks?.onSearchDeleted() },
                onFailure = { callbacks?.onDeleteSearchFailed() }
            )
        }
    }

    fun handleNotificationToken(email: String?, isNotificationEnabled: Boolean, savedSearch: SavedSearch?) {
        this.savedSearch = savedSearch
        notificationEnabled = isNotificationEnabled
        // Passes itself weakly, so the token controller does not keep this object alive.
        val controller = NotificationTokensController(
            profileIdProvider,
            page,
            location,
            WeakReference(this)
        )
        controller.sendNotificationTokensToServer(email, isNotificationEnabled)
    }

    /**
     * A token failure is reported to the UI as a failed save, since the save never starts.
     */
    override fun onFailedToSaveToken() {
        callbacks?.onSaveSearchErrorResponse()
    }

    override fun onTokenSaved() {
        saveSearchApiCall(savedSearch)
    }
}
