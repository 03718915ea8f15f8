/*
 * Shows one snackbar at a time on a given SnackbarHostState by launching its suspending show in
 * the controller's coroutine scope and passing the resulting SnackbarResult to a callback. Each
 * new call cancels the job of the previous call first. rememberSnackbarController keeps one
 * controller per composition, bound to a composition-scoped coroutine scope.
 */
package ca.zalbezo.axle.compose.components.foundation.toast

import androidx.compose.material.SnackbarHostState
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class SnackbarController(private val scope: CoroutineScope) {
    private var job: Job? = null

    init {
        job?.cancel()
    }

    fun showSnackbar(
        snackbarHostState: SnackbarHostState,
        message: String,
        actionLabel: String? = null,
        onComplete: (SnackbarResult) -> Unit,
    ) {
        // Cancelling the earlier job interrupts its suspended show, so that call's onComplete is
        // not reached and only the newest message stays pending.
        job?.cancel()
        job = scope.launch {
            val result = snackbarHostState.show(message, actionLabel)
            onComplete(result)
            job?.cancel()
        }
    }
}

/**
 * remember has no keys, so the controller keeps the scope from the first composition and ignores
 * any different scope passed later.
 */
@Composable
fun rememberSnackbarController(
    coroutineContext: () -> CoroutineContext = { EmptyCoroutineContext },
    scope: CoroutineScope = rememberCoroutineScope(coroutineContext),
): SnackbarController = remember { SnackbarController(scope) }
