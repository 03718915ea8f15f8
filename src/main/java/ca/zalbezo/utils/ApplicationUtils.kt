/*
 * Provides companion helpers for back handling, clipboard copies, a check on whether a fragment
 * may show a dialog, and window size measurements. The back-press helpers register callbacks on
 * the owner's dispatcher; the window helpers take bounds from WindowMetricsCalculator, and the
 * diagonal helper combines that size with per-axis densities from DeviceUtils.getExactDPI.
 */
package ca.zalbezo.utils

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Rect
import android.util.Size

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.window.layout.WindowMetricsCalculator

import kotlin.math.pow
import kotlin.math.sqrt

class ApplicationUtils {
    companion object {
        /**
         * Each call adds a new enabled callback that forwards to the handler, and a null owner
         * adds nothing. Callbacks are not removed here, and the dispatcher runs the most recently
         * added enabled one, so repeated calls stack.
         */
        @JvmStatic
        fun handleBackPressed(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner?, handleBackPressed: HandleBackPressed) {
            onBackPressedDispatcherOwner?.onBackPressedDispatcher?.addCallback(object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    handleBackPressed.onBackPressed()
                }
            })
        }
        fun handleBackPressed(onBackPressedDispatcherOwner: OnBackPressedDispatcherOwner?, backPressedCallback: OnBackPressedCallback) {
            onBackPressedDispatcherOwner?.onBackPressedDispatcher?.addCallback(backPressedCallback)
        }

        fun copyToClipboard(context: Context, label: String, text: String) {
            // A missing clipboard service leaves the clipboard untouched.
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
            val clip = ClipData.newPlainText(label, text)
            clipboard?.setPrimaryClip(clip)
        }
        /**
         * Active means at least STARTED and not finishing.
         */
        private fun isActive(activity: FragmentActivity) = activity.lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED) && !activity.isFinishing
        fun canShowDialog(fragment: Fragment): Boolean {
            // A fragment with no activity cannot; otherwise the activity must be started and not
            // finishing, and the fragment resumed, not detached and not being removed.
            return fragment.activity?.let { activity -> isActive(activity) && AndroidUtils.isFragmentInGoodStatus(fragment) } ?: false
        }

        private fun getWindowBounds(activity: Activity): Rect {
            return WindowMetricsCalculator.getOrCreate().computeCurrentWindowMetrics(activity).bounds
        }
        fun getApplicationWindowDiagonalLengthInInches(activity: Activity): Double {
            val exactDPI = DeviceUtils.getExactDPI(activity)
            val windowSize = ApplicationUtils.getApplicationWindowSize(activity)
            // Each axis is converted to inches before the Pythagorean sum: 1080 by 2340 px at 400
            // dpi on both axes gives 2.7 and 5.85 inches, about 6.44 inches diagonal.
            val xInches = windowSize.width.toDouble() / exactDPI.width
            val yInches = windowSize.height.toDouble() / exactDPI.height
            return sqrt(xInches.pow(2.0) + yInches.pow(2)).toDouble()
        }
        fun getApplicationWindowSize(activity: Activity): Size = getWindowBounds(activity).let { bounds -> Size(bounds.width(), bounds.height()) }
    }
}
