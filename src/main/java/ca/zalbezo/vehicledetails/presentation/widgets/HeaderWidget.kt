/*
 * Builds the header part of the details list. MainDetailsHeader draws the title, location, mileage
 * and the save and price-drop icons. HeaderWidget adds the price, badges, the carProofDetails
 * link, contactless badges and the contact buttons. Every tap becomes a VehicleDetailsUiEvent
 * passed to the caller's lambda, which the ViewModel's onUiEvent handles. Nothing here changes
 * state except MessageButton, which remembers its own layout bounds. What is drawn comes only from
 * HeaderWidgetState, so the effect of a tap shows when a new state arrives.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.boundsInRoot
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.style.TextDecoration
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.network.marketplace_api.ad_detail.ContactLessBadgeName
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenu
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuComponent
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuPosition
import ca.zalbezo.vehicledetails.presentation.composables.FloatingMenuSize
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

/**
 * Title, location and mileage with the save and price-drop actions; drawn in the list and, pinned,
 * as the sticky header.
 */
@Composable
fun MainDetailsHeader(
    state: HeaderWidgetState,
    scrollState: LazyListState,
    isHeaderSticky: Boolean,
    onUiEvent: (VehicleDetailsUiEvent) -> Unit,
) {
    Column(modifier = Modifier.background(AxleTheme.colors.layer_01)) {
        // Exactly one separator is drawn: above the row in the list, below it when sticky.
        if (!isHeaderSticky) VehicleDetailsSeparator()
        // Top alignment lets the three-text column grow taller than the icons while the icons stay
        // at the top.
        Row(verticalAlignment = Alignment.Top) {
            // weight(1f) gives the text all the space the two icon buttons leave, so long titles
            // wrap instead of pushing the icons off.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .padding(start = AxleTheme.dimensions.space16, top = AxleTheme.dimensions.space16)
            ) {
                AxleText(text = state.titleLine, style = AxleTheme.typography.heading)
                AxleText(
                    text = state.locationAndMileage.label,
                    color = AxleTheme.colors.text_secondary,
                    style = AxleTheme.typography.caption
                )
                AxleText(
                    text = state.locationAndMileage.km,
                    color = AxleTheme.colors.text_secondary,
                    style = AxleTheme.typography.caption
                )
            }
            // The ViewModel flips isVehicleSaved at once on this event. The heart here follows
            // state.isSavedVehicle, so it changes when a new HeaderWidgetState reaches this
            // widget.
            IconButton(onClick = { onUiEvent(VehicleDetailsUiEvent.SaveVehicle) }) {
                Icon(drawableRes = if (state.isSavedVehicle) Icons.System.heartOn else Icons.System.heartOff)
            }
            IconButton(onClick = { onUiEvent(VehicleDetailsUiEvent.PriceDropClick) }) {
                // Success color while subscribed and the plain icon color otherwise; the bell
                // drawable itself never changes.
                Icon(
                    drawableRes = Icons.System.bell,
                    tint = if (state.isSubscribed) AxleTheme.colors.status_success else AxleTheme.colors.icon_primary
                )
            }
        }
        if (isHeaderSticky) VehicleDetailsSeparator()
    }
}

/**
 * The main details row: header, price with its badge, Carfax, contactless badges and the contact
 * buttons.
 */
