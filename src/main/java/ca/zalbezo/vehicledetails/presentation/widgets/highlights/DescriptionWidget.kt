/*
 * Renders a description card that records its root position and parent size, estimates how many
 * lines the description needs at body style, and then picks between plain body text and an
 * expandable block. The expandable path limits the text to maxLines with an ellipsis until its
 * link toggles the state. When the block collapses, it can launch a scroll on the shared
 * LazyListState so the card's top lands just below the sticky header. Both previews pass sample
 * strings through the same entry point.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

import androidx.compose.foundation.gestures.scrollBy
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.toSize

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleTextLink
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.dpToPx
import ca.zalbezo.axle.compose.core.util.getNumberOfLinesOfStringInTextView
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.getStickyHeaderHeight
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsBody
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCardHeader
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

import kotlinx.coroutines.launch

/**
 * Description Widget to display short and long form Description on the VDP
 *
 * @param state [DescriptionWidgetState] holding the description text
 */
@Composable
fun DescriptionWidget(
    state: DescriptionWidgetState,
    itemIndex: Int = 0,
    maxLines: Int = 4,
    listState: LazyListState = rememberLazyListState()
) {
    // Starts at Size.Zero, so the first composition estimates line count against a zero width; the
    // first layout pass then writes the real size and recomposes with a new count.
    var size by remember { mutableStateOf(Size.Zero) }
    // Root-relative y of the card's content column, passed down so the collapse handler can tell
    // whether the card's top has scrolled under the sticky header.
    var offsetY by remember { mutableFloatStateOf(0f) }

    VehicleDetailsCard {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .onGloballyPositioned {
                    // Both values are in pixels; width is taken from the parent's coordinates
                    // rather than this column, and falls back to Size.Zero when there is no
                    // parent.
                    offsetY = it.positionInRoot().y
                    size = it.parentCoordinates?.size?.toSize() ?: Size.Zero
                }
        ) {
            val description = state.description
            VehicleDetailsCardHeader(R.string.description.asTextResource())
            VehicleDetailsSeparator()
            Column(modifier = Modifier.padding(AxleTheme.dimensions.space8)) {
                // Line estimate uses the same body style as the rendered text, with the measured
                // pixel width truncated to an Int, so the decision follows the current layout
                // width.
                val numLines = getNumberOfLinesOfStringInTextView(
                    text = description,
                    style = AxleTheme.typography.body,
                    maxWidth = size.width.toInt()
                )

                // With maxLines 4, a count of 6 takes the expandable path, while a count of
                // exactly 4 shows the plain body with no link.
                if (numLines > maxLines) {
                    DescriptionExpandable(
                        description = state.description,
                        itemIndex = itemIndex,
                        maxLines = maxLines,
                        offsetY = offsetY,
                        listState = listState
                    )
                } else {
                    // Short text is shown whole, with no expanded state and no scroll handling.
                    VehicleDetailsBody(
                        description.asTextResource(),
                        Modifier.padding(AxleTheme.dimensions.space8)
                    )
                }
            }
        }
    }
}

/**
 * Shows the description capped at maxLines with a read more or read less link, and scrolls the
 * list back to this item on collapse when its top is hidden under the sticky header.
 */
@Composable
private fun DescriptionExpandable(
    description: String,
    itemIndex: Int,
    maxLines: Int,
    offsetY: Float,
    listState: LazyListState
) {
    // Converted to pixels because both offsetY and scrollBy work in pixels.
    val headerHeight = dpToPx(getStickyHeaderHeight())
    val scope = rememberCoroutineScope()
    // Remembered only while this composable stays in the composition, so falling back to the plain
    // body path drops it and a later return starts collapsed again.
    var expanded by remember { mutableStateOf(false) }
    // Int.MAX_VALUE removes the cap while expanded; the ellipsis only applies in the collapsed
    // state.
    val maxLinesToShow = if (expanded) Int.MAX_VALUE else maxLines
    AxleText(
        text = description.asTextResource(),
        modifier = Modifier.padding(AxleTheme.dimensions.space8),
        color = AxleTheme.colors.text_primary,
        overflow = TextOverflow.Ellipsis,
        maxLines = maxLinesToShow,
        style = AxleTheme.typography.body
    )
    val iconToShow = if (expanded) {
        Icons.System.chevronUp
    } else {
        Icons.System.chevronDown
    }
    // Label and icon are both derived from expanded, so they always match the current cap.
    val textToShow = stringResource(if (expanded) R.string.read_less else R.string.read_more)

    AxleTextLink(
        text = textToShow.asTextResource(),
        onClick = {
            expanded = !expanded
            if (!expanded) {
                // Scrolling happens only on collapse, since shrinking the text is what can leave
                // the viewport past the card's start.
                scope.launch {
                    // offsetY is the value captured at the last composition. Example: header 150
                    // px, offsetY -400 px, so the scroll runs; with offsetY 300 px the card is
                    // visible and nothing moves.
                    if (offsetY < headerHeight) {
                        // Snaps the item to the top of the list first; the negative scrollBy then
                        // pulls content down by the header height so the card sits below the
                        // sticky header. Reversing the two calls would let scrollToItem undo the
                        // offset.
                        listState.scrollToItem(itemIndex, 0)
                        listState.scrollBy(-headerHeight)
                    }
                }
            }
        },
        iconResIdEnd = iconToShow
    )
}

