/*
 * Bridges lifecycle events into composition with one observer that lives exactly as long as the
 * effect.
 */
package ca.zalbezo.axle.compose.components.common.effects

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * Calls [onEvent] each time the current lifecycle owner reaches [event], while in the composition.
 */
@Composable
fun OnLifecycleEvent(event: Lifecycle.Event, onEvent: () -> Unit) {
    val lifecycleOwner = LocalLifecycleOwner.current
    // rememberUpdatedState lets the observer call the latest onEvent without being registered
    // again.
    val currentOnEvent = rememberUpdatedState(onEvent)
    // The effect is keyed on owner and event: when either changes, onDispose removes the old
    // observer and a new one is added.
    DisposableEffect(lifecycleOwner, event) {
        val observer = LifecycleEventObserver { _, e -> if (e == event) currentOnEvent.value() }
        lifecycleOwner.lifecycle.addObserver(observer)
        onDispose { lifecycleOwner.lifecycle.removeObserver(observer) }
    }
}
