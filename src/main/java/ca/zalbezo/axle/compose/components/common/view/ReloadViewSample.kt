/*
 * Demonstrates a ReloadView driven by two remembered Boolean states: one selects the target state,
 * the other sets the refreshing flag. A pull launches a coroutine that raises the flag, waits,
 * then lowers it, and each write recomposes the view.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun ReloadViewSample() {
    // Starts false so no indicator shows at first; only onReload writes it.
    val reloading = remember { mutableStateOf(false) }
    // Tied to this composition, so a pending reload job is cancelled when the sample leaves it.
    val scope = rememberCoroutineScope()

    // The buttons, the selector and targetState share this one object, so a write through any of
    // them reaches all.
    val isInteractive = remember { mutableStateOf(true) }
    val refreshableView = RefreshableState { ReloadViewTrueButton(isInteractive)() }
    val staticView = StaticState {
        ReloadViewFalseButton(isInteractive)()
    }

    // Rebuilt only when either view instance changes.
    val onBuildState = remember(refreshableView, staticView) {
        ReloadViewStateSelector(refreshableView, staticView, isInteractive)
    }

    ReloadView(
        targetState = getInteractive(isInteractive),
        onBuildState = onBuildState,
        onPullToRefresh = { onReload(scope, reloading) },
        refreshing = getReloading(reloading)
    )
}

private fun getReloading(state: MutableState<Boolean>): Boolean {
    return state.value
}
private fun setReloading(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}
private fun getInteractive(state: MutableState<Boolean>): Boolean {
    return state.value
}

// Shows the reload indicator for two seconds.
private fun onReload(scope: CoroutineScope, reloading: MutableState<Boolean>): Job {
    // Each pull starts its own job; with overlapping pulls, the first job to finish clears the
    // flag.
    return scope.launch {
        setReloading(reloading, true)
        delay(2000)
        setReloading(reloading, false)
    }
}
