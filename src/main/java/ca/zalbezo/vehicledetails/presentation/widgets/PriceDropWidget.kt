/*
 * Renders a card that offers price drop alerts, picking its title, description and action from the
 * single isSubscribed flag in PriceDropWidgetState. The widget holds no state of its own. Both the
 * unsubscribe link and the subscribe button call the same togglePriceDropState callback, so the
 * caller owns the flag and must supply a new state for the card to switch. The two previews wrap
 * it in AxleTheme and feed it the fixed states from PriceDropWidgetStates.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.LocalMinimumInteractiveComponentEnforcement
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsBody
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsIcon
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsInsetCardContentPadding
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsInsetCardSectionTitle

/**
 * Displays the price drop subscription entry point.
 * Subscribed users get an unsubscribe link, others get a subscribe button.
 */
@OptIn(androidx.compose.material.ExperimentalMaterialApi::class)
@Composable
internal fun PriceDropWidget(state: PriceDropWidgetState, togglePriceDropState: () -> Unit) {
    // Title and description switch on the same flag as the action below, so the text always
    // matches whichever control is shown.
    val title = if (state.isSubscribed) R.string.price_drop_widget_title_subscribed
    else R.string.price_drop_widget_title_unsubscribed

    val description = if (state.isSubscribed) R.string.price_drop_widget_description_subscribed
    else R.string.price_drop_widget_description_unsubscribed

    VehicleDetailsCard(
        content = {
            VehicleDetailsInsetCardContentPadding {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    VehicleDetailsIcon(iconData = Icons.Decorative.priceAlert)
                    Column(
                        modifier = Modifier.padding(start = AxleTheme.dimensions.space8),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start,
                    ) {
                        // This inner column adds a second space8 start padding on top of the outer
                        // column's. The title and description therefore sit space8 further from
                        // the icon than the unsubscribe link, which gets only the outer padding.
                        Column(
                            modifier = Modifier.padding(start = AxleTheme.dimensions.space8),
                            verticalArrangement = Arrangement.Top,
                            horizontalAlignment = Alignment.Start,
                        ) {
                            VehicleDetailsInsetCardSectionTitle(title.asTextResource())
                            VehicleDetailsBody(description.asTextResource())
                        }
                        if (state.isSubscribed) {
                            Column {
                                // The Spacer has no size modifier, so its padding alone gives it
                                // extent. The space4 top padding is the gap between the
                                // description and the link.
                                Spacer(
                                    Modifier.padding(
                                        start = AxleTheme.dimensions.space8,
                                        top = AxleTheme.dimensions.space4
                                    )
                                )
                                // Turning off minimum interactive size enforcement stops the text
                                // link being enlarged to the minimum touch target, so it keeps its
                                // text height. This provider is what needs the
                                // ExperimentalMaterialApi opt-in on the function.
                                CompositionLocalProvider(LocalMinimumInteractiveComponentEnforcement provides false) {
                                    AxleTextLink(
                                        text = R.string.unsubscribe.asTextResource(),
                                        onClick = togglePriceDropState,
                                    )
                                }
                            }
                        }
                    }
                }
                // This block sits outside the Row, so the subscribe button spans the full card
                // width below the icon and text, after a space16 gap.
                if (!state.isSubscribed) {
                    Spacer(Modifier.padding(top = AxleTheme.dimensions.space16))
                    AxleSecondaryButton(
                        text = R.string.subscribe.asTextResource(),
                        onClick = togglePriceDropState,
                        modifier = Modifier.fillMaxWidth()
                    )
                }
            }
        }
    )
}

/**
 * Each preview passes an empty callback, so tapping the action does nothing and the card stays in
 * its fixed state.
 */
@Preview("Price Drop Widget Preview Unsubscribed")
@Composable
fun PriceDropWidgetUnsubscribedPreview() {
    AxleTheme {
        PriceDropWidget(PriceDropWidgetStates.unsubscribedState, {})
    }
}

@Preview("Price Drop Widget Preview Subscribed")
@Composable
fun PriceDropWidgetSubscribedPreview() {
    AxleTheme {
        PriceDropWidget(PriceDropWidgetStates.subscribedState, {})
    }
}

/** The two states the previews show. */
internal object PriceDropWidgetStates {
    /**
     * Only the flag differs between these two states, so together they cover both branches of the
     * widget.
     */
    val unsubscribedState = PriceDropWidgetState(isSubscribed = false)
    val subscribedState = PriceDropWidgetState(isSubscribed = true)
}
