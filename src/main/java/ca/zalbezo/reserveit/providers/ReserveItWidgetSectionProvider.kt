/*
 * Builds reservation widget sections in two ways: from listing IDs, resolving the reservation
 * endpoint from the shared SearchApi endpoint registry, or from a factory the caller supplies.
 * Both overloads pass the same layout, fragment and analytics arguments straight to the section's
 * constructor, so they differ only in where the view-model factory comes from.
 */
package ca.zalbezo.reserveit.providers

import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.reserveit.interfaces.IReserveItWidgetSectionProvider
import ca.zalbezo.reserveit.view.VdpReserveItWidgetSection
import ca.zalbezo.reserveit.viewmodel.ReserveItViewModelFactory
import java.lang.ref.WeakReference

/***
 * This implementation of IReserveItWidgetSectionProvider creates a VdpReserveItWidgetSection with a
 * ReserveItViewModelFactory which is backed by the ReserveItEndpoint provided by SearchApi.
 */
object ReserveItWidgetSectionProvider : IReserveItWidgetSectionProvider {
    override fun getReserveItWidgetSection(
        viewType: Enum<*>?,
        spanCount: Int,
        parentFragment: WeakReference<Fragment>,
        sourceId: Int,
        foreignId: String,
        analyticsVehicle: AnalyticsVehicleModel?,
        listingLocation: AnalyticsListingLocation?
    ): VdpReserveItWidgetSection {
        // The registry holds endpoints as Lazy values keyed by class; reading value below
        // initializes the endpoint on first access, during this call and before the section
        // exists.
        val reserveItEndpointLazy =
            SearchApi.instance.endpoints[ReserveItEndpoint::class.java] as Lazy<ReserveItEndpoint>
        // Each call yields a new section and factory bound to this sourceId and foreignId.
        return VdpReserveItWidgetSection(
            viewType,
            spanCount,
            parentFragment,
            analyticsVehicle,
            listingLocation,
            reserveItViewModelFactory = ReserveItViewModelFactory(sourceId, foreignId, reserveItEndpointLazy.value)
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
        // Passes the injected factory through unchanged, so no SearchApi lookup happens here.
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
