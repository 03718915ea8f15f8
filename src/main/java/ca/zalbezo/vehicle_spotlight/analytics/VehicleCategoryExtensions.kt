/*
 * Maps each vehicle category to the lowercase label used in spotlight promotion analytics.
 */
package ca.zalbezo.vehicle_spotlight.analytics

import ca.zalbezo.models.vehicle.VehicleCategory

/**
 * Categories without their own branch, CarsTrucksSuvs among them, fall to else and report "pv".
 */
val VehicleCategory.promotionAnalyticValue: String
    get() = when (this) {
        VehicleCategory.HeavyTrucks -> "heavy truck"
        VehicleCategory.Trailers -> "trailer"
        VehicleCategory.RVs -> "rv"
        VehicleCategory.Boats -> "boat"
        VehicleCategory.Watercraft -> "watercraft"
        VehicleCategory.MotorcyclesAtvs -> "motorcycle atv"
        VehicleCategory.Snowmobiles -> "snowmobile"
        VehicleCategory.HeavyEquipment -> "heavy equipment"
        VehicleCategory.FarmEquipment -> "farm equipment"
        else -> "pv"
    }
