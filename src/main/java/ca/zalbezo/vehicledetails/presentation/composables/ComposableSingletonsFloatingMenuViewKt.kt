/*
 * Holds one reusable composable lambda that draws FloatingMenuView with a fixed three-item menu, a
 * set size and offset, and visibility on.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

object ComposableSingletonsFloatingMenuViewKt {

    /**
     * The trailing lambda is empty, so anything FloatingMenuView reports through it is dropped.
     */
    @JvmField
    val instance: @Composable (() -> Unit) = {
        FloatingMenuView(state = FloatingMenuState(
            listOf(FloatingMenu.TEXT, FloatingMenu.EMAIL, FloatingMenu.CHAT), null),
            floatingMenuComponent = FloatingMenuComponent(
                size = FloatingMenuSize(40.dp, 80.dp),
                offset = FloatingMenuPosition(300.dp, 200.dp),
                visible = true)) {
            // no op
        }
    }
}
