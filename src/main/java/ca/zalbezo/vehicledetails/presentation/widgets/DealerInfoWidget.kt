/*
 * Builds the "about dealer" card on the vehicle details screen from a DealerInfoWidgetState, along
 * with previews and sample data. DealerInfoWidget always draws the header, dealer details and
 * button section. It adds the award banner, trust list and event image only when the matching
 * DealerInfo fields allow it. Nothing here handles a click itself: each callback given to
 * DealerInfoWidget is passed down to a private section, which calls it with a URL, the inventory
 * button label or no argument. The previews build their data from dealerInfoMock and
 * dealerTrustMock, so they render without any network or screen state.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.image.NetworkImage
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.TextLinkSize
import ca.zalbezo.axle.compose.components.foundation.textStyle
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.network.marketplace_api.ad_detail.DealerEvent
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCardHeader
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

/**
 * Previews the button section alone with the mock dealer and the inventory button turned on; the
 * trailing empty lambda is the map callback.
 */
@Preview(group = "Supporting @Composable")
@Composable
fun DealerButtonsSectionPreview() {
    AxleTheme {
        Box(modifier = Modifier.background(AxleTheme.colors.background)) {
            dealerButtonsSection(
                dealerInfoMock(),
                stringResource(R.string.view_inventory),
                true,
                {},
            ) { }
        }
    }
}

/**
 * Entry point of the card; it reads only state.dealerInfo and state.isInventoryVisible and keeps
 * no state of its own.
 */
@Composable
internal fun DealerInfoWidget(
    state: DealerInfoWidgetState,
    onDealerWebsiteClicked: (String) -> Unit,
    onDealerAwardClicked: (String) -> Unit,
    onDealerInventoryClicked: (String) -> Unit,
    onDealerMapClicked: () -> Unit,
) {
    VehicleDetailsCard {
        Column(
            modifier = Modifier.padding(bottom = AxleTheme.dimensions.space16),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            headerDealerInfo()
            Column(
                modifier = Modifier.padding(
                    start = AxleTheme.dimensions.space16,
                    end = AxleTheme.dimensions.space16,
                ),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                dealerDetails(
                    dealerName = state.dealerInfo.name,
                    dealerLogo = state.dealerInfo.dealerLogoUrl,
                    dealerWebsiteUrl = state.dealerInfo.dealerWebsiteLink,
                    onDealerWebsiteClicked = onDealerWebsiteClicked,
                )
                // hasAward is nullable, so the explicit comparison with true treats null the same
                // as false and hides the banner.
                if (state.dealerInfo.hasAward == true) {
                    Column(
                        modifier = Modifier.padding(top = AxleTheme.dimensions.space24),
                    ) {
                        // awardUrl can still be null here; the banner then shows but its click
                        // does nothing.
                        awardSection(
                            awardUrl = state.dealerInfo.awardUrl,
                            onClick = onDealerAwardClicked,
                        )
                    }
                }
                // A null trust list adds nothing, but an empty list still adds this Column with
                // 24dp of top padding and no items inside.
                state.dealerInfo.dealerTrust?.let { trustItems ->
                    Column(
                        modifier = Modifier.padding(top = AxleTheme.dimensions.space24),
                    ) {
                        if (trustItems.isNotEmpty()) {
                            // Converting to ImmutableList gives the child a stable list type,
                            // which lets Compose skip recomposing it when the items are unchanged.
                            dealerTrustInfoSection(trustItems.toImmutableList())
                        }
                    }
                }
                // Only the event's imageUrl is used; an event whose imageUrl is null or empty adds
                // nothing.
                state.dealerInfo.dealerEvent?.let {
                    dealerEventInfo(dealerEvent = it)
                }
                // The label is resolved here so the same localized string both shows on the button
                // and is passed to onDealerInventoryClicked.
                dealerButtonsSection(
                    dealerInfo = state.dealerInfo,
                    inventoryButtonText = stringResource(R.string.view_inventory),
                    isInventoryVisible = state.isInventoryVisible,
                    onDealerInventoryClicked = onDealerInventoryClicked,
                    onShowMapClicked = onDealerMapClicked,
                )
            }
        }
    }
}

/**
 * The 850dp preview height leaves room for the whole card, including the mock's four trust items
 * and 260dp event image.
 */
