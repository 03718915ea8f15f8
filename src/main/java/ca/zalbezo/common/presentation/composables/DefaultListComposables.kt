/*
 * Renders a preview of DefaultList with three keyed items. DefaultList hands each item to
 * drawItemCard, which draws an AxleCard of fixed size with empty content and never reads the item
 * state.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.common.presentation.states.list.ItemState
import kotlinx.collections.immutable.toImmutableList

// Card content that draws nothing.
@Composable
internal fun drawEmptyContent(paddingValues: PaddingValues) {
}

@Composable
internal fun BoxScope.drawItemCard(item: ItemState) {
    // AxleCard passes padding values to its content lambda, and drawEmptyContent takes them but
    // draws nothing.
    AxleCard(
        modifier = Modifier
            .fillMaxSize()
            .height(100.dp),
        content = { drawEmptyContent(it) },
    )
}

@Composable
internal fun defaultListPreview() {
    // Each item gets its own key string, "1" to "3".
    DefaultList(
        items = listOf(
            KeyedItemState(key = "1"),
            KeyedItemState(key = "2"),
            KeyedItemState(key = "3"),
        ).toImmutableList(),
        content = { drawItemCard(it) },
    )
}
