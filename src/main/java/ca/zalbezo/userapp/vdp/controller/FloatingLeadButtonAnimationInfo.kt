/*
 * Mutable per-button record pairing a layout, its computed top margin and its open animator.
 */
package ca.zalbezo.userapp.vdp.controller

import android.animation.ObjectAnimator
import android.widget.LinearLayout

data class FloatingLeadButtonAnimationInfo @JvmOverloads constructor(
    var linearLayout: LinearLayout? = null,
    var marginTop: Int? = null,
    var openAnimation: ObjectAnimator? = null
)
