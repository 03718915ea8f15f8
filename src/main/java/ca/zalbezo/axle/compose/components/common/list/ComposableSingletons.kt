/*
 * Holds four ready-made composable lambdas, each showing one VehicleListItem with the same title
 * and price inside a padded Column on the theme's background_01 color. The lambdas keep no state
 * of their own. Each one reads AxleTheme colors and dimensions only when it is invoked, and, being
 * composable, it can only be invoked from a composable context. They differ only in image state,
 * trailing icon and action list, so the variants can be shown next to each other.
 */
package ca.zalbezo.axle.compose.components.common.list

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import ca.zalbezo.axle.compose.components.common.ActionItem
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.view.VehicleImageViewState
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icons
import kotlinx.collections.immutable.persistentListOf

/**
 * Each property is a val on an object, so each lambda is built once, when the object is first
 * accessed, and the same instance is returned on every later read.
 */
internal object ComposableSingletons {
    /**
     * The background modifier comes before padding, so the colored area also covers the space16
     * inset on every side. With the order reversed, the padding would stay uncolored.
     */
    internal val vehicleItemWithHeartIcon: @Composable (() -> Unit) = {
        val colors = AxleTheme.colors
        val dimensions = AxleTheme.dimensions
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color = colors.background_01)
                .padding(
                    all = dimensions.space16
                )
        ) {
            // This variant passes iconRes and no actions, with the image state ENABLED.
            VehicleListItem(
                title = "2021 Mazda CX-5 Signature AWD Turbo",
                price = "$223,499",
                state = VehicleImageViewState.ENABLED,
                imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/89/2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg/2880px-2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg",
                iconRes = Icons.System.heartOn
            )
        }
    }
    /**
     * The Column wrapper here is a copy of the one in the other three lambdas. A change to its
     * arrangement, color or padding has to be made in all four, or the variants will no longer
     * match.
     */
    internal val vehicleItemWithAlertIcon: @Composable (() -> Unit) = {
        val colors = AxleTheme.colors
        val dimensions = AxleTheme.dimensions
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color = colors.background_01)
                .padding(
                    all = dimensions.space16
                )
        ) {
            // This is the same as vehicleItemWithHeartIcon except for the icon, alertOn in place of
            // heartOn, so the two can be compared with all other inputs equal.
            VehicleListItem(
                title = "2021 Mazda CX-5 Signature AWD Turbo",
                price = "$223,499",
                state = VehicleImageViewState.ENABLED,
                imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/89/2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg/2880px-2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg",
                iconRes = Icons.System.alertOn
            )
        }
    }
    /**
     * No iconRes is passed here. This variant shows two actions in its place, with the other
     * inputs the same as in the heart variant.
     */
    internal val vehicleItemWithEditAndDelete: @Composable (() -> Unit) = {
        val colors = AxleTheme.colors
        val dimensions = AxleTheme.dimensions
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color = colors.background_01)
                .padding(
                    all = dimensions.space16
                )
        ) {
            // Both onClick lambdas are empty, so tapping Edit or Delete does nothing. The labels
            // are plain strings turned into text resources through asTextResource.
            VehicleListItem(
                title = "2021 Mazda CX-5 Signature AWD Turbo",
                price = "$223,499",
                state = VehicleImageViewState.ENABLED,
                imageUrl = "https://upload.wikimedia.org/wikipedia/commons/thumb/8/89/2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg/2880px-2019_Toyota_Corolla_Design_VVT-i_HEV_1.8_Front.jpg",
                actions = persistentListOf(
                    ActionItem(
                        text = "Edit".asTextResource(),
                        onClick = {}
                    ),
                    ActionItem(
                        text = "Delete".asTextResource(),
                        onClick = {}
                    )
                )
            )
        }
    }
    /**
     * This is the only variant that passes VehicleImageViewState.DISABLED.
     */
    internal val disabledVehicleItemWithRenew: @Composable (() -> Unit) = {
        val colors = AxleTheme.colors
        val dimensions = AxleTheme.dimensions
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier
                .background(color = colors.background_01)
                .padding(
                    all = dimensions.space16
                )
        ) {
            // Besides the DISABLED state, this call also passes a different imageUrl from the
            // other three and a single Renew action. Image differences here cannot be put down to
            // the state alone.
            VehicleListItem(
                title = "2021 Mazda CX-5 Signature AWD Turbo",
                price = "$223,499",
                state = VehicleImageViewState.DISABLED,
                imageUrl = "",
                actions = persistentListOf(
                    ActionItem(
                        text = "Renew".asTextResource(),
                        onClick = {}
                    )
                )
            )
        }
    }
}
