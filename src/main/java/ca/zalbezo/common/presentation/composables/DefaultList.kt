/*
 * Renders a scrolling vertical list of ItemState entries on the theme's background surface.
 * DefaultList and DefaultListIndexed differ only in whether the item content lambda also receives
 * the position. Both hand a LazyListScope builder to DefaultListInternal, which owns the
 * LazyColumn, its padding and its spacing. The file-level opt-in is there because each item is
 * wrapped in a Box using animateItemPlacement.
 */
@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.states.list.ItemState
import kotlinx.collections.immutable.ImmutableList

@Composable
fun DefaultList(
    items: ImmutableList<ItemState>,
    itemSpacing: Dp = AxleTheme.dimensions.space16,
    contentPadding: PaddingValues = getDefaultPadding(),
    listState: LazyListState = rememberLazyListState(),
    content: @Composable BoxScope.(ItemState) -> Unit
) {

    DefaultListInternal(itemSpacing, contentPadding, listState) {
        // Each item's key drives animateItemPlacement and lets scroll position follow items when
        // the list changes, so keys must be unique; LazyColumn fails at runtime on a duplicate
        // key.
        items(
            count = items.size,
            key = { i ->

                items[i].key
            },
            contentType = { i ->

                items[i].key
            }
        ) { index ->
            Box(modifier = Modifier.animateItemPlacement()) {
                // The content lambda runs inside the wrapping Box, which is where its BoxScope
                // receiver comes from.
                content(items[index])
            }
        }
    }
}

@Composable
fun DefaultListIndexed(
    items: ImmutableList<ItemState>,
    itemSpacing: Dp = AxleTheme.dimensions.space16,
    contentPadding: PaddingValues = getDefaultPadding(),
    listState: LazyListState = rememberLazyListState(),
    content: @Composable BoxScope.(Int, ItemState) -> Unit
) {

    DefaultListInternal(itemSpacing, contentPadding, listState) {
        items(
            count = items.size,
            key = { i ->

                items[i].key
            },
            contentType = { i ->

                items[i].key
            }
        ) { index ->
            Box(modifier = Modifier.animateItemPlacement()) {
                // The index is the item's position in the current list, so it shifts when earlier
                // items are inserted or removed, unlike the key.
                content(index, items[index])
            }
        }
    }
}

@Composable
private fun DefaultListInternal(
    itemSpacing: Dp = AxleTheme.dimensions.space16,
    contentPadding: PaddingValues = getDefaultPadding(),
    listState: LazyListState = rememberLazyListState(),
    content: LazyListScope.() -> Unit
) {
    // The column fills all available size, so the surface colour shows behind the whole list area,
    // not just behind the items.
    AxleSurface(color = AxleTheme.colors.background_01) {
        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            state = listState,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(itemSpacing),
            content = content
        )
    }
}

@Preview
@Composable
private fun Preview() {
    AxleTheme {
    }
}

/**
 * This is composable because it reads theme dimensions. It gives space16 on the start, end and
 * top, and the larger space48 at the bottom, below the last item.
 */
@Composable
fun getDefaultPadding() = PaddingValues(
    start = AxleTheme.dimensions.space16,
    end = AxleTheme.dimensions.space16,
    top = AxleTheme.dimensions.space16,
    bottom = AxleTheme.dimensions.space48
)
