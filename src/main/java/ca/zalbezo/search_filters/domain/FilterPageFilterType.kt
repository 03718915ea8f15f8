/*
 * Lists every filter a filter page can offer; FilterPageConfiguration picks an ordered subset per
 * category, and each constant appears in at least one of those lists.
 */
package ca.zalbezo.search_filters.domain

enum class FilterPageFilterType {
    Category,
    Location,
    Distance,
    Type,
    SubType,
    Make,
    Model,
    Trim,
    BodyType,
    ExteriorColour,
    BuyingOptions,
    Condition,
    Mileage,
    Hours,
    Year,
    Seller,
    MonthlyPayments,
    Price,
    HorsePower,
    Length,
    Weight,
    DriveTrain,
    FuelType,
    Wheelbase,
    Engine,
    EngineSize,
    Transmission,
    SeatingCapacity,
    Doors,
    Sleeps,
    SlideOuts,
    WithPhotos,
    WithPrice,
    WithCarfaxReport,
    Keywords,
}
