/*
 * Vehicle details, each nullable: year, make, model, price as a Long, and VIN.
 */
package ca.zalbezo.analytics.lib.values

data class IcoVehicleData(
    val year: Int?,
    val make: String?,
    val model: String?,
    val price: Long?,
    val vin: String?
)
