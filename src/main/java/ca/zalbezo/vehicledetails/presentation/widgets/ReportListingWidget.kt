/*
 * Draws a card that invites the viewer to report a listing, with a header, a separator, body text
 * and a link. The widget holds no state. Its only behaviour is passing the link click to
 * onReportListing, so the caller decides what reporting does.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCardHeader
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

@Composable
internal fun ReportListingWidget(
    onReportListing: () -> Unit
) {
    VehicleDetailsCard(
        content = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                VehicleDetailsCardHeader(
                    text = R.string.report_listing_header.asTextResource()
                )

                VehicleDetailsSeparator()

                // Pads space24 on top, space8 at the bottom and space8 on each side. The text adds
                // another space8 on each side, so it sits further in than the link.
                Column(
                    modifier = Modifier
                        .padding(
                            top = AxleTheme.dimensions.space24,
                            bottom = AxleTheme.dimensions.space8
                        )
                        .padding(horizontal = AxleTheme.dimensions.space8),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    AxleText(
                        modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space8),
                        text = R.string.report_listing_body.asTextResource(),
                        color = AxleTheme.colors.text_primary,
                        style = AxleTheme.typography.body
                    )

                    // The only interactive element: each click calls onReportListing directly, and
                    // a chevron icon trails the text.
                    AxleTextLink(
                        text = R.string.report_listing_action.asTextResource(),
                        onClick = onReportListing,
                        style = AxleTheme.typography.body,
                        iconResIdEnd = Icons.System.chevronRight
                    )
                }
            }
        }
    )
}

@Preview
@Composable
private fun Preview() {
    // Wrapped in AxleTheme, which provides the dimensions, colors and typography the widget reads.
    AxleTheme {
        ReportListingWidget(onReportListing = {})
    }
}