@Composable
fun HeaderWidget(
    state: HeaderWidgetState,
    scrollState: LazyListState = rememberLazyListState(),
    onEvent: (VehicleDetailsUiEvent) -> Unit,
) {
    // Padding comes before background, so the space8 gap under the widget stays unpainted.
    Column(
        modifier = Modifier
            .padding(bottom = AxleTheme.dimensions.space8)
            .background(AxleTheme.colors.layer_01)
    ) {
        // false puts MainDetailsHeader's separator above its row, as in the list.
        MainDetailsHeader(state, scrollState, false, onEvent)
        Column(
            modifier = Modifier.padding(AxleTheme.dimensions.space16),
            verticalArrangement = Arrangement.spacedBy(AxleTheme.dimensions.space8)
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The price and the strike-through price both go through formatCurrency with the
                // same second argument, so they are formatted alike.
                AxleText(text = StringHelper.formatCurrency(state.price, 0).asTextResource(), style = AxleTheme.typography.heading)
                // A strike-through price shows only when it is above the price asked.
                if (state.strikeThroughPrice > state.price) {
                    AxleText(
                        text = StringHelper.formatCurrency(state.strikeThroughPrice, 0).asTextResource(),
                        modifier = Modifier.padding(start = AxleTheme.dimensions.space8),
                        color = AxleTheme.colors.text_secondary,
                        style = AxleTheme.typography.body.copy(textDecoration = TextDecoration.LineThrough)
                    )
                }
            }
            AxleText(text = state.taxAndLicense, color = AxleTheme.colors.text_secondary, style = AxleTheme.typography.caption)
            // A priceBadgeId of 0 means no badge, so both icon and text are skipped.
            if (state.priceBadge.priceBadgeId != 0) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(drawableRes = state.priceBadge.priceBadgeId, tint = state.priceBadge.priceBadgeColor)
                    AxleText(text = state.priceBadge.priceBadgeText, color = state.priceBadge.priceBadgeColor)
                }
            }
            // No link is drawn without a URL, and when carfaxText is null the URL itself becomes
            // the link text.
            state.carProofDetails.carfaxUrl?.let { url ->
                AxleTextLink(
                    text = (state.carProofDetails.carfaxText ?: url).asTextResource(),
                    onClick = { onEvent(VehicleDetailsUiEvent.CarfaxClick(url)) }
                )
            }
            // A null list draws no badges. Each click sends a null reserve state and an empty
            // reload lambda. The ViewModel replaces both with the current vehicleReservedStatus
            // and a reload of it before dispatching.
            state.contactLessBadgeList?.forEach { badge ->
                AxleText(
                    text = badge.contactlessTextResource,
                    modifier = Modifier.clickable {
                        onEvent(
                            VehicleDetailsUiEvent.ContactLessBadgeClick(
                                badge.contactLessUpSellsName, state.dealBuilderUrl, state.dealerInfo, state.phone, null
                            ) {}
                        )
                    },
                    color = AxleTheme.colors.button_primary
                )
            }
            // Both buttons take weight(1f), so when both are shown they split the row evenly.
            Row(horizontalArrangement = Arrangement.spacedBy(AxleTheme.dimensions.space8)) {
                // No phone means no call button. The click sends CallPhone with the same number,
                // which the ViewModel forwards to the host.
                state.phone?.let { phone ->
                    callButton(phone, { onEvent(VehicleDetailsUiEvent.CallPhone(phone)) }, Modifier.weight(1f))
                }
                // messageButtonEnabled alone decides whether MessageButton appears.
                if (state.messageButtonLabel.messageButtonEnabled) {
                    MessageButton(state.messageButtonLabel, Modifier.weight(1f), onEvent)
                }
            }
        }
    }
}

/**
 * A null onClick is accepted: the wrapper lambda calls it only if present, so the button still
 * renders but does nothing.
 */
@Composable
fun callButton(phone: String, onClick: (() -> Unit)?, modifier: Modifier) {
    AxleSecondaryButton(
        text = R.string.call.asTextResource(),
        onClick = { onClick?.invoke() },
        modifier = modifier,
        iconResId = Icons.System.phone
    )
}

/**
 * With two or more channels the button opens the floating menu in its own place and size; with one
 * it opens that channel.
 */
@Composable
private fun MessageButton(label: MessageButtonLabel, modifier: Modifier, onEvent: (VehicleDetailsUiEvent) -> Unit) {
    // Density converts the pixel bounds from layout into dp for FloatingMenuComponent.
    val density = LocalDensity.current
    // Holds the initial value until the first layout pass reports the button's bounds; a tap
    // before that sends the initial value.
    var component by remember { mutableStateOf(FloatingMenuComponent.initialValue) }
    AxlePrimaryButton(
        text = label.floatingMenu.textResource,
        onClick = {
            when {
                // floatingButtonsEnabled is checked first, so it wins over the single channel; the
                // ViewModel stores the component as floatingMenuVisibilityComponent.
                label.floatingButtonsEnabled -> onEvent(VehicleDetailsUiEvent.FloatingMenuVisible(component))
                label.floatingMenu == FloatingMenu.EMAIL -> onEvent(VehicleDetailsUiEvent.EmailSeller)
                // With floating buttons off and a floatingMenu other than EMAIL or TEXT, the tap
                // does nothing.
                label.floatingMenu == FloatingMenu.TEXT -> onEvent(VehicleDetailsUiEvent.TextSeller)
                else -> Unit
            }
        },
        modifier = modifier.onGloballyPositioned { coordinates ->
            val bounds = coordinates.boundsInRoot()
            // boundsInRoot gives pixels relative to the root, so at density 2.0 a 96-pixel-high
            // button becomes 48.dp. FloatingMenuSize takes the height before the width, and
            // FloatingMenuPosition takes left before top.
            component = with(density) {
                FloatingMenuComponent(
                    visible = true,
                    size = FloatingMenuSize(bounds.height.toDp(), bounds.width.toDp()),
                    offset = FloatingMenuPosition(bounds.left.toDp(), bounds.top.toDp())
                )
            }
        }
    )
}

/** The badges a preview shows. */
fun provideContactLessBadge(): List<ContactLessBadge> = listOf(
    ContactLessBadge(R.string.home_test_drive.asTextResource(), ContactLessBadgeName.HOME_TEST_DRIVE),
    ContactLessBadge(R.string.delivery.asTextResource(), ContactLessBadgeName.HOME_DELIVERY),
)
