/*
 * An immutable size in Dp; the constructor takes height before width.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

data class FloatingMenuSize (
    val height: Dp,
    val width: Dp,
){
    companion object {
        val zero = FloatingMenuSize(0.dp, 0.dp)
    }
}