@Preview(heightDp = 850)
@Composable
fun DealerInfoWidgetPreview() {
    AxleTheme {
        Box(
            modifier =
            Modifier
                .background(AxleTheme.colors.background)
                .padding(AxleTheme.dimensions.space16),
        ) {
            DealerInfoWidget(
                state = createPreviewState(),
                onDealerWebsiteClicked = {},
                onDealerAwardClicked = {},
                onDealerInventoryClicked = {},
                onDealerMapClicked = {},
            )
        }
    }
}

@Preview(group = "Supporting @Composable")
@Composable
fun IndividualDealerTrustItemPreview() {
    AxleTheme {
        Box(
            modifier =
            Modifier
                .background(AxleTheme.colors.background)
                .padding(AxleTheme.dimensions.space16),
        ) {
            individualDealerTrustItem(
                "23 Years in Business".asTextResource(),
            )
        }
    }
}

/**
 * The resource default lets callers omit the label, so the banner normally shows the
 * best-priced-dealer string.
 */
@Composable
private fun awardSection(
    awardUrl: String?,
    resource: TextResource = R.string.best_priced_dealer.asTextResource(),
    onClick: (String) -> Unit,
) {
    // The clickable modifier comes after the padding, so the 8dp padded border around the banner
    // does not respond to taps.
    Row(
        modifier =
        Modifier
            .background(AxleTheme.colors.secondary_lightest)
            .padding(AxleTheme.dimensions.space8)
            .clickable {
                awardUrl?.let(onClick)
            },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Weights 4f and 1f split the row's width 4:1, so the icon and label get 80% and the
        // chevron gets 20%.
        Row(
            modifier = Modifier.weight(4f),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // Color.Unspecified keeps the drawable's own colours instead of tinting it.
            Icon(
                drawableRes = Icons.System.dealerAwardWinner,
                modifier =
                Modifier.padding(start = AxleTheme.dimensions.space8, end = AxleTheme.dimensions.space8),
                tint = Color.Unspecified,
            )
            AxleText(
                text = resource,
                color = AxleTheme.colors.text_primary,
            )
        }

        Column(modifier = Modifier.weight(1f)) {
            Icon(
                drawableRes = Icons.System.chevronRight,
                modifier = Modifier.align(Alignment.End),
            )
        }
    }
}

@Composable
private fun dealerButtonsSection(
    dealerInfo: DealerInfo,
    inventoryButtonText: String,
    isInventoryVisible: Boolean,
    onDealerInventoryClicked: (String) -> Unit,
    onShowMapClicked: () -> Unit,
) {
    Column(modifier = Modifier.padding(top = AxleTheme.dimensions.space24)) {
        if (isInventoryVisible) {
            // The callback receives the button's display text, not a URL or dealer id.
            AxlePrimaryButton(
                text = inventoryButtonText.asTextResource(),
                onClick = {
                    onDealerInventoryClicked(inventoryButtonText)
                },
                modifier = Modifier.fillMaxWidth(),
            )
        }

        // The map button is hidden only when isVirtualDealer is exactly true; null or false shows
        // it.
        if (dealerInfo.isVirtualDealer != true) {
            AxleSecondaryButton(
                text = R.string.show_map.asTextResource(),
                onClick = { onShowMapClicked() },
                modifier =
                Modifier
                    .fillMaxWidth()
                    .padding(top = if (isInventoryVisible) 12.dp else 0.dp),
            )
        }
    }
}

/**
 * Each of the three parts is skipped when its string is null or empty, so a dealer with none of
 * them yields only the padded Column.
 */
@Composable
private fun dealerDetails(
    dealerName: String?,
    dealerLogo: String?,
    dealerWebsiteUrl: String?,
    onDealerWebsiteClicked: (url: String) -> Unit,
) {
    Column(
        modifier = Modifier.padding(top = AxleTheme.dimensions.space24),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        if (!dealerLogo.isNullOrEmpty()) {
            // Padding is applied after the fixed 60dp height, so the logo and its border get only
            // 46dp and the other 14dp is blank space below.
            NetworkImage(
                model = dealerLogo,
                modifier =
                Modifier
                    .wrapContentWidth()
                    .height(60.dp)
                    .padding(bottom = 14.dp)
                    .border(BorderStroke(1.dp, AxleTheme.colors.border_00), AxleTheme.shapes.radius_soft),
                contentScale = ContentScale.Fit,
            )
        }
        if (!dealerName.isNullOrEmpty()) {
            AxleText(
                text = dealerName.asTextResource(),
            )
        }

        if (!dealerWebsiteUrl.isNullOrEmpty()) {
            visitWebsiteSection(
                R.string.visit_website.asTextResource(),
                dealerWebsiteUrl,
                onDealerWebsiteClicked,
            )
        }
    }
}

