/*
 * Each zone pairs a millisecond duration with a fractional indicator offset.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

enum class PriceZone(val durationMillis: Int, private val indicatorOffset: Float) {
    GREAT(300, .125f),
    GOOD(900, .375f),
    FAIR(1500, .625f),
    ABOVE(2100, .875f),
    NO_GUIDANCE(0, 0f);

    /**
     * For example, FAIR with 0.05 gives 0.575.
     */
    fun getIndicatorPosition(halfWidthOfIconInX: Float) = indicatorOffset - halfWidthOfIconInX
}
