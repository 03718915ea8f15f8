/*
 * Holds an optional link and optional text; either may be null.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

data class CarProofDetails(
    val carfaxUrl: String?,
    val carfaxText: String?
)
