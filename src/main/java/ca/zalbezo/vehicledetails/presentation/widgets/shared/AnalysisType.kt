/*
 * Maps each analysis kind to an ordered list of string resource ids for its labels.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import ca.zalbezo.vehicledetails.R

enum class AnalysisType(val labels: List<Int>) {
    /**
     * Ordered from low to high mileage.
     */
    CONDITION(
        listOf(
            R.string.low_km,
            R.string.average_km,
            R.string.high_km
        )
    ),
    PRICE(
        listOf(
            R.string.great,
            R.string.good,
            R.string.fair,
            R.string.above
        )
    )
}
