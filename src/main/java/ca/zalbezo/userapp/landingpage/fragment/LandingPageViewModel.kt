/*
 * Declares what the landing page calls for: refinement requests, spotlight loading for each
 * category backed by a cache that can be refreshed or cleared, and new-session handling, with
 * results passed back through callbacks.
 */
package ca.zalbezo.userapp.landingpage.fragment

import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.userapp.filters.refinement.RefinementRequest

// region Interface
interface LandingPageViewModel {
    fun onRefine(params: RefinementRequest, onRefineResponse: OnRefineResponse)
    fun loadVehicleSpotlightForCategory(vehicleCategory: VehicleCategory, onVehicleSpotlightSelection: OnVehicleSpotlightSelection)
    fun refreshVehicleSpotlightData()
    fun resetVehicleSpotlightCache()

    fun runOnNewSession(onNewSession: OnNewSession)
}
// endregion
