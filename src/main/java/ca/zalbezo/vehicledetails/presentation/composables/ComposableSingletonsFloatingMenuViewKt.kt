package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Holds one fixed composable that draws the floating menu with three entries and a closed state;
 * the trailing click callback does nothing.
 */
object ComposableSingletonsFloatingMenuViewKt {

    @JvmField
    val lambda1: @Composable (() -> Unit) = {
        FloatingMenuView(menuState = FloatingMenuState(
            listOf(FloatingMenu.TEXT, FloatingMenu.EMAIL, FloatingMenu.CHAT)),
            componentState = FloatingMenuComponent(
                componentSize = FloatingMenuSize(40.dp, 80.dp),
                state = FloatingMenuPosition(300.dp, 200.dp),
                closeState = true)) {
            // no op
        }
    }
}
