/*
 * Extension helpers for a list of floating lead buttons: setTopMargins stores stacked top offsets,
 * applyMargins then writes them into each button's layout, and applyOpenAnimation plays every
 * button's open animator together over 250 ms. Call setTopMargins before applyMargins, since
 * applyMargins skips buttons whose marginTop is null.
 */
package ca.zalbezo.userapp.vdp.controller

import android.animation.AnimatorSet
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.RelativeLayout

fun ArrayList<FloatingLeadButtonAnimationInfo>.applyMargins(sideMargin: Int) {
    forEach { floatingLeadButton ->
        if (floatingLeadButton.marginTop != null) {
            (floatingLeadButton.linearLayout?.layoutParams as? RelativeLayout.LayoutParams)?.setMargins(
                sideMargin,
                floatingLeadButton.marginTop ?: 0,
                sideMargin,
                0)
        }
    }
}

fun ArrayList<FloatingLeadButtonAnimationInfo>.applyOpenAnimation() {
    AnimatorSet().apply {
        playTogether(this@applyOpenAnimation.map { floatingLeadButton ->
            floatingLeadButton.openAnimation
        }.toList())
        interpolator = AccelerateDecelerateInterpolator()
        duration = 250
    }.start()
}

fun ArrayList<FloatingLeadButtonAnimationInfo>.setTopMargins(baseHeight: Int, incrementingHeight: Int) {
    forEachIndexed { index, floatingLeadButton ->
        if (index == 0) {
            floatingLeadButton.marginTop = baseHeight
        } else {
            // Example: base 100 and increment 60 give 100, 160, 220; index 0 gives base by either
            // branch.
            floatingLeadButton.marginTop = (index * incrementingHeight) + baseHeight
        }
    }
}
