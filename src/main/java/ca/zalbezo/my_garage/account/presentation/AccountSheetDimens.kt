/*
 * Keeps the account sheet's width cap as one shared Dp constant.
 */
package ca.zalbezo.my_garage.account.presentation

import androidx.compose.ui.unit.dp

internal object AccountSheetDimens {
    /**
     * Upper bound for the account sheet width, in Dp.
     */
    val maxWidth = 400.dp
}
