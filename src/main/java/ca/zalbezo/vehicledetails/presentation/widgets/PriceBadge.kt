/*
 * Bundles a drawable resource id, text and color that together describe one price badge.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.components.common.text.TextResource

data class PriceBadge(
    @DrawableRes val priceBadgeId: Int,
    val priceBadgeText: TextResource,
    val priceBadgeColor: Color
)
