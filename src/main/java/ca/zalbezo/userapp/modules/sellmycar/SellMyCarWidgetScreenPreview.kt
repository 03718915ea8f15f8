/*
 * Defines a preview lambda for SellMyCarWidgetScreen.
 */
package ca.zalbezo.userapp.modules.sellmycar

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

/**
 * Passes both flags true, with a fixed width.
 */
internal val sellMyCarWidgetScreenPreview: @Composable () -> Unit = {
    SellMyCarWidgetScreen(true, true, width = 420.dp)
}
