package ca.zalbezo.vehicledetails.domain.providers

import android.view.ViewGroup

/**
 * Decides whether the details screen shows an ad and fills the container the screen supplies.
 */
interface VehicleDetailsAdProvider {
    /**
     * Whether ads should be shown.
     */
    fun shouldShowAd(): Boolean

    /**
     * Called when the ad container is ready to be populated.
     */
    fun onContainerReady(container: ViewGroup)
}
