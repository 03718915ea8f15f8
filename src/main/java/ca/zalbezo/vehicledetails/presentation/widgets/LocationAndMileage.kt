/*
 * Pairs a location label with a kilometre text, both reassignable.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import ca.zalbezo.axle.compose.components.common.text.TextResource

data class LocationAndMileage(
    var label: TextResource,
    var km: TextResource
)
