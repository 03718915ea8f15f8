/*
 * Shows only the filter views that FilterPageConfiguration lists for the chosen vehicle category.
 * One table maps each VehicleCategory to a FilterPageCategory, and a second maps each
 * FilterPageFilterType to a view id under rootView. update first hides every mapped view, then
 * makes the configured ones visible in the configured order. When rootView is null, no view is
 * ever found, so update changes nothing.
 */
package ca.zalbezo.search_fragment.controller

import android.view.View
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.search_filters.domain.FilterPageCategory
import ca.zalbezo.search_filters.domain.FilterPageConfiguration
import ca.zalbezo.search_filters.domain.FilterPageFilterType
import ca.zalbezo.search_fragment.R

class FilterVisibilityController(private val rootView: View?) {
    companion object {
        /**
         * A VehicleCategory missing from this map ends up with every filter hidden after update,
         * because showFiltersForCategory returns early.
         */
        private val vehicleCategoryToPageCategory = mapOf(
            VehicleCategory.CarsTrucksSuvs to FilterPageCategory.PassengerVehicle,
            VehicleCategory.HeavyTrucks to FilterPageCategory.CommercialOrHeavyTruck,
            VehicleCategory.Trailers to FilterPageCategory.Trailer,
            VehicleCategory.RVs to FilterPageCategory.RecreationalVehicle,
            VehicleCategory.Boats to FilterPageCategory.Boat,
            VehicleCategory.Watercraft to FilterPageCategory.Watercraft,
            VehicleCategory.MotorcyclesAtvs to FilterPageCategory.BikeOrAllTerrainVehicle,
            VehicleCategory.Snowmobiles to FilterPageCategory.Snowmobiles,
            VehicleCategory.HeavyEquipment to FilterPageCategory.HeavyEquipment,
            VehicleCategory.FarmEquipment to FilterPageCategory.Farm
        )

        /**
         * Location and Distance share view_location, so either type being configured shows it. A
         * filter type with no entry here is never hidden or shown.
         */
        private val filterTypeToViewId = mapOf(
            FilterPageFilterType.Category to R.id.search_filter_category,
            FilterPageFilterType.Location to R.id.view_location,
            FilterPageFilterType.Distance to R.id.view_location,
            FilterPageFilterType.Type to R.id.search_filter_type,
            FilterPageFilterType.SubType to R.id.search_filter_sub_type,
            FilterPageFilterType.Make to R.id.search_filter_make,
            FilterPageFilterType.Model to R.id.search_filter_model,
            FilterPageFilterType.Trim to R.id.search_filter_trim,
            FilterPageFilterType.BodyType to R.id.search_filter_body_type,
            FilterPageFilterType.ExteriorColour to R.id.search_filter_ext_color,
            FilterPageFilterType.BuyingOptions to R.id.search_filter_contact_less,
            FilterPageFilterType.Condition to R.id.view_vehicle_status,
            FilterPageFilterType.Mileage to R.id.search_filter_mileage,
            FilterPageFilterType.Hours to R.id.search_filter_hours,
            FilterPageFilterType.Year to R.id.search_filter_year_range,
            FilterPageFilterType.Seller to R.id.search_filter_seller,
            FilterPageFilterType.MonthlyPayments to R.id.search_criteria_by_payment,
            FilterPageFilterType.Price to R.id.search_filter_price_range,
            FilterPageFilterType.Length to R.id.search_filter_length,
            FilterPageFilterType.Weight to R.id.search_filter_weight,
            FilterPageFilterType.DriveTrain to R.id.search_filter_drive_train,
            FilterPageFilterType.FuelType to R.id.search_filter_fuel,
            FilterPageFilterType.Wheelbase to R.id.search_filter_wheelbase,
            FilterPageFilterType.HorsePower to R.id.search_filter_horse_power,
            FilterPageFilterType.Engine to R.id.search_filter_engine,
            FilterPageFilterType.EngineSize to R.id.search_filter_engine_size,
            FilterPageFilterType.Transmission to R.id.search_filter_transmission,
            FilterPageFilterType.SeatingCapacity to R.id.search_filter_seating_capacity,
            FilterPageFilterType.Doors to R.id.search_filter_doors,
            FilterPageFilterType.Sleeps to R.id.search_filter_sleeps,
            FilterPageFilterType.SlideOuts to R.id.search_filter_slide_outs,
            FilterPageFilterType.WithPhotos to R.id.toggle_show_ads_with_photos_only,
            FilterPageFilterType.WithPrice to R.id.toggle_with_price,
            FilterPageFilterType.WithCarfaxReport to R.id.search_filter_carfax,
            FilterPageFilterType.Keywords to R.id.key_word_area_search
        )
    }

    /**
     * Returns null when the type has no mapped id, when rootView is null, or when the id is not in
     * the hierarchy. Callers therefore skip that type silently.
     */
    private fun findFilterView(filterType: FilterPageFilterType): View? {
        return filterTypeToViewId[filterType]?.let { viewId ->
            rootView?.findViewById(viewId)
        }
    }

    private fun hideAllFilters() {
        // Walks every enum value, not just the mapped ones; unmapped values resolve to null and
        // are skipped.
        FilterPageFilterType.values().forEach { filterType ->
            findFilterView(filterType)?.visibility = View.GONE
        }
    }

    private fun showFiltersForCategory(category: VehicleCategory) {
        // Both lookups stop early, leaving every filter hidden, when the category or its page
        // category has no configured filter list.
        val pageCategory = vehicleCategoryToPageCategory[category] ?: return
        val filterTypes = FilterPageConfiguration.getFilterTypeMap()[pageCategory] ?: return

        filterTypes.forEach { filterType ->
            findFilterView(filterType)?.apply {
                visibility = View.VISIBLE
                // bringToFront moves the view to the end of its parent's child list. Calling it in
                // list order therefore leaves the visible filters arranged as the configuration
                // lists them.
                bringToFront()
            }
        }
    }

    /**
     * Hiding must come first: reversing the two calls would hide the filters that were just shown.
     * Hiding first also clears filters left over from the previous category.
     */
    fun update(category: VehicleCategory) {
        hideAllFilters()
        showFiltersForCategory(category)
    }
}
