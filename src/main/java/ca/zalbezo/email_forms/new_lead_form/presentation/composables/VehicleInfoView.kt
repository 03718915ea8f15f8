/*
 * Builds a vehicle summary card: a large description on top, then a row with the label and
 * formatted price on the left and the vehicle image on the right. Nullable inputs never reach the
 * text views as null: missing strings become empty text and a missing price becomes "-". The only
 * formatting step is the price, which needs the current Android Context. A preview at the end
 * renders the card with sample values inside the theme.
 */
package ca.zalbezo.email_forms.new_lead_form.presentation.composables

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.VehicleImageView
import ca.zalbezo.axle.compose.components.common.view.VehicleImageViewState
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.extensions.buildFormattedPrice

/**
 * Every data argument may be null; the price is optional and defaults to null so callers without a
 * price can omit it.
 */
@Composable
fun VehicleInfoView(vehicleDesc: String?, vehicleLabel: String?, vehicleImageUrl: String?, priceVehicle: Int? = null) {

    // The Context has to be read here, during composition, because price formatting below needs
    // it.
    val context: Context = LocalContext.current
    // Formatting runs only for a non-null price: 654 goes through buildFormattedPrice, while null
    // skips the call and shows "-" instead.
    val price = priceVehicle?.buildFormattedPrice(context) ?: "-"

    // The outer column stacks the description above the label, price and image row.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        AxleText(
            text = (vehicleDesc ?: "").asTextResource(),
            color = AxleTheme.colors.text_primary,
            textAlign = TextAlign.Start,
            style = AxleTheme.typography.displaySmall
        )
        // Row
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = AxleTheme.dimensions.space24), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween
        ) {
            // Col1
            Column(modifier = Modifier.weight(2f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                // The row's weights of 2f and 1f give this text column two thirds of the row width
                // and the image column one third.
                AxleText(
                    text = (vehicleLabel ?: "").asTextResource(),
                    color = AxleTheme.colors.text_primary,
                    textAlign = TextAlign.Start,
                    style = AxleTheme.typography.caption
                )
                // price
                AxleText(
                    text = price.asTextResource(),
                    color = AxleTheme.colors.text_primary,
                    textAlign = TextAlign.Start,
                    style = AxleTheme.typography.body.copy(fontWeight = FontWeight.Bold)
                )
            }
            // Col2
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
                // Width comes from LeadFormDimensions.INSTANCE.height, and the 10x7 aspect ratio
                // then sets the image height from that width. Clipping comes last so the loaded
                // image and the fallback icon both get the rounded corners.
                VehicleImageView(
                    modifier = Modifier
                        .width(LeadFormDimensions.INSTANCE.height.dp)
                        .aspectRatio(AxleTheme.dimensions.imageRatio10x7.toFloat())
                        .clip(AxleTheme.shapes.radius_soft), // Clip to rounded corners
                    drawableRes = Icons.Decorative.contest.toDrawableRes(),
                    url = vehicleImageUrl,
                    state = VehicleImageViewState.ENABLED
                )
            }
        }
    }
}

@Preview(showBackground = true)
@Composable
fun VehicleInfoViewPreview() {
    // The card reads its colors, type styles, spacing and shapes from AxleTheme, so the preview
    // wraps it in that theme.
    AxleTheme {
        // The same sample text fills both description and label, and 654 exercises the
        // formatted-price path rather than the "-" fallback.
        VehicleInfoView("Leadtest", "Leadtest", "https://images.example/vehicle/001.jpg", 654)
    }
}
