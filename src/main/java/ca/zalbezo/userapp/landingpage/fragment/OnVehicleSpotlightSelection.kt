/*
 * Receives the spotlight selection for a category, either from the cache or after a fetch.
 */
package ca.zalbezo.userapp.landingpage.fragment

import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection

interface OnVehicleSpotlightSelection {
    fun onSelection(vehicleSpotlightSelection: VehicleSpotlightSelection)
}
