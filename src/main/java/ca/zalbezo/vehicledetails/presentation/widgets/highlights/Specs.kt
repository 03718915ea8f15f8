/*
 * Holds one specification as a key string and a value string.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

data class Specs(
    val key: String,
    val value: String
)
