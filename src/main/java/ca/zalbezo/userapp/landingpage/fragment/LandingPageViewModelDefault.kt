/*
 * Serves the landing page. It forwards refinement requests and keeps one spotlight selection per
 * vehicle category in an LRU cache sized to the number of categories, so no entry is ever evicted
 * for size. A category load answers from the cache when it can. Otherwise the image use case
 * fetches a selection, and handleSpotlightSelection stores it, hands it to the caller and passes
 * it to analytics. runOnNewSession clears the cache before its action runs, so the loads that
 * follow fetch fresh selections.
 */
package ca.zalbezo.userapp.landingpage.fragment

import androidx.collection.LruCache
import androidx.lifecycle.viewModelScope
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.common.presentation.view_models.ViewModelBase
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.analytics.helpers.LandingPageTrackingHelper
import ca.zalbezo.userapp.filters.refinement.GetRefinementUseCase
import ca.zalbezo.userapp.filters.refinement.RefinementRequest
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.vehicle_spotlight.VehicleSpotlightService
import ca.zalbezo.vehicle_spotlight.analytics.VehicleSpotlightAnalytics
import ca.zalbezo.vehicle_spotlight.domain.GetVehicleSpotlightImageUseCase
import ca.zalbezo.vehicle_spotlight.domain.OnSpotlightSelected
import ca.zalbezo.vehicle_spotlight.domain.GetVehicleSpotlightsUseCase
import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn

class LandingPageViewModelDefault(
    private val refinementUseCase: GetRefinementUseCase,
    private val vehicleSpotlightsUseCase: GetVehicleSpotlightsUseCase,
    private val vehicleSpotlightImageUseCase: GetVehicleSpotlightImageUseCase,
    private val vehicleSpotlightService: VehicleSpotlightService,
    private val vehicleSpotlightAnalytics: VehicleSpotlightAnalytics,
) : ViewModelBase(), LandingPageViewModel {

    // region Private Members
    private val spotlightCache = LruCache<VehicleCategory, VehicleSpotlightSelection>(
        VehicleCategory.entries.size
    )

    /**
     * Caching comes before the callback, so a load for this category that arrives during or after
     * the callback is served from the cache instead of fetching again.
     */
    private fun handleSpotlightSelection(
        vehicleCategory: VehicleCategory,
        onVehicleSpotlightSelection: OnVehicleSpotlightSelection,
        vehicleSpotlightSelection: VehicleSpotlightSelection
    ) {
        spotlightCache.put(vehicleCategory, vehicleSpotlightSelection)
        onVehicleSpotlightSelection.onSelection(vehicleSpotlightSelection)
        // Passes onSpotlightLoadAnalytics as the impression sender and leaves to the analytics
        // object whether an impression is sent.
        vehicleSpotlightAnalytics.trackVehicleSpotlightShownIfNecessary(
            vehicleSpotlightSelection.vehicleSpotlight,
            sendImpressionForSpotlight = this::onSpotlightLoadAnalytics
        )
    }

    private fun onSpotlightLoadAnalytics(vehicleSpotlight: VehicleSpotlight) {
        LandingPageTrackingHelper.trackHomeScreenVehicleSpotlight(vehicleSpotlight)
    }
    // endregion

    // region Overriding
    override fun onRefine(params: RefinementRequest, onRefineResponse: OnRefineResponse) {
        // Only successful results reach the callback; other results are dropped. The flow runs in
        // this view model's scope, so it is cancelled when the view model is cleared.
        refinementUseCase.execute(params)
            .onEachSuccess { onRefineResponse.onSuccess(it) }
            .launchIn(viewModelScope)
    }

    /**
     * A cache hit calls back at once and sends no analytics. A miss starts a fetch whose result
     * arrives later through handleSpotlightSelection. Two loads for the same category made before
     * the first result arrives both fetch.
     */
    override fun loadVehicleSpotlightForCategory(
        vehicleCategory: VehicleCategory,
        onVehicleSpotlightSelection: OnVehicleSpotlightSelection
    ) {
        val locale = AndroidUtils.localeType
        val vehicleSpotlightSelection = spotlightCache.get(vehicleCategory)

        if (vehicleSpotlightSelection != null) {
            onVehicleSpotlightSelection.onSelection(vehicleSpotlightSelection)
        } else {
            vehicleSpotlightImageUseCase.execute(
            GetVehicleSpotlightImageUseCase.Params(vehicleCategory, locale, object : OnSpotlightSelected {
                override fun onSpotlight(vehicleSpotlightSelection: VehicleSpotlightSelection) =
                    handleSpotlightSelection(vehicleCategory, onVehicleSpotlightSelection, vehicleSpotlightSelection)
            }))
        }
    }

    /**
     * Runs in a new main-dispatcher scope rather than viewModelScope, so clearing this view model
     * does not cancel the load. Emitted results are not used here.
     */
    override fun refreshVehicleSpotlightData() {
        val spotlightRemoteConfig = RemoteConfigFeature.VehicleSpotlight
        // Both the flag and the remote sponsored check must pass; otherwise the call does nothing.
        if (spotlightRemoteConfig.isEnabled && spotlightRemoteConfig.isRemoteSponsored()) {
            vehicleSpotlightsUseCase.execute(Unit)
                .launchIn(
                    CoroutineScope(
                        DispatcherProviderDefault().main
                    )
                )
        }
    }

    override fun resetVehicleSpotlightCache() {
        spotlightCache.evictAll()
    }

    /**
     * The action runs only when the service reports a new session, and only after the cache is
     * emptied, so any spotlight loads it starts cannot hit stale entries.
     */
    override fun runOnNewSession(onNewSession: OnNewSession) {
        if (vehicleSpotlightService.isNewSession()) {
            resetVehicleSpotlightCache()
            onNewSession.action()
        }
    }
    // endregion
}