@Composable
private fun dealerEventInfo(dealerEvent: DealerEvent) {
    if (!dealerEvent.imageUrl.isNullOrEmpty()) {
        // The image is fixed at 260dp tall across the full width; ContentScale.Fit scales it
        // inside that box without cropping.
        NetworkImage(
            model = dealerEvent.imageUrl,
            modifier =
            Modifier
                .padding(top = AxleTheme.dimensions.space24)
                .fillMaxWidth()
                .height(260.dp),
            contentScale = ContentScale.Fit,
        )
    }
}

// Sample dealer used by the previews.
fun dealerInfoMock(): DealerInfo {
    // Arguments are positional, so they must follow DealerInfo's constructor order; if that order
    // changed, two parameters of the same type could swap with no compile error.
    return DealerInfo(
        "100 Sample Street",
        null,
        "Toronto",
        "12345",
        DealerEvent(
            "https://images.example/events/sample-event.png",
            null,
            null,
        ),
        dealerTrustMock(),
        0,
        "test.user@mail.example",
        true,
        "20190408222833157",
        null,
        "https://images.example/photos/sample-logo.jpg",
        0.0,
        false,
        49.611462,
        -114.456398,
        "5550100123",
        "Sample Motors Test Dealer - Do Not Use",
        null,
        "A1A 1A1",
        null,
        "AB",
        null,
        5,
        "https://dealer-site.example/?utm_medium=referral",
        true,
        "https://www.marketplace.example/dealerawards/",
    )
}

/**
 * Renders the items in list order and puts 14dp between items but not after the last; four items
 * give three gaps, 42dp in all.
 */
@Composable
private fun dealerTrustInfoSection(trustItems: ImmutableList<String>) {
    trustItems.forEachIndexed { index, item ->
        val isLastItem = index == trustItems.size - 1
        Column(
            modifier =
            if (isLastItem) {
                Modifier
            } else {
                Modifier.padding(bottom = 14.dp)
            },
        ) {
            individualDealerTrustItem(item.asTextResource())
        }
    }
}

@Composable
private fun headerDealerInfo(resource: TextResource = R.string.about_dealer.asTextResource()) {
    Column {
        VehicleDetailsCardHeader(resource)
        VehicleDetailsSeparator()
    }
}

/**
 * Internal rather than private, so code elsewhere in the module can reuse the check-marked row.
 */
@Composable
internal fun individualDealerTrustItem(text: TextResource) {
    Row(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.Top,
    ) {
        Icon(
            drawableRes = Icons.System.check,
            modifier =
            Modifier
                .padding(horizontal = AxleTheme.dimensions.space8)
                .size(18.dp),
            tint = AxleTheme.colors.status_success,
        )
        AxleText(
            text = text,
            color = AxleTheme.colors.text_primary,
            style = AxleTheme.typography.body,
        )
    }
}

/**
 * The URL is captured in the click lambda and passed to the callback unchanged.
 */
@Composable
private fun visitWebsiteSection(
    visitWebsiteText: TextResource,
    dealerWebsiteUrl: String,
    onDealerWebsiteClicked: (url: String) -> Unit,
) {
    Row(
        modifier =
        Modifier
            .padding(top = 2.dp)
            .clickable { onDealerWebsiteClicked(dealerWebsiteUrl) },
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            drawableRes = Icons.System.openInNew,
            modifier = Modifier.size(AxleTheme.dimensions.icon14),
            tint = AxleTheme.colors.button_primary,
        )
        Spacer(modifier = Modifier.width(2.dp))
        AxleText(
            text = visitWebsiteText,
            color = AxleTheme.colors.button_primary,
            style = TextLinkSize.Large.textStyle(),
        )
    }
}

/**
 * Four sample trust items give the previews a list long enough to show the spacing between items.
 */
private fun dealerTrustMock(): List<String> {
    return mutableListOf(
        "23 years in business",
        "Excellent BB reviews for past 19 years!",
        "Excellent BB reviews for past 18 years!",
        "20 Years in Top 10 dealers list in the GTA area",
    )
}

/**
 * Wraps the mock dealer in a state object and passes true as the second argument for the full-card
 * preview.
 */
private fun createPreviewState(): DealerInfoWidgetState {
    return DealerInfoWidgetState(
        dealerInfoMock(),
        true,
    )
}
