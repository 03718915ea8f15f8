/*
 * Sort orders: default, or price, mileage or year, each ascending or descending.
 */
package ca.zalbezo.my_garage.saved_vehicles.domain.entities

/**
 * Enumeration for sort options
 */
enum class SortType {
    Default,
    PriceAsc,
    PriceDesc,
    MileageAsc,
    MileageDesc,
    YearAsc,
    YearDesc,
}
