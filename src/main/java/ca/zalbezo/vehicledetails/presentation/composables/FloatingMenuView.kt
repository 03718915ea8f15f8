/*
 * Shows a floating contact menu over a dimmed full-screen scrim. A close button sits at the
 * FloatingMenuComponent's offset and size, and one slide-in button for each entry of
 * FloatingMenuState.floatingMenus is stacked below it. Tapping the scrim, the close button or any
 * item sends VehicleDetailsUiEvent.FloatingMenuVisible(FloatingMenuComponent.initialValue) through
 * the single function callback. A tap on an item first sends that item's seller-contact event.
 */
package ca.zalbezo.vehicledetails.presentation.composables

import androidx.compose.animation.slideIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize

import ca.zalbezo.axle.compose.components.common.animations.SimpleAnimatedVisibility
import ca.zalbezo.axle.compose.components.common.text.emptyTextResource
import ca.zalbezo.axle.compose.components.foundation.AxlePrimaryButton
import ca.zalbezo.axle.compose.components.foundation.AxleSecondaryButton
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.network.marketplace_api.ad_detail.DealerInfo
import ca.zalbezo.vehicledetails.presentation.VehicleDetailsUiEvent

@Composable
fun FloatingCloseItem(modifier: Modifier, onClose: () -> Unit) {
    // Passes an empty text resource, so the button shows only the close icon, and the caller's
    // modifier sets its size.
    AxleSecondaryButton(
        text = emptyTextResource(),
        onClick = onClose,
        modifier = modifier,
        iconResId = Icons.System.close
    )
}

@Composable
fun FloatingMenuItem(
    floatingMenu: FloatingMenu,
    modifier: Modifier,
    yOffset: Int,
    dealerInfo: DealerInfo?,
    function: (VehicleDetailsUiEvent) -> Unit = {  },
) {
    // Keyed on yOffset so one offset lambda is reused across recompositions and rebuilt only when
    // the offset changes. The measured size is ignored: the slide always starts yOffset pixels
    // from its final place, with no horizontal shift.
    val calculateOffset: (IntSize) -> IntOffset = remember(yOffset) {
        { IntOffset(x = 0, y = yOffset) }
    }

    SimpleAnimatedVisibility(slideIn(initialOffset = calculateOffset)) {
        Column(
            modifier = Modifier
                .wrapContentSize()
                .padding(top = AxleTheme.dimensions.space16),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ){
            // On tap the matching contact event is sent before the hide event, and entries other
            // than CHAT, TEXT and EMAIL only hide the menu. Only CHAT carries dealerInfo, which
            // may be null.
            AxlePrimaryButton(
                text = floatingMenu.textResource,
                onClick = {
                    when (floatingMenu) {
                        FloatingMenu.CHAT -> function(VehicleDetailsUiEvent.ChatSeller(dealerInfo))
                        FloatingMenu.TEXT -> function(VehicleDetailsUiEvent.TextSeller)
                        FloatingMenu.EMAIL -> function(VehicleDetailsUiEvent.EmailSeller)
                        else -> {}
                    }
                    function(VehicleDetailsUiEvent.FloatingMenuVisible(FloatingMenuComponent.initialValue))
                },
                modifier = modifier
            )
        }
    }
}

@Composable
fun FloatingMenuView(
    state: FloatingMenuState,
    floatingMenuComponent: FloatingMenuComponent,
    function: (VehicleDetailsUiEvent) -> Unit = {}
) {
    // Remembered so the scrim keeps the same interaction source across recompositions. With
    // indication set to null, taps on the scrim show no ripple.
    val interactionSource = remember { MutableInteractionSource() }
    // Color.Transparent copied with alpha .8 draws black at 80% opacity. A tap on the scrim that
    // no button consumes hides the menu.
    Box(
        Modifier
            .fillMaxSize()
            .background(Color.Transparent.copy(alpha = .8f))
            .clickable(interactionSource, indication = null, onClick = { function(VehicleDetailsUiEvent.FloatingMenuVisible(FloatingMenuComponent.initialValue)) }),
    ) {
        // With no menu entries only the scrim is drawn, and it can still be tapped to hide the
        // menu.
        if (state.floatingMenus.isNotEmpty())
            // The whole column is shifted by floatingMenuComponent.offset, so the close button
            // lands there and the items follow beneath it in list order.
            Column(
                modifier = Modifier.fillMaxSize()
                    .offset(
                        x = floatingMenuComponent.offset.x,
                        y = floatingMenuComponent.offset.y
                    ),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ){
                FloatingCloseItem(Modifier.size(floatingMenuComponent.size.width, floatingMenuComponent.size.height)) { function(VehicleDetailsUiEvent.FloatingMenuVisible(
                    FloatingMenuComponent.initialValue))}
                var yOffset = 0

                // The raw dp number is used as pixels, and the offset accumulates over the loop.
                // For example, a height of 56dp gives items starting at -168, -336 and -504 in
                // list order.
                state.floatingMenus.forEach { floatingMenu ->
                    // Each following item slides in from further up
                    yOffset -= floatingMenuComponent.size.height.value.toInt() * 3
                    FloatingMenuItem(floatingMenu, Modifier.size(floatingMenuComponent.size.width, floatingMenuComponent.size.height), yOffset, state.dealerInfo, function)
                }
            }
    }
}

@Preview
@Composable
private fun PreviewFloatingMenu() {
    AxleTheme {
    }
}
