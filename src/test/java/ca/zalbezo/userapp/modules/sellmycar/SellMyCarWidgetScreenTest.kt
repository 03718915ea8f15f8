package ca.zalbezo.userapp.modules.sellmycar

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.core.AxleTheme
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SellMyCarWidgetScreenTest {

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun root(view: View): ViewRootForTest? = view as? ViewRootForTest
        ?: (view as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { root(g.getChildAt(it)) } }

    @Test
    fun eachEnabledCardIsShownAndItsButtonOpensItsFlow() {
        val clicks = mutableListOf<String>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent {
            AxleTheme { SellMyCarWidgetScreen(false, true, { clicks += "ico" }, { clicks += "sell" }, 400.dp) }
        }
        shadowOf(Looper.getMainLooper()).idle()
        val all = nodes(root(activity.window.decorView)!!.semanticsOwner.unmergedRootSemanticsNode)
        fun text(n: SemanticsNode) = n.config.getOrElseNullable(SemanticsProperties.Text) { null }?.joinToString() ?: ""

        assertFalse(all.any { text(it) == activity.getString(ca.zalbezo.userapp.R.string.sell_my_car_ico_card_title) })
        val button = all.first { n -> n.config.contains(SemanticsActions.OnClick) &&
            nodes(n).any { text(it) == activity.getString(ca.zalbezo.userapp.R.string.sell_my_car_sellcar_card_button_title) } }
        button.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(listOf("sell"), clicks)
        assertTrue(all.any { text(it) == activity.getString(ca.zalbezo.userapp.R.string.sell_my_car_widget_title) })
    }
}
