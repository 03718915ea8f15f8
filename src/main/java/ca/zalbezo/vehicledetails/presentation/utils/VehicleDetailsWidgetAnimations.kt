/*
 * Turns the list's first visible item index and its scroll offset in pixels into gallery and title
 * animation values. In each function, index 0 gives the start value and any index other than 0 or
 * 1 gives the end value. Index 1 interpolates linearly by offset over height; for example, an
 * offset of 100 with a height of 400 gives 0.25.
 */
package ca.zalbezo.vehicledetails.presentation.utils

fun calculateGalleryOffset(index: Int, offset: Int, widgetHeightPx: Float): Float {
    return when (index) {
        0 -> 0f
        // The gallery moves at half the scroll offset, so 100 px scrolled gives 50.
        1 -> offset / 2f
        else -> widgetHeightPx
    }
}

fun calculateGalleryAlpha(index: Int, offset: Int, widgetHeightPx: Float): Float {
    return when (index) {
        0 -> 1f
        1 -> 1f - (offset / widgetHeightPx)
        else -> 0f
    }
}

/**
 * With offset 100, height 400 and finalScaleFactor 0.5, the scale is 1 - 0.25 × 0.5 = 0.875.
 */
fun calculateTitleScale(index: Int, offset: Int, widgetHeightPx: Float, finalScaleFactor: Float): Float {
    return when (index) {
        0 -> 1.0f
        1 -> 1f - (offset / widgetHeightPx) * (1f - finalScaleFactor)
        else -> finalScaleFactor
    }
}

fun calculateOffsetPercentage(index: Int, offset: Int, height: Float): Float {
    return when (index) {
        0 -> 0f
        1 -> offset / height
        else -> 1f
    }
}

fun calculateBackArrowAlpha(index: Int, offset: Int, widgetHeightPx: Float): Float {
    return when (index) {
        0 -> 0f
        1 -> offset / widgetHeightPx
        else -> 1f // Full opacity once stuck
    }
}

fun calculateTitleOffsetPx(index: Int, offset: Int, widgetHeightPx: Float, targetOffset: Float): Float {
    return when (index) {
        0 -> 0f
        1 -> targetOffset * (offset / widgetHeightPx)
        else -> targetOffset
    }
}
