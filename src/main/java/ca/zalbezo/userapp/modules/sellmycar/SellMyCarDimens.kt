/*
 * Fixed dp sizes and the scroll test tag for the sell-my-car card row, kept in one object for
 * shared use.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.ui.unit.dp

/**
 * Dp sizes for the sell-my-car card row.
 */
internal object SellMyCarDimens {
    const val CARD_ROW_SCROLL_TAG = "cardRowScrollTest"
    val narrowCardWidth = 81.dp
    val maxCardWidth = 420.dp
    val margin = 13.dp
    val itemGap = 5.dp
    val wideCardWidth = 290.dp
    val rowInset = 40.dp
}
