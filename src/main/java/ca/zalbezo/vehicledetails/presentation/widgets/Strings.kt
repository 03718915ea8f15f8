/*
 * Each enum entry keeps its display string, which text() returns unchanged.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

/**
 * Content descriptions of the vehicle details app bar's actions.
 */
internal enum class Strings(private val value: String) {
    ShareVehicle("Share vehicle");

    fun text() = value
}
