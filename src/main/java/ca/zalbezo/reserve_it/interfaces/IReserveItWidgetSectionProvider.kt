/*
 * Declares how a reserve-it widget section for a vehicle is obtained, in two forms: one builds
 * what it needs from a vehicle id, and one takes a ready view model factory, which lets a test
 * supply its own.
 */
package ca.zalbezo.reserve_it.interfaces

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.reserve_it.view.VdpReserveItWidgetSection

import java.lang.ref.WeakReference

/**
 * Both methods return a VdpReserveItWidgetSection and take the fragment only through a
 * WeakReference. The second has no vehicle id parameter, so its section gets vehicle data only
 * through whatever the given factory holds.
 */
interface IReserveItWidgetSectionProvider {

    /**
     * Provides ReserveItWidgetSection for given compositeId
     */
    fun getReserveItWidgetSection(
        viewType: Enum<*>?,
        spanCount: Int,
        parentFragment: WeakReference<Fragment>,
        vehicleId: CompositeId,
        analyticsVehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): VdpReserveItWidgetSection

    /**
     * Provides ReserveItWidgetSection for given ReserveItViewModelFactory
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
