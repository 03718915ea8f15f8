/*
 * Defines the padding and minimum size used for each button size.
 */
package ca.zalbezo.axle.compose.components.foundation

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Button size: inner padding and minimum touch size of [Large] and [Small] buttons.
 */
public enum class ButtonSize(val paddingValues: PaddingValues, val minWidth: Dp, val minHeight: Dp) {
    /**
     * The minimums are listed width first, then height: Large is at least 64.dp wide and 48.dp
     * tall.
     */
    Large(PaddingValues(horizontal = 24.dp, vertical = 12.dp), 64.dp, 48.dp),
    Small(PaddingValues(horizontal = 16.dp, vertical = 6.dp), 48.dp, 32.dp),
}
