/*
 * Renders a card that promotes the payment calculator: a row with an icon and two lines of heading
 * text, a divider, three check-marked benefit rows, and a full-width button. DealBuilderScreen
 * holds no state. Its only input is the click lambda, which goes straight to the button.
 * TextWithIcon is the private row builder used for each benefit. The two previews wrap their
 * composable in AxleTheme so that the theme values read throughout are supplied.
 */
package ca.zalbezo.deal_builder.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.DecorativeIcon
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.deal_builder.R

/**
 * Any call site gets a deprecation warning carrying this message. The composable still renders
 * normally.
 */
@Deprecated(message = "See DealBuilderWidget in VehicleDetails module instead")
@Composable
fun DealBuilderScreen(
    onPaymentCalculatorClick: () -> Unit,
) {
    // The card spans the full width and keeps space16 of outer padding on every side, so it never
    // touches the screen edges.
    AxleCard(
        modifier = Modifier.fillMaxWidth().padding(AxleTheme.dimensions.space16),
        backgroundColor = AxleTheme.colors.background_01,
    ) {
        // The padding the card passes to its content lambda is applied here, so all content sits
        // inside the card's own inset.
        Column(
            modifier = Modifier.fillMaxWidth().padding(it),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // The icon has a fixed 70dp size and does not scale with the text beside it.
                DecorativeIcon(
                    Icons.Decorative.paymentCalculator,
                    modifier = Modifier.size(70.dp),
                )

                // The heading and subheading stack in this column, which starts space16 after the
                // icon and aligns with its top.
                Column(
                    modifier =
                        Modifier
                            .padding(start = AxleTheme.dimensions.space16),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    AxleText(
                        text = R.string.payment_calculator_title.asTextResource(),
                        style = AxleTheme.typography.heading,
                        color = AxleTheme.colors.text_primary,
                        textAlign = TextAlign.Start,
                    )

                    AxleText(
                        text = R.string.payment_calculator_sub_title.asTextResource(),
                        style = AxleTheme.typography.body,
                        color = AxleTheme.colors.text_primary,
                        textAlign = TextAlign.Start,
                    )
                }
            }

            // Equal space16 gaps above and below the divider separate the header from the benefit
            // list.
            Spacer(Modifier.height(AxleTheme.dimensions.space16))

            HorizontalDivider()

            Spacer(Modifier.height(AxleTheme.dimensions.space16))

            // The three benefit rows keep this order, with a space16 gap after the first and
            // second. There is no spacer after the third because the button's top padding supplies
            // that gap.
            TextWithIcon(
                title = R.string.payment_calculator_body_title_1.asTextResource(),
                subTitle = R.string.payment_calculator_body_sub_title_1.asTextResource(),
            )

            Spacer(Modifier.height(AxleTheme.dimensions.space16))

            TextWithIcon(
                title = R.string.payment_calculator_body_title_2.asTextResource(),
                subTitle = R.string.payment_calculator_body_sub_title_2.asTextResource(),
            )

            Spacer(Modifier.height(AxleTheme.dimensions.space16))

            TextWithIcon(
                title = R.string.payment_calculator_body_title_3.asTextResource(),
                subTitle = R.string.payment_calculator_body_sub_title_3.asTextResource(),
            )

            // The button adds space24 above and space8 below itself. onClick is the caller's
            // lambda unchanged, so each tap invokes it once.
            AxlePrimaryButton(
                modifier =
                    Modifier
                        .padding(
                            top = AxleTheme.dimensions.space24,
                            bottom = AxleTheme.dimensions.space8,
                        )
                        .fillMaxWidth(),
                text = R.string.payment_calculator_cta_text.asTextResource(),
                onClick = onPaymentCalculatorClick,
            )
        }
    }
}

/**
 * The white background lets the preview show the card against a light surface.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun DealBuilderScreenPreview() {
    AxleTheme {
        DealBuilderScreen(
            onPaymentCalculatorClick = {},
        )
    }
}

/**
 * Draws a check icon with a bold title and a plain subtitle stacked to its right. Both texts are
 * resources, so callers can pass string ids or literal text.
 */
@Composable
private fun TextWithIcon(
    title: TextResource,
    subTitle: TextResource,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The tint is Color.Unspecified, the Compose value for no set color, rather than a theme
        // color. The 18dp size keeps the icon small beside body text.
        Icon(
            Icons.System.checkGreen,
            tint = Color.Unspecified,
            modifier = Modifier.size(18.dp),
        )

        // The text column fills the width left after the icon and the space8 gap, so long titles
        // wrap there.
        Column(
            modifier =
                Modifier
                    .padding(start = AxleTheme.dimensions.space8)
                    .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            AxleText(
                text = title,
                style = AxleTheme.typography.body,
                fontWeight = FontWeight.Bold,
                color = AxleTheme.colors.text_primary,
                textAlign = TextAlign.Start,
            )

            // The subtitle is limited to three lines, so text longer than that is cut off.
            AxleText(
                text = subTitle,
                style = AxleTheme.typography.body,
                color = AxleTheme.colors.text_primary,
                textAlign = TextAlign.Start,
                maxLines = 3,
            )
        }
    }
}

/**
 * The preview uses a long literal subtitle to show how the row wraps within its width.
 */
@Preview(showBackground = true, backgroundColor = 0xFFFFFFFF)
@Composable
private fun TextWithIconPreview() {
    AxleTheme {
        TextWithIcon(
            title = "Update your payment frequency.".asTextResource(),
            subTitle = "Switch between monthly, bi-weekly and weekly payments as your preferences or financial situation change.".asTextResource(),
        )
    }
}
