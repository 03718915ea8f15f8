/*
 * An immutable x and y offset in Dp, with a shared zero constant.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class FloatingMenuPosition(
    val x: Dp,
    val y: Dp,
) {
    companion object {
        val zero = FloatingMenuPosition(0.dp, 0.dp)
    }
}
