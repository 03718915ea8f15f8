/*
 * Callback through which a chosen vehicle spotlight selection is delivered.
 */
package ca.zalbezo.vehicle_spotlight.domain

import ca.zalbezo.vehicle_spotlight.presentation.utility.VehicleSpotlightSelection

interface OnSpotlightSelected {
    fun onSpotlight(vehicleSpotlightSelection: VehicleSpotlightSelection)
}
