/*
 * Implements the provider as a singleton. The id-based method looks up the reserve-it endpoint on
 * the shared SearchApi instance, wraps it with the vehicle id in a ReserveItViewModelFactory, and
 * hands off to the factory-based method, which only constructs the section. Tests can call the
 * second method directly to skip the SearchApi lookup.
 */
package ca.zalbezo.reserve_it.providers

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.reserve_it.interfaces.IReserveItWidgetSectionProvider
import ca.zalbezo.reserve_it.view.VdpReserveItWidgetSection
import ca.zalbezo.reserve_it.view_model.ReserveItViewModelFactory

import java.lang.ref.WeakReference

import kotlin.Lazy

object ReserveItWidgetSectionProvider : IReserveItWidgetSectionProvider {

    override fun getReserveItWidgetSection(
        viewType: Enum<*>?,
        spanCount: Int,
        parentFragment: WeakReference<Fragment>,
        vehicleId: CompositeId,
        analyticsVehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): VdpReserveItWidgetSection {
        // The endpoints map entry is cast unchecked to Lazy<ReserveItEndpoint>, and reading value
        // creates the endpoint on first access. If the map has no entry for this class, casting
        // the null result to a non-null type throws.
        @Suppress("UNCHECKED_CAST")
        val endpoint = (SearchApi.getInstance().endpoints[ReserveItEndpoint::class.java] as Lazy<ReserveItEndpoint>).value
        // The vehicle id and endpoint are bound into the factory here, so the factory, not the
        // section, carries the vehicle id.
        val reserveItViewModelFactory = ReserveItViewModelFactory(vehicleId, endpoint)
        return getReserveItWidgetSection(
            viewType,
            spanCount,
            parentFragment,
            analyticsVehicle,
            listingLocation,
            reserveItViewModelFactory
        )
    }

    @VisibleForTesting
    override fun getReserveItWidgetSection(
        viewType: Enum<*>?,
        spanCount: Int,
        parentFragment: WeakReference<Fragment>,
        analyticsVehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?,
        reserveItViewModelFactory: ViewModelProvider.Factory
    ): VdpReserveItWidgetSection {
        return VdpReserveItWidgetSection(
            viewType,
            spanCount,
            parentFragment,
            analyticsVehicle,
            listingLocation,
            reserveItViewModelFactory
        )
    }
}
