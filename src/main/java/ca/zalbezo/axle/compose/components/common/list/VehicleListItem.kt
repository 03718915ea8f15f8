package ca.zalbezo.axle.compose.components.common.list

import androidx.annotation.DrawableRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp

import ca.zalbezo.axle.compose.components.common.ActionItem
import ca.zalbezo.axle.compose.components.common.ActionList
import ca.zalbezo.axle.compose.components.common.HorizontalDivider
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.VehicleImageView
import ca.zalbezo.axle.compose.components.common.view.VehicleImageViewState
import ca.zalbezo.axle.compose.components.foundation.AxleCard
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.axle_Beetle
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.axle.compose.core.util.debounce
import ca.zalbezo.axle.compose.core.util.unitToDp

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf

/**
 * Displays a saved vehicle listing or a vehicle that has an expired or closed ad.
 *
 * @param title The title of the vehicle.
 * @param price The displayed price of the vehicle, including currency symbol and thousands separator.
 * @param state The initial state for the [VehicleImageView] presented by the view.
 * @param imageRes The drawable passed to the [VehicleImageView].
 * @param imageUrl The vehicle image URL to be shown, if any.
 * @param iconRes The reference for the icon to display next to the title of the vehicle, for things
 * like showing clock icon to represent the expired date, or price alert icon to represent the price
 * alert status, etc.
 * @param iconSize Size of the icon button.
 * @param actions An optional list of [ActionItem] to offer contextual actions to the client based on
 * this vehicle's state. Actions will be shown using [ActionList].
 * @param onIconClick Called when the icon is tapped.
 * @param onClick A callback function that returns a Unit, called when this item is tapped. The click
 * is debounced to avoid any expensive operations to be fired in a short period of time.
 *
 */
@Composable
fun VehicleListItem(
    title: String,
    price: String,
    state: VehicleImageViewState,
    @DrawableRes imageRes: Int = Icons.ZalbeZo.crestLogo,
    imageUrl: String? = null,
    @DrawableRes iconRes: Int? = null,
    iconSize: Dp = AxleTheme.dimensions.space32,
    actions: ImmutableList<ActionItem>? = null,
    onIconClick: () -> Unit = { },
    onClick: () -> Unit = {},
) {
    // Approximates one line of body text as 1.2 times its font size, so the row height follows the
    // theme's font size instead of a fixed value.
    val textHeight = unitToDp(AxleTheme.typography.body.fontSize * 1.2f)
    val spacing = AxleTheme.dimensions.space8
    val padding = AxleTheme.dimensions.space16
    // Row height fits three text lines (up to two title lines plus the price), the two spacing
    // gaps of the details column's vertical padding, and one extra padding. For example, with a
    // 16sp body font the line is 19.2dp, so the height is 57.6 + 16 + 16 = 89.6dp.
    val height = (textHeight * 3) + (spacing * 2) + padding
    // The image width follows from the row height at a 4:3 ratio, so the image grows and shrinks
    // with the text size. A height of 89.6dp gives a width of about 119.5dp.
    val width = height * imageAspectRatio

    // Wrapping onClick in debounce keeps repeated taps in a short window from firing the callback
    // more than once.
    AxleCard(
        onClick = debounce { onClick() }
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The fixed height ties the image and the details column to the same height, since
            // both use fillMaxHeight inside this row.
            Row(
                modifier = Modifier
                    .height(height),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Start
            ) {
                // Vehicle image view
                VehicleImageView(
                    modifier = Modifier
                        .width(width)
                        .fillMaxHeight()
                        .padding(end = spacing),
                    drawableRes = imageRes,
                    url = imageUrl,
                    contentDescription = title,
                    state = state
                )
                // Details
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .fillMaxHeight()
                        .padding(spacing)
                        .padding(end = spacing),
                    verticalArrangement = Arrangement.SpaceBetween,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The title takes the remaining width through weight(1f), so an optional icon
                    // keeps its size and only the title gets squeezed or ellipsized.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.Start
                    ) {
                        // The title is capped at two lines to stay within the three-line height
                        // budget computed above. The price takes the third line.
                        AxleText(
                            modifier = Modifier
                                .weight(1f),
                            text = title.asTextResource(),
                            color = AxleTheme.colors.text_primary,
                            fontSize = AxleTheme.typography.body.fontSize,
                            maxLines = 2,
                            overflow = TextOverflow.Ellipsis
                        )
                        // With no icon the title spans the full width of the row.
                        if (iconRes != null) {
                            // The icon's start padding is applied inside size(iconSize), so it
                            // shrinks the touch target rather than widening the button.
                            IconButton(
                                modifier = Modifier
                                    .size(iconSize)
                                    .padding(start = AxleTheme.dimensions.space8),
                                onClick = onIconClick
                            ) {
                                Icon(
                                    drawableRes = iconRes,
                                    tint = axle_Beetle
                                )
                            }
                        }
                    }
                    // The price has no maxLines. SpaceBetween pins it to the bottom of the details
                    // column, below the title.
                    AxleText(
                        text = price.asTextResource(),
                        color = AxleTheme.colors.text_primary,
                        fontWeight = FontWeight.Bold,
                        fontSize = AxleTheme.typography.body.fontSize,
                        overflow = TextOverflow.Ellipsis
                    )
                }
            }
            // A null action list hides both the divider and the action list. A non-null but empty
            // list still shows the divider.
            if (actions != null) {
                HorizontalDivider()
                ActionList(
                    modifier = Modifier.padding(horizontal = padding),
                    items = actions
                )
            }
        }
    }
}

