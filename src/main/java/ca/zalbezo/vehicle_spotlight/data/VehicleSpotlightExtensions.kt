package ca.zalbezo.vehicle_spotlight.data

import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.network.single_call_endpoints.vehicle_spotlight.VehicleSpotlight
import ca.zalbezo.utils.locale.LocaleType
import ca.zalbezo.utils.time.TimeUtils

import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDate

fun VehicleSpotlight.imageName(localeType: LocaleType): ImageName {
    // Keeps only the last path segment, e.g. ".../img/banner.jpg" gives "banner.jpg".
    val imageNameFromUrl = imageUrl(localeType)
        .substringAfterLast("/")

    return ImageName(
        vehicleCategory = vehicleCategory,
        dateStart = dateStart,
        dateEnd = dateEnd,
        locale = localeType.value,
        imageNameFromUrl = imageNameFromUrl,
    )
}


fun VehicleSpotlight.asVehicleCategory(): VehicleCategory {
    // Raw backend strings are matched case-sensitively; unknown values fall back to cars, trucks
    // and SUVs.
    return when (vehicleCategory) {
        "heavyEquipment" -> VehicleCategory.HeavyEquipment
        "snowmobile" -> VehicleCategory.Snowmobiles
        "farmEquipment" -> VehicleCategory.FarmEquipment
        "pv" -> VehicleCategory.CarsTrucksSuvs
        "rv" -> VehicleCategory.RVs
        "boat" -> VehicleCategory.Boats
        "transportTrailer" -> VehicleCategory.Trailers
        "motorcycleAtv" -> VehicleCategory.MotorcyclesAtvs
        "watercraft" -> VehicleCategory.Watercraft
        "commercialHeavyTruck" -> VehicleCategory.HeavyTrucks
        else -> VehicleCategory.CarsTrucksSuvs
    }
}

fun VehicleSpotlight.imageUrl(localeType: LocaleType): String = when (localeType) {
    LocaleType.Fr -> imageUrlFR
    LocaleType.En -> imageUrlEN
}

fun ImageName.isExpired(): Boolean = isEndDatePast(dateEnd)
fun VehicleSpotlight.isExpired(): Boolean = isEndDatePast(dateEnd)

/**
 * Both bounds are inclusive in Toronto local time: a spotlight is active on its start day and on
 * its end day.
 */
fun VehicleSpotlight.isActive(): Boolean {
    val today = TimeUtils.localDateNow(TimeZone.of("America/Toronto"))
    val start = dateStart.toLocalDate()
    val end = dateEnd.toLocalDate()
    return (today >= start) && (today <= end)
}

/**
 * Expires only after the end day, so on the end day itself it is still active, not expired. Dates
 * must parse as ISO yyyy-MM-dd or toLocalDate throws.
 */
private fun isEndDatePast(dateEnd: String): Boolean {
    val today = TimeUtils.localDateNow(TimeZone.of("America/Toronto"))
    val end = dateEnd.toLocalDate()
    return (today > end)
}
