/*
 * Draws a horizontal pager whose page count comes from the view model's state flow. Each page
 * hosts its child fragment, or a preview placeholder when there is none. A snapshot flow compares
 * each new page with the last one seen and reports the move as a swipe left or right. Each
 * composition also reports the current page and asks for more items when five or fewer pages
 * remain and nothing is loading.
 */
package ca.zalbezo.vehicledetailspager.presentation

import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import ca.zalbezo.common.presentation.composables.FragmentContainer
import ca.zalbezo.common.presentation.composables.HorizontalPagerDefault
import ca.zalbezo.vehicledetails.presentation.preview.VehicleDetailsPreview

@Composable
fun VehicleDetailsPagerScreen(viewModel: VehicleDetailsPagerViewModel) {
    val pagerState = viewModel.uiStateFlow.collectAsStateWithLifecycle()
    val state = rememberPagerState(
        initialPage = viewModel.config.initialPage,
        pageCount = { pagerState.toPagerState().pagerSize }
    )
    // Holds the last page seen so each change is reported once; it starts at the pager's own page,
    // so the first emission reports no swipe.
    var currentPage by remember { mutableIntStateOf(state.currentPage) }

    LaunchedEffect(state) {
        snapshotFlow { state.currentPage }
            .collect { page ->
                if (currentPage != page) {
                    // Going from page 3 to page 2 lowers the index, so it counts as a swipe left;
                    // going from 3 to 4 is a swipe right.
                    if (currentPage > page) {
                        viewModel.swipeLeft(page)
                    } else {
                        viewModel.swipeRight(page)
                    }
                }
                currentPage = page
            }
    }

    // Runs on every recomposition, not only when the page changes.
    viewModel.config.updateCurrentPageResultCode(state.currentPage)

    HorizontalPagerDefault(state = state) { page ->
        with(state) {
            // Request the next page when close to the end and no load is running
            val isNearEnd = pageCount - state.currentPage <= 5
            val isNotLoading = !pagerState.toPagerState().isLoading
            if (isNearEnd && isNotLoading) {
                viewModel.fetchNextPage()
            }
        }

        val child = viewModel.config.provideChild(page)
        // A null child falls back to the preview composable.
        if (child == null) {
            VehicleDetailsPreview()
        } else {
            FragmentContainer(
                fragmentManager = viewModel.config.fragmentManager,
                fragment = child
            )
        }
    }
}

private fun State<VehicleDetailsPagerState>.toPagerState(): VehicleDetailsPagerState = value
