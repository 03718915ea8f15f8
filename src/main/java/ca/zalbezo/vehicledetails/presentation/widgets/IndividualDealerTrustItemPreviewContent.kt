/*
 * Wraps a literal string with asTextResource and hands it to individualDealerTrustItem, which is
 * the only call this composable makes.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.asTextResource

object IndividualDealerTrustItemPreviewContent {
    @Composable
    fun invoke() {
        // Renders one dealer trust item with a fixed label, so the output does not depend on any
        // listing data.
        individualDealerTrustItem("23 years in business".asTextResource())
    }
}
