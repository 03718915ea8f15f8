/*
 * Builds an interactive ReloadView demo. A remembered Boolean flag holds the reloading state, and
 * each reload request launches a coroutine that sets the flag true for two seconds. The companion
 * helpers read, write and time that flag, and invoke wires them to ReloadView along with a state
 * builder.
 */
package ca.zalbezo.axle.compose.components.common.view

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

internal class ReloadViewDemo {
    private companion object {
        /**
         * Reading value inside a composable subscribes it, so ReloadView recomposes whenever the
         * flag changes.
         */
        fun isReloading(state: MutableState<Boolean>) = state.value
        /**
         * Writing value notifies every composable that read it, which schedules a recomposition.
         */
        fun setReloading(state: MutableState<Boolean>, reloading: Boolean) {
            state.value = reloading
        }

        fun launchReload(
            scope: CoroutineScope,
            state: MutableState<Boolean>
        ) = scope.launch {
            setReloading(state, true)
            // The flag stays true for 2000 ms. Each call starts its own coroutine, so overlapping
            // calls each reset it after their own delay.
            delay(2000)
            setReloading(state, false)
        }
    }

    @Composable
    operator fun invoke() {
        // Without remember, each recomposition would create a new flag set to false and lose a
        // running reload.
        val reloading = remember { mutableStateOf(false) }
        // Both preview states are handed the same flag, the one that launchReload writes.
        val previewShown = RefreshableState(composable = { ReloadViewTrueButton(reloading)() })
        val previewReloading = StaticState(composable = { ReloadViewFalseButton(reloading)() })

        val showRefreshable = true
        // With showRefreshable fixed at true, this returns previewShown for any argument. It is
        // keyed on both states so recompositions reuse one lambda.
        val onBuildState: (Boolean) -> ReloadViewState = remember(previewShown, previewReloading) {
            { _: Boolean -> if (showRefreshable) previewShown else previewReloading }
        }

        // Reloads run in this scope, so they are cancelled when this view leaves composition.
        val scope = rememberCoroutineScope()

        // The last argument is read from the flag on each composition, so ReloadView always
        // receives its current value.
        ReloadView(
            true,
            onBuildState,
            { launchReload(scope, reloading) },
            isReloading(reloading)
        )
    }
}
