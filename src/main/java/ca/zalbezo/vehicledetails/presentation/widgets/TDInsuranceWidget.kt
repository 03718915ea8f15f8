/*
 * Renders a vehicle-details card that invites the user to get an insurance quote. The card shows a
 * logo beside a title, a description that names the vehicle, and a caption with a bold brand name,
 * with a full-width button below. The composable reads only two values from its state. The vehicle
 * name is resolved to a string and inserted into the description, and the province is passed
 * unchanged to the click callback.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.StyledTextId
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledId
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledRaw
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Image
import ca.zalbezo.models.vehicle.Province
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsBody
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCaption
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsInsetCardContentPadding
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsInsetCardSectionTitle

import kotlinx.collections.immutable.persistentListOf

/**
 * Stateless: the caller supplies the state and handles the click, and the button is the only
 * interactive element.
 */
@Composable
fun TDInsuranceWidget(
    state: TDInsuranceWidgetState,
    onTDInsuranceClicked: (Province) -> Unit,
) {
    // Resolved here as a plain string, then wrapped back into a text resource for the button.
    val buttonText = stringResource(R.string.get_a_quote)
    // A single StyledTextId asks for the inner string resource to be rendered bold inside the
    // caption text.
    val poweredByTdInsuranceText = R.string.provided_by_td_insurance.asTextResourceAnnotatedStyledId(
        styles = persistentListOf(
            StyledTextId(
                id = R.string.td_insurance,
                spanStyle = SpanStyle(
                    fontWeight = FontWeight.Bold,
                ),
            ),
        ),
    )
    // The empty style list adds no spans, and the resolved vehicle name is the format argument, so
    // the preview fills in "2018 GMC Sierra 1500".
    val description = R.string.td_insurance_widget_description.asTextResourceAnnotatedStyledRaw(
        persistentListOf(),
        state.vehicleName.stringResource.asString(),
    )

    VehicleDetailsCard {
        VehicleDetailsInsetCardContentPadding {
            // clearAndSetSemantics replaces the semantics of the logo, title, body and caption
            // with one node. Accessibility services read the whole row as a single description.
            Row(
                modifier = Modifier
                    .padding(bottom = AxleTheme.dimensions.space16)
                    .clearAndSetSemantics { contentDescription = description.toString() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // ContentScale.None draws the logo at its own size without scaling, and the
                // padding adds a fixed margin around it.
                Image(
                    resourceId = R.drawable.td_logo,
                    modifier = Modifier.padding(
                        vertical = 10.dp,
                        horizontal = 7.dp,
                    ),
                    scale = ContentScale.None,
                )
                Column(
                    modifier = Modifier.padding(start = 16.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    VehicleDetailsInsetCardSectionTitle(
                        text = R.string.car_insurance_td_insurance_title.asTextResource(),
                    )
                    // The same description object also supplies the row's content description, so
                    // the visible text and the spoken text come from one source.
                    VehicleDetailsBody(description)
                    // A small themed gap separates the description from the caption.
                    Spacer(Modifier.height(AxleTheme.dimensions.space4))
                    VehicleDetailsCaption(poweredByTdInsuranceText)
                }
            }
            // Placed outside the Row, so its semantics are not cleared and it stays focusable as
            // its own control.
            AxleSecondaryButton(
                text = buttonText.asTextResource(),
                onClick = { onTDInsuranceClicked(state.province) },
                modifier = Modifier.fillMaxWidth(),
            )
        }
    }
}

/**
 * Renders the widget inside the theme with sample data and a click handler that does nothing.
 */
@Preview(name = "TD Insurance Widget")
@Composable
private fun TDInsuranceWidgetPreview() {
    AxleTheme {
        TDInsuranceWidget(
            state = TDInsuranceWidgetState(
                province = Province.Ontario,
                vehicleName = "2018 GMC Sierra 1500".asTextResource(),
            ),
            onTDInsuranceClicked = {},
        )
    }
}
