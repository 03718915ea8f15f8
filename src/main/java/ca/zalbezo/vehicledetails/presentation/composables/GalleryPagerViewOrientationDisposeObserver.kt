/*
 * Serves as the result of a DisposableEffect, tying an observer's removal to the owner's lifecycle
 * so the observer does not outlive the effect.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.DisposableEffectResult
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/** Removes the lifecycle observer when the effect is disposed. */
internal class GalleryPagerViewOrientationDisposeObserver(
    private val owner: LifecycleOwner,
    private val observer: LifecycleEventObserver,
) : DisposableEffectResult {

    /**
     * Uses the same owner and observer instances that were captured at construction.
     */
    override fun dispose() {
        owner.lifecycle.removeObserver(observer)
    }
}
