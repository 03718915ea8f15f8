/*
 * Renders the vehicle-details footer as a separator followed by one caption text block built from
 * FooterWidgetState. The state's dealer flag picks which disclaimer header resource is used. Its
 * items are resolved to text and joined with single spaces. That joined text is passed, with the
 * header id and a bold span style, to the Axle styled-text helper and drawn in the secondary text
 * colour.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.StyledTextId
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledId
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.presentation.composables.StringRes
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

import kotlinx.collections.immutable.persistentListOf

@Composable
fun FooterWidget(
    state: FooterWidgetState,
) {
    // Dealer and private vehicles get different disclaimer headers, and the chosen id is used only
    // as the bold styled id below.
    val headerText = if (state.isDealerVehicle) {
        R.string.vehicle_details_disclaimer_header_dealer
    } else {
        R.string.vehicle_details_disclaimer_header_private
    }
    // Mapping keeps the order of state.items, so the footer sentences appear in list order,
    // separated by one space each.
    val listOfFooterText = state.items
        .map { listItemState -> listItemState.asStringResource() }

    Column(
        modifier = Modifier.padding(horizontal = AxleTheme.dimensions.space16),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The separator sits above the text, and the text's top padding keeps the two apart.
        VehicleDetailsSeparator()
        AxleText(
            modifier = Modifier.padding(top = AxleTheme.dimensions.space16),
            text = listOfFooterText.joinToString(" ").asTextResourceAnnotatedStyledId(
                persistentListOf(
                    StyledTextId(
                        id = headerText,
                        spanStyle = SpanStyle(fontWeight = FontWeight.Bold)
                    )
                )
            ),
            color = AxleTheme.colors.text_secondary,
            style = AxleTheme.typography.caption
        )
    }
}

/**
 * Previews the non-dealer case with no items.
 */
@Preview
@Composable
private fun FooterWidgetPreview() {
    AxleTheme {
        FooterWidget(
            state = FooterWidgetState(isDealerVehicle = false, items = persistentListOf())
        )
    }
}
