/*
 * Maps each vehicle category to a bundled spotlight drawable and wraps that resource in a
 * DefaultVehicleSpotlightImage, so callers get a renderable VehicleSpotlightImage without needing
 * a downloaded bitmap.
 */
package ca.zalbezo.vehicle_spotlight.presentation.utility

import androidx.annotation.DrawableRes
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.models.vehicle.VehicleCategory.*
import ca.zalbezo.vehicle_spotlight.R
import ca.zalbezo.vehicle_spotlight.presentation.utility.internal.DefaultVehicleSpotlightImage

@DrawableRes
 private fun VehicleCategory.spotlightImageResource(): Int {
    // Any category without its own arm falls to the generic default drawable, the same one the
    // category-free property below returns.
    return when(this) {
        CarsTrucksSuvs -> R.drawable.vehicle_spotlight_pv
        HeavyTrucks -> R.drawable.vehicle_spotlight_commercial_heavy_truck
        Trailers -> R.drawable.vehicle_spotlight_transport_trailer
        RVs -> R.drawable.vehicle_spotlight_rv
        Boats -> R.drawable.vehicle_spotlight_boat
        Watercraft -> R.drawable.vehicle_spotlight_watercraft
        MotorcyclesAtvs -> R.drawable.vehicle_spotlight_motorcycle_atv
        Snowmobiles -> R.drawable.vehicle_spotlight_snowmobile
        HeavyEquipment -> R.drawable.vehicle_spotlight_heavy_equipment
        FarmEquipment -> R.drawable.vehicle_spotlight_farm_equipment
        else -> R.drawable.vehicle_spotlight_default
    }
}

/**
 * Each read builds a new wrapper, but since it is a data class, two reads for the same category
 * compare equal.
 */
val VehicleCategory.defaultSpotlightImage: VehicleSpotlightImage
    get() = DefaultVehicleSpotlightImage(spotlightImageResource())

/**
 * Fallback image that needs no category at all.
 */
val defaultSpotlightImage: VehicleSpotlightImage
    get() = DefaultVehicleSpotlightImage(R.drawable.vehicle_spotlight_default)