/**
 * Preview of the expandable path, assuming the long sample exceeds the default four lines at
 * preview width.
 */
@Preview
@Composable
private fun PreviewDescriptionWidgetLong() {
    AxleTheme {
        DescriptionWidget(
            state = DescriptionWidgetState(description = getDescriptionWidgetMockDataLong())
        )
    }
}

/**
 * Preview of the plain body path with the short sample.
 */
@Preview
@Composable
private fun PreviewDescriptionWidgetShort() {
    AxleTheme {
        DescriptionWidget(
            state = DescriptionWidgetState(description = getDescriptionWidgetMockDataShort())
        )
    }
}

/**
 * Long multi-paragraph sample with embedded blank lines, used by the long preview; it is public
 * while the short sample is internal.
 */
fun getDescriptionWidgetMockDataLong(): String {
    return "The 2022 Toyota Tundra Double Cab Limited in grey is a powerful and luxurious " +
        "pickup truck that's perfect for drivers who value performance, comfort, and " +
        "convenience. With only 2,914 kilometres on the odometer, this vehicle is " +
        "practically brand new. It has had only one owner, has no accidents, and is a " +
        "local British Columbia vehicle, meaning it's been driven in the same region it " +
        "was purchased in.\n\nUnder the hood, you'll find a 3.5L twin-turbo engine that " +
        "provides plenty of power and torque, making it perfect for towing heavy loads or " +
        "driving off-road. The 4x4 system ensures that you have the traction and stability " +
        "you need in any terrain. The alloy wheels add a touch of style, giving the Tundra a " +
        "rugged and aggressive look.\n\nInside, the cloth and leather blended honeycomb " +
        "seating is comfortable and luxurious, perfect for long drives or transporting " +
        "passengers. The reverse camera makes parking and backing up a breeze, while the 15 " +
        "infotainment screen provides all the information and entertainment you need. The " +
        "vehicle is also equipped with wireless phone charging, USB connectivity, and " +
        "Bluetooth capability, ensuring that you can stay connected on the go. Additionally, " +
        "the heated and air-conditioned seats and power sunroof add a layer of comfort and " +
        "luxury, making every ride enjoyable.\n\nThe exterior of the Tundra Double Cab " +
        "Limited is impressive, with its sleek grey colour and bold design. The " +
        "vehicle has been well-maintained and is in excellent condition, ready for any " +
        "adventure on the road.\n\nOverall, the 2022 Toyota Tundra Double Cab Limited is a " +
        "powerful, reliable, and luxurious pickup truck that's perfect for the modern " +
        "driver. With its convenient features and rugged design, it's sure to impress " +
        "anyone who values performance, comfort, and style in a vehicle.\n\n" +
        "At Northgate Motors we use the latest technology to price our used inventory at fair market value. You will feel confident you got the best deal on your next used vehicle shopping here. " +
        "We are a family run business that has been offering great deals for over 35 years. " +
        "Do you have good, bad or no credit? Divorced or have been recently bankrupt? We can help you! " +
        "Our documentation fee of \$695 and sales tax are not included in the price. " +
        "All our vehicles have been through our shop and safety inspected, extended warranties are also available " +
        "on many models. Call or email us today to book your test drive. DL #0000"
}

/**
 * Short sample of a few sentences, meant to stay within the default line cap.
 */
internal fun getDescriptionWidgetMockDataShort(): String {
    return "The Toyota Tundra Double Cab Limited in grey is a powerful and luxurious " +
        "pickup truck that's perfect for drivers who value performance, comfort, and " +
        "convenience. With only 2,914 kilometres on the odometer."
}
