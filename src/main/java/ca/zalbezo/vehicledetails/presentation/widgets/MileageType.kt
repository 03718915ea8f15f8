/*
 * Each mileage level carries a millisecond duration and an offset; UNKNOWN reuses LOW's values.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

enum class MileageType(val durationMillis: Int, private val indicatorOffset: Float) {
    LOW(300, 0.167f),
    AVERAGE(900, 0.50f),
    HIGH(1500, 0.834f),
    UNKNOWN(300, 0.167f);

    /**
     * AVERAGE with 0.05 returns 0.45.
     */
    fun getIndicatorPosition(halfWidthOfIconInX: Float): Float = indicatorOffset - halfWidthOfIconInX
}
