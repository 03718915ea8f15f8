/*
 * Draws a pinned, elevated copy of the main details header over the vehicle details list once the
 * list has scrolled past its first two items. Visibility comes from isStickyMainDetailsVisible,
 * which reads the LazyListState through derivedStateOf, and StickyHeaders emits nothing while that
 * is false.
 */
package ca.zalbezo.vehicledetails.presentation.utils

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.components.foundation.AxleSurface
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent
import ca.zalbezo.vehicledetails.presentation.widgets.HeaderWidgetState
import ca.zalbezo.vehicledetails.presentation.widgets.MainDetailsHeader

@Composable
fun StickyHeaders(
    mainDetailsState: HeaderWidgetState,
    scrollState: LazyListState,
    onUiEvent: (VehicleDetailsUiEvent) -> Unit,
) {
    if (isStickyMainDetailsVisible(scrollState)) {
        AxleSurface(
            elevation = AxleTheme.dimensions.space8,
            color = Color.Transparent,
        ) {
            MainDetailsHeader(
                state = mainDetailsState,
                scrollState = scrollState,
                isHeaderSticky = true,
                onUiEvent = onUiEvent,
            )
        }
    }
}

@Preview
@Composable
private fun StickyDetailsPreview() {
    // Starting at index 2 passes the index > 1 test, so the preview shows the sticky header at
    // once.
    val lazyScrollState = rememberLazyListState(
        initialFirstVisibleItemIndex = 2,
    )
    AxleTheme {
        // Takes the first HeaderWidgetState from the shared mock list; if none were present, the
        // preview would render only the empty theme.
        val headerWidgetState = getVehicleDetailsStateMock().widgets.filterIsInstance<HeaderWidgetState>().firstOrNull()
        headerWidgetState?.let {
            StickyHeaders(
                mainDetailsState = headerWidgetState,
                scrollState = lazyScrollState,
                onUiEvent = {},
            )
        }
    }
}

@Composable
fun isStickyMainDetailsVisible(scrollState: LazyListState): Boolean {
    // derivedStateOf makes readers recompose only when the Boolean flips, not on every scroll
    // frame: index 1 gives false and index 2 gives true. The remember has no key, so the state
    // keeps reading the scrollState passed on first composition.
    val showStickyDetails by remember { derivedStateOf { scrollState.firstVisibleItemIndex > 1 } }
    return showStickyDetails
}
