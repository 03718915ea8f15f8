/*
 * Shows full-screen vertical lists on a themed background surface. The item overload turns an
 * ImmutableList of ItemState into lazy rows, each wrapped in an animated Box and passed to the
 * caller's content lambda. It hands layout to the scope overload, which puts a full-size
 * LazyColumn inside an AxleSurface with item spacing and padding.
 */
package ca.zalbezo.mygarage.common.presentation.composables

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.states.list.ItemState

import kotlinx.collections.immutable.ImmutableList

/**
 * Uses the medium space on the start, top and end sides, and the larger xxl space at the bottom.
 */
@Composable fun getMyGarageDefaultContentPadding() = PaddingValues(
    start = AxleTheme.dimensions.space_m,
    top = AxleTheme.dimensions.space_m,
    end = AxleTheme.dimensions.space_m,
    bottom = AxleTheme.dimensions.space_xxl
)

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun DefaultList(
    items: ImmutableList<ItemState>,
    itemSpacing: Dp = AxleTheme.dimensions.space_m,
    contentPadding: PaddingValues = getMyGarageDefaultContentPadding(),
    content: @Composable BoxScope.(ItemState) -> Unit
) {
    DefaultList(
        itemSpacing = itemSpacing,
        contentPadding = contentPadding) {
        // Rows are keyed by ItemState.key, so keys must be unique within the list, because a
        // LazyColumn rejects a repeated key.
        items(
            count = items.size,
            key = { i -> items[i].key },
            contentType = { i -> items[i].key }) { index ->
            val feature = items[index]
            Box(
                modifier = Modifier.animateItemPlacement(),
                contentAlignment = Alignment.TopStart) {
                content(feature)
            }
        }
    }
}

@Composable fun DefaultList(
    itemSpacing: Dp = AxleTheme.dimensions.space_m,
    contentPadding: PaddingValues = getMyGarageDefaultContentPadding(),
    content: LazyListScope.() -> Unit
) {
    AxleSurface(
        color = AxleTheme.colors.background_01
    ) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            content = content)
    }
}

@Preview
@Composable
private fun Preview() {
    AxleTheme {

    }
}
