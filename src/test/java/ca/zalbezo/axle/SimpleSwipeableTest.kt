/*
 * Checks, under Robolectric at xhdpi, that SimpleSwipeable converts its expandedOffset from dp to
 * pixels. It composes the swipeable in a bare activity, keeps the SwipeableState it hands its
 * content, snaps that state to 1 and reads the offset.
 */
package ca.zalbezo.axle

import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.SwipeableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.gestures.SimpleSwipeable
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@OptIn(ExperimentalMaterialApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class SimpleSwipeableTest {
    @Test
    fun theSheetExpandsToTheOffsetInPixels() {
        var state: SwipeableState<Int>? = null
        Robolectric.buildActivity(ComponentActivity::class.java).setup().get().setContent {
            // The content lambda receives the state, and storing it in the outer var is how the
            // test reaches it after composition.
            SimpleSwipeable(expandedOffset = 100.dp) { state = it; Box(Modifier.size(10.dp)) }
        }
        // Runs the tasks queued on the main looper, so that state, which is null until the content
        // runs, is set before it is dereferenced.
        shadowOf(Looper.getMainLooper()).idle()
        // snapTo is a suspend call, hence runBlocking. After it the offset must sit at the 100 dp
        // anchor, which is 200 px.
        runBlocking { state!!.snapTo(1) }
        // xhdpi is two pixels a dp.
        assertEquals(200f, state!!.offset.value, 0f)
    }
}
