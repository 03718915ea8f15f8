/*
 * Ten vehicle categories plus UNKNOWN. Only RVs uses mixed case, and that shows in its name().
 */
package ca.zalbezo.analytics.lib.values

/**
 * Vehicle category values for analytics.
 */
enum class AnalyticsVehicleCategory {
    CARS_TRUCKS_SUVS,
    HEAVY_TRUCKS,
    TRAILERS,
    RVs,
    BOATS,
    WATERCRAFT,
    MOTORCYCLES_ATVS,
    SNOW_MOBILES,
    HEAVY_EQUIPMENT,
    FARM_EQUIPMENT,
    UNKNOWN
}
