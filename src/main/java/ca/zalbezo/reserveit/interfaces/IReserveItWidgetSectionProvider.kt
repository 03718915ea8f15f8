/*
 * Declares how a listing screen gets its reservation widget section: callers pass layout data, a
 * weakly held parent fragment and analytics models, and get back a ready section.
 */
package ca.zalbezo.reserveit.interfaces

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.reserveit.view.VdpReserveItWidgetSection
import java.lang.ref.WeakReference

interface IReserveItWidgetSectionProvider {
    /**
     * sourceId and foreignId identify the listing; the overload below takes a ready factory
     * instead of them.
     */
    fun getReserveItWidgetSection(
        viewType: Enum<*>?,
        spanCount: Int,
        parentFragment: WeakReference<Fragment>,
        sourceId: Int,
        foreignId: String,
        analyticsVehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): VdpReserveItWidgetSection

    /**
     * Lets a test inject its own ViewModelProvider.Factory in place of one derived from listing
     * IDs.
     */
    @VisibleForTesting
    fun getReserveItWidgetSection(
        viewType: Enum<*>?,
        spanCount: Int,
        parentFragment: WeakReference<Fragment>,
        analyticsVehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        reserveItViewModelFactory: ViewModelProvider.Factory
    ): VdpReserveItWidgetSection
}
