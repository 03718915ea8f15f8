/*
 * Holds, for each listing category, the ordered list of filters its filter page offers, and hands
 * them out as one read-only map. Ten private lists are built once when the object is first
 * accessed, then collected into a map keyed by FilterPageCategory, and getFilterTypeMap is the
 * only public way to reach them. Every list opens with Category, Location and Distance and closes
 * with Keywords, with WithPhotos and WithPrice in each. The lists differ only in the
 * category-specific filters between those. Nothing here changes after initialization, so all
 * callers share the same instances.
 */
package ca.zalbezo.search_filters.domain

import kotlin.collections.mapOf

/**
 * As a Kotlin object it has exactly one instance, and its properties initialize in declaration
 * order, which is why every list is declared before filterTypeMap.
 */
object FilterPageConfiguration {

    /**
     * Passenger vehicles get the longest list, 25 entries, and the only one with Trim, BodyType,
     * ExteriorColour, MonthlyPayments, DriveTrain, Engine, Transmission, SeatingCapacity, Doors
     * and an extra With toggle ahead of Keywords. Unlike the other lists, Make, Model and Trim
     * come right after Distance, and there is no Type.
     */
    private val passengerVehicleFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.Trim,
        FilterPageFilterType.BodyType,
        FilterPageFilterType.ExteriorColour,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.Year,
        FilterPageFilterType.Seller,
        FilterPageFilterType.MonthlyPayments,
        FilterPageFilterType.Price,
        FilterPageFilterType.DriveTrain,
        FilterPageFilterType.FuelType,
        FilterPageFilterType.Engine,
        FilterPageFilterType.Transmission,
        FilterPageFilterType.SeatingCapacity,
        FilterPageFilterType.Doors,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.WithCarfaxReport,
        FilterPageFilterType.Keywords
    )

    /**
     * Same sequence as the trailer list, plus FuelType and Wheelbase after Mileage; no other
     * category uses Wheelbase.
     */
    private val commercialOrHeavyTruckFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.FuelType,
        FilterPageFilterType.Wheelbase,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Baseline order shared by most non-passenger categories: Condition, Seller, Type, Make,
     * Model, BuyingOptions, Price, Year and Mileage sit between the location filters and the
     * toggles. The heavy equipment and farm lists hold exactly these 15 entries in the same order.
     */
    private val trailerFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Extends the baseline after Mileage with FuelType, Length, Weight, Sleeps and SlideOuts;
     * Weight, Sleeps and SlideOuts appear only here.
     */
    private val recreationalVehicleFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.FuelType,
        FilterPageFilterType.Length,
        FilterPageFilterType.Weight,
        FilterPageFilterType.Sleeps,
        FilterPageFilterType.SlideOuts,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Boats drop Mileage and are the only category with SubType, placed directly after Type;
     * Length and Hours follow Year instead.
     */
    private val boatFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.SubType,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Length,
        FilterPageFilterType.Hours,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Watercraft have neither Type nor Mileage; HorsePower, which no other list uses, and Hours
     * come after Year.
     */
    private val watercraftFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.HorsePower,
        FilterPageFilterType.Hours,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * The baseline plus EngineSize after Mileage, 16 entries.
     */
    private val bikeOrAllTerrainVehicleFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.EngineSize,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )
    /**
     * Identical to the bike and all-terrain list except that Type is left out, giving 15 entries.
     */
    private val snowmobilesFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.EngineSize,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Same entries and order as the trailer list, but each of these three is its own listOf call,
     * so editing one does not change the others.
     */
    private val heavyEquipmentFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Matches the trailer and heavy equipment lists entry for entry.
     */
    private val farmFilters: List<FilterPageFilterType> = listOf(
        FilterPageFilterType.Category,
        FilterPageFilterType.Location,
        FilterPageFilterType.Distance,
        FilterPageFilterType.Condition,
        FilterPageFilterType.Seller,
        FilterPageFilterType.Type,
        FilterPageFilterType.Make,
        FilterPageFilterType.Model,
        FilterPageFilterType.BuyingOptions,
        FilterPageFilterType.Price,
        FilterPageFilterType.Year,
        FilterPageFilterType.Mileage,
        FilterPageFilterType.WithPhotos,
        FilterPageFilterType.WithPrice,
        FilterPageFilterType.Keywords
    )

    /**
     * Has one entry for each of the ten FilterPageCategory constants, so looking up any category
     * returns a list even though Map.get is typed nullable. A new enum constant needs a matching
     * entry here, or lookups for it yield null. mapOf keeps insertion order, so iterating the map
     * follows the enum's declaration order.
     */
    private val filterTypeMap: Map<FilterPageCategory, List<FilterPageFilterType>> = mapOf(
        FilterPageCategory.PassengerVehicle to passengerVehicleFilters,
        FilterPageCategory.CommercialOrHeavyTruck to commercialOrHeavyTruckFilters,
        FilterPageCategory.Trailer to trailerFilters,
        FilterPageCategory.RecreationalVehicle to recreationalVehicleFilters,
        FilterPageCategory.Boat to boatFilters,
        FilterPageCategory.Watercraft to watercraftFilters,
        FilterPageCategory.BikeOrAllTerrainVehicle to bikeOrAllTerrainVehicleFilters,
        FilterPageCategory.Snowmobiles to snowmobilesFilters,
        FilterPageCategory.HeavyEquipment to heavyEquipmentFilters,
        FilterPageCategory.Farm to farmFilters,
    )

    /**
     * Returns the stored map itself rather than a copy; its read-only type keeps callers from
     * adding or removing entries through this reference.
     */
    fun getFilterTypeMap(): Map<FilterPageCategory, List<FilterPageFilterType>> {
        return filterTypeMap
    }

}
