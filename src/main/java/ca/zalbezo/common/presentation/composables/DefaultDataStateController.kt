package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.Lifecycle

import ca.zalbezo.axle.compose.components.common.EmptyState
import ca.zalbezo.axle.compose.components.common.effects.OnLifecycleEvent
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.NetworkMissingView
import ca.zalbezo.axle.compose.components.common.view.RefreshableState
import ca.zalbezo.axle.compose.components.common.view.ReloadView
import ca.zalbezo.axle.compose.components.common.view.StaticState
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.R
import ca.zalbezo.common.presentation.states.DataState
import ca.zalbezo.common.presentation.states.PullToRefreshState

/**
 * You must supply these functions:
 *   'resultsReady' : the view being shown when we have results.
 *   'noResultsView' : the view being shown when we have no results.
 * <p>
 * You may optionally supply these functions
 *   'loadingView' : an optional progress bar that is being shown, defaults to an empty composable.
 *   'errorView' : the view being shown when we got an error, has a default view.
 *   'noAuthView' : the view being shown when we are not authorized, has a default view.
 * <p>
 * You are responsible for updating the 'dataState' and the 'pullToRefreshState'.
 * 'onRefresh' will be called on lifecycle ON_RESUME and from the default error/noNetwork views.
 * 'onLogin' will be called from the default noAuth view.
 * 'onPullToRefresh' is the refresh callback of the pull to refresh gesture.
 *     The refresh indicator is shown while pullToRefreshState is PullToRefreshState.Refreshing.
 */
@Composable
public fun DefaultDataStateController(
    dataState: DataState,
    pullToRefreshState: PullToRefreshState,
    onPullToRefresh: () -> Unit,
    onRefresh: (setLoading: Boolean) -> Unit,
    onLogin: () -> Unit = {},
    resultsReady: @Composable () -> Unit,
    noResultsView: @Composable () -> Unit,
    loadingView: @Composable () -> Unit = {},
    noAuthView: @Composable () -> Unit = { showNoAuthView(onLogin = onLogin) },
    noNetworkView: @Composable () -> Unit = { showNoNetworkView { onRefresh(flagOn) } },
    errorView: @Composable () -> Unit = { showErrorView { onRefresh(flagOn) } }
) {

    // When we become visible, request a refresh.
    OnLifecycleEvent(Lifecycle.Event.ON_RESUME) {
        // Resume refreshes without the loading state (flagOff), so returning to the screen keeps
        // the current view instead of flashing the loading view.
        onRefresh(flagOff)
    }

    // The when below covers every DataState value, so adding a new state needs a branch here and
    // the preview data should cover it too.
    ReloadView(
        targetState = dataState,
        onBuildState = { state ->
            when (state) {
                DataState.Loading -> {
                    // Loading uses a static state so the loading view itself is never a pull
                    // target.
                    StaticState { loadingView() }
                }

                DataState.ResultsReady -> {
                    // Only the results view scrolls by itself; the other states are wrapped in a
                    // scrolling column so they can be pulled too.
                    RefreshableState(delegateScrollToContent = true) { resultsReady() }
                }

                DataState.NoResults -> {
                    RefreshableState { noResultsView() }
                }

                DataState.NoNetwork -> {
                    RefreshableState { noNetworkView() }
                }

                DataState.NoAuth -> {
                    RefreshableState { noAuthView() }
                }

                DataState.Error -> {
                    RefreshableState { errorView() }
                }
            }
        },
        onPullToRefresh = {
            // Delegate to parent composable
            onPullToRefresh()
        },
        refreshing = pullToRefreshState == PullToRefreshState.Refreshing
    )
}

/**
 * Default errorView: its button calls onRefresh(flagOn), so a retry asks for the loading state.
 */
@Composable
private fun showErrorView(onRetry: () -> Unit) {
    Center {
        EmptyState(
            title = R.string.error_generic_short.asTextResource(),
            body = R.string.error_generic.asTextResource(),
            buttonText = R.string.try_again.asTextResource(),
            onClick = onRetry
        )
    }
}

/**
 * Default noAuthView: the button only calls onLogin and never refreshes; the refresh comes from
 * ON_RESUME after the login screen returns.
 */
@Composable
private fun showNoAuthView(onLogin: () -> Unit) {
    Center {
        EmptyState(
            title = R.string.no_auth_title.asTextResource(),
            body = R.string.no_auth_body.asTextResource(),
            buttonText = ca.zalbezo.axle.compose.R.string.login_text.asTextResource(),
            onClick = onLogin
        )
    }
}

/**
 * Default noNetworkView: its retries call onRefresh(flagOn), the same as the error view.
 */
@Composable
private fun showNoNetworkView(onRetry: () -> Unit) {
    Center {
        // Both callbacks of the view retry the request.
        NetworkMissingView(
            onConnected = onRetry,
        ) {
            onRetry()
        }
    }
}

/**
 * Renders one preview per PreviewData supplied by DataStatePreviewProvider, using the default
 * error, no auth and no network views.
 */
@Preview(showBackground = true)
@Composable
private fun showDataStatePreview(
    @PreviewParameter(DataStatePreviewProvider::class) previewData: PreviewData
) {
    AxleTheme {
        // Callbacks are no-ops here, so ON_RESUME and the buttons do nothing in the preview.
        DefaultDataStateController(
            dataState = previewData.dataState,
            pullToRefreshState = PullToRefreshState.None,
            onPullToRefresh = {},
            onRefresh = {},
            resultsReady = { },
            noResultsView = { }
        )
    }
}

/**
 * Passed as onRefresh's setLoading argument: true from the retry buttons of the default views,
 * false from the ON_RESUME refresh.
 */
private const val flagOn = true
private const val flagOff = false
