/*
 * Jumps to an item, then scrolls back by scrollAmount pixels so the item sits that far below the
 * top.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.MutableFloatState

suspend fun scrollToRemovalItem(
    scrollAmount: Float,
    listState: LazyListState,
    itemIndex: Int,
    offsetState: MutableFloatState
) {
    // Skips when offset is at least scrollAmount.
    if (!(offsetState.floatValue < scrollAmount)) return
    listState.scrollToItem(itemIndex)
    listState.scrollBy(-scrollAmount)
}
