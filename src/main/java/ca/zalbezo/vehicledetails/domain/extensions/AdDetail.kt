package ca.zalbezo.vehicledetails.domain.extensions

import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.marketplace_api.ad_detail.AdDetail

/**
 * Parsed on every read, not cached; the result depends only on provinceRaw as passed to
 * Province.fromCode.
 */
val AdDetail.province: Province get() {
    return Province.fromCode(this.provinceRaw)
}

/**
 * Maps the ad's category path to a [VehicleCategory], using an empty path when none is present.
 */
val AdDetail.vehicleCategory: VehicleCategory? get() {

    // A missing specInfo or category path becomes an empty string, so the lookup always receives a
    // non-null value.
    return VehicleCategory.categoryStringToVehicleCategory(specInfo?.categoryPath ?: "")
}
