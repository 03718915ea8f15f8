/*
 * Checks that nonScaled, read inside FontScaleStatic with a font scale of 2, divides sp font sizes
 * by that scale and leaves em and unspecified line heights unchanged. The styles are collected
 * inside the composition and asserted after the looper is idled.
 */
package ca.zalbezo.common.presentation.composables

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class FontScaleStaticTest {
    @Test
    fun nonScaledDividesOnlySpSizes() {
        val styles = mutableListOf<TextStyle>()
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            FontScaleStatic(fontScale = 2f) {
                styles += TextStyle(fontSize = 16.sp).nonScaled
                styles += TextStyle(fontSize = 16.sp, lineHeight = 1.5.em).nonScaled
            }
        }
        shadowOf(Looper.getMainLooper()).idle()
        // 16 sp at scale 2 gives 8 sp. The first style had no line height, which stays
        // Unspecified, and the second's 1.5 em is not divided.
        assertEquals(8.sp, styles[0].fontSize)
        assertEquals(TextUnit.Unspecified, styles[0].lineHeight)
        assertEquals(1.5.em, styles[1].lineHeight)
    }
}
