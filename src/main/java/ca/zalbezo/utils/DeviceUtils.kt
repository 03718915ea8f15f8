/*
 * Reads display density and pixel size from a Context's resources. Each companion function is a
 * stateless lookup. getExactDPI and getSystemServiceDisplaySize both go through getDisplayMetrics,
 * so they read the same metrics object.
 */
package ca.zalbezo.utils

import android.content.Context
import android.graphics.Point
import android.util.DisplayMetrics
import android.util.SizeF

class DeviceUtils {
    companion object {
        fun getDensityDPI(context: Context): Int {
            return context.resources.configuration.densityDpi
        }

        fun getDisplayMetrics(context: Context): DisplayMetrics {
            return context.resources.displayMetrics
        }

        fun getExactDPI(context: Context): SizeF {
            val displayMetrics = getDisplayMetrics(context)
            // Horizontal dpi goes into width and vertical dpi into height, so SizeF(400f, 410f)
            // means x=400 and y=410.
            return SizeF(displayMetrics.xdpi, displayMetrics.ydpi)
        }

        @Deprecated(
            message = "",
            replaceWith = ReplaceWith("ApplicationUtils.Companion.getApplicationWindowBounds"),
        )
        fun getSystemServiceDisplaySize(context: Context): Point {
            val displayMetrics = getDisplayMetrics(context)
            val deviceWidth = displayMetrics.widthPixels
            val deviceHeight = displayMetrics.heightPixels
            return Point(deviceWidth, deviceHeight)
        }
    }
}
