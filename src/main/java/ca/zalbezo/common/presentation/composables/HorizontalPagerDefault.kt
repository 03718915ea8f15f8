/*
 * Wraps HorizontalPager so that two extra pages stay composed beyond the viewport on each side,
 * but caller content is drawn only for pages near the settled page.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import kotlin.math.abs

@Composable
fun HorizontalPagerDefault(
    state: PagerState,
    modifier: Modifier = Modifier,
    pageContent: @Composable PagerScope.(page: Int) -> Unit,
) {
    HorizontalPager(
        state = state,
        modifier = modifier,
        beyondViewportPageCount = 2,
    ) { page ->
        // Skip pages too far from the settled page
        if (abs(state.settledPage - page) > 2) return@HorizontalPager
        // With settled page 5, pages 3 to 7 get content, while page 8 returns early and stays
        // blank.
        pageContent(page)
    }
}
