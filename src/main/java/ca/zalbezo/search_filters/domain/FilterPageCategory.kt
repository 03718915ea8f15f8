/*
 * Enumerates the ten listing categories that each get their own filter page list.
 */
package ca.zalbezo.search_filters.domain

enum class FilterPageCategory {
    PassengerVehicle,
    CommercialOrHeavyTruck,
    Trailer,
    RecreationalVehicle,
    Boat,
    Watercraft,
    BikeOrAllTerrainVehicle,
    Snowmobiles,
    HeavyEquipment,
    Farm,
}
