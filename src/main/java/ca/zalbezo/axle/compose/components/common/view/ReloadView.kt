package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import androidx.compose.material.ExperimentalMaterialApi
import kotlinx.coroutines.delay

/**
 * Preview of a ReloadView showing a text.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun RefreshViewPreview() {
    AxleTheme {
        ReloadView(
            onBuildState = { StaticState(composable = { AxleText(text = "Hello".asTextResource()) }) },
            targetState = true,
            onPullToRefresh = { /* noop */ },
            refreshing = false
        )
    }
}

/**
 * Preview of a ReloadView showing a button.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
internal fun RefreshViewWithButtonPreview() {
    AxleTheme {
        ReloadView<Boolean>(
            onBuildState = {
                StaticState(composable = {
                    AxlePrimaryButton(text = "Hello".asTextResource(), onClick = {})
                })
            },
            targetState = true,
            onPullToRefresh = { /* noop */ },
            refreshing = false,
        )
    }
}

/**
 * Displays a "reloadable" view
 * An AnimatedContent which provides the ability for a child view to be displayed and a strategy to show a reloading
 * pattern
 * This provides a mechanism to dynamically switch between a vertically scroll-able view, and a static view.
 */
@Composable
fun <S> ReloadView(
    targetState: S,
    onBuildState: (S) -> ReloadViewState,
    onPullToRefresh: () -> Unit,
    refreshing: Boolean,
) {
    AnimatedContent(
        targetState = targetState,
        label = "ReloadView",
    ) { state ->
        when (val reloadState = onBuildState(state)) {
            is RefreshableState -> {
                RefreshableStateView(reloadState, onPullToRefresh, refreshing)
            }
            is StaticState -> {
                StaticStateView(reloadState)
            }
            else -> { /* NO-OP */
            }
        }
    }
}

/**
 * Displays a scrollable state for the ReloadView, with pull to refresh.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
private fun RefreshableStateView(
    state: RefreshableState,
    onPullToRefresh: () -> Unit,
    refreshing: Boolean,
) {
    // Seeded from the first refreshing value and afterwards updated only by the effect below, so
    // it can lag behind refreshing by up to 100 ms.
    var isRefreshing by remember { mutableStateOf(refreshing) }

    // Ending the refresh is delayed slightly; starting it is applied at once
    LaunchedEffect(refreshing) {
        // Only the change to false waits 100 ms, so the spinner stays up briefly after a fast
        // refresh instead of flickering; a new true cancels this effect and is applied at once.
        if (!refreshing) delay(100)
        isRefreshing = refreshing
    }

    val pullRefreshState = rememberPullRefreshState(
        isRefreshing,
        onPullToRefresh,
    )

    Box(
        modifier = Modifier.pullRefresh(pullRefreshState),
        contentAlignment = Alignment.TopStart,
    ) {
        // When the content handles its own scrolling it must be scrollable itself, or the
        // pullRefresh modifier never receives a pull.
        if (state.delegateScrollToContent) {
            state.composable()
        } else {
            // Wrapping the content in a LazyColumn gives pullRefresh a scrolling child even for
            // content that fits on screen, while still centering it.
            LazyColumn(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                item {
                    state.composable()
                }
            }
        }
        // Takes refreshing directly rather than isRefreshing, so the indicator and the pull state
        // can disagree during the 100 ms delay.
        PullRefreshIndicator(
            refreshing,
            pullRefreshState,
            Modifier.align(Alignment.TopCenter),
            backgroundColor = AxleTheme.colors.background_01,
            contentColor = AxleTheme.colors.cta_primary_active,
        )
    }
}

/**
 * Displays a static, non-scrolling state for the ReloadView.
 */
@Composable
private fun StaticStateView(state: ReloadViewState) {
    // Static states have no scroll container, so pull to refresh is never available here.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        state.composable()
    }
}
