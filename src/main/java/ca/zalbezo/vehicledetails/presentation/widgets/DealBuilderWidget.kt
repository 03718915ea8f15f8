/*
 * Wraps one full-width quote button in the shared details card; the click is whatever the caller
 * passes, with no state or event of its own here.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard

/**
 * The deal builder entry of the details list: one button that opens the dealer's deal builder.
 */
@Composable
fun DealBuilderWidget(onClick: () -> Unit) {
    VehicleDetailsCard {
        // Width is filled before padding, so the button spans the card minus space16 on each side.
        AxlePrimaryButton(
            text = R.string.get_a_quote.asTextResource(),
            onClick = onClick,
            modifier = Modifier.fillMaxWidth().padding(AxleTheme.dimensions.space16)
        )
    }
}
