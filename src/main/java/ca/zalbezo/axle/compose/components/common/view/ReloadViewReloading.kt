/*
 * Reads, writes and times a reloading flag on a scope that the caller supplies.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Reloading state of the ReloadView preview: a reload shows the reloading state for two seconds.
 */
internal object ReloadViewReloading {
    fun isReloading(state: MutableState<Boolean>) = state.value

    fun setReloading(state: MutableState<Boolean>, reloading: Boolean) {
        state.value = reloading
    }

    /**
     * Returns the launched Job. Overlapping calls run independently: if calls start at 0 ms and
     * 1000 ms, the flag turns false at 2000 ms while the second call is still waiting until 3000
     * ms.
     */
    fun launchReload(scope: CoroutineScope, state: MutableState<Boolean>) = scope.launch {
        setReloading(state, true)
        delay(2000)
        setReloading(state, false)
    }
}