private val imageUrl: String = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/89/2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg/2880px-2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg"
/**
 * This is a 4:3 aspect ratio, written as 16/12. It is used as width divided by height for the
 * vehicle image.
 */
private const val imageAspectRatio:Float = 16f/12f
private const val sampleTitle = "2021 Mazda CX-5 Signature AWD Turbo"
private const val samplePrice = "$223,499"

@Preview
@Composable
private fun VehicleListItemSavedVehiclesPreview() {
    // Previews need the AxleTheme wrapper because the component reads its dimensions, typography
    // and colors from AxleTheme.
    AxleTheme {
        VehicleListItem(
            title = sampleTitle,
            price = samplePrice,
            state = VehicleImageViewState.ENABLED,
            actions = persistentListOf(
                ActionItem("Save".asTextResource()) {},
                ActionItem("Unfollow".asTextResource()) {},
                ActionItem("Share".asTextResource()) {},
            )
        )
    }
}

@Preview
@Composable
private fun VehicleListItemPriceAlertPreview() {
    AxleTheme {
        // Shows the icon slot with a price alert icon next to the title.
        VehicleListItem(
            title = sampleTitle,
            price = samplePrice,
            state = VehicleImageViewState.ENABLED,
            iconRes = Icons.System.alertOn,
            actions = persistentListOf(
                ActionItem("Save".asTextResource()) {},
                ActionItem("Unfollow".asTextResource()) {},
                ActionItem("Share".asTextResource()) {},
            )
        )
    }
}

@Preview
@Composable
private fun VehicleListItemManageListingsPreview() {
    AxleTheme {
        // This preview and the expired-ads preview pass a remote image URL. The other previews
        // show the default imageRes drawable instead.
        VehicleListItem(
            title = sampleTitle,
            price = samplePrice,
            state = VehicleImageViewState.ENABLED,
            actions = persistentListOf(
                ActionItem("Update".asTextResource()) {},
                ActionItem("Delete".asTextResource()) {},
            ),
            imageUrl = imageUrl
        )
    }
}

@Preview
@Composable
private fun VehicleListItemExpiredAdsPreview() {
    AxleTheme {
        VehicleListItem(
            title = sampleTitle,
            price = samplePrice,
            iconRes = Icons.System.eventAvailable,
            state = VehicleImageViewState.ENABLED,
            actions = persistentListOf(
                ActionItem("Update".asTextResource()) {},
                ActionItem("Delete".asTextResource()) {},
            ),
            imageUrl = imageUrl
        )
    }
}
