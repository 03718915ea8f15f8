/*
 * Draws a sort button and a dropdown of every SortType, both driven only by the SortState and
 * SortType the caller passes in. A button tap and a menu dismiss both call onSortClick, so one
 * caller handler serves to open and close. Picking an item only reports its SortType; the menu's
 * visibility changes only when the caller passes a new SortState.
 */
package ca.zalbezo.my_garage.saved_vehicles.presentation.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.button.TextButton
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.foundation.AxleDropdown
import ca.zalbezo.axle.compose.components.foundation.AxleDropdownItem
import ca.zalbezo.axle.compose.components.foundation.TextLinkSize
import ca.zalbezo.axle.compose.components.foundation.textStyle
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.my_garage.R
import ca.zalbezo.my_garage.saved_vehicles.domain.entities.SortType
import ca.zalbezo.my_garage.saved_vehicles.presentation.states.SortState

/**
 * Stateless sort control: the caller owns both the dropdown visibility and the selected sort type
 * and updates them through the two callbacks.
 */
@Composable
fun SavedVehiclesSort(
    modifier: Modifier = Modifier,
    sortState: SortState,
    sortType: SortType,
    onSortClick: () -> Unit,
    onSortItemClick: (SortType) -> Unit,
) {
    // Both the button's dimming and the dropdown's open state derive from this one flag, so they
    // always switch together.
    val isDropdownVisible = sortState == SortState.Visible
    // While the dropdown is open the sort button is dimmed to 75% opacity; otherwise it is fully
    // opaque.
    val itemAlpha = if (isDropdownVisible) 0.75f else 1f

    // The caller's modifier goes on this Box, so it places the button and the menu together.
    Box(modifier = modifier) {
        // uppercase() without a locale uses invariant rules, so for example "Sort" becomes "SORT"
        // on every device; the transfer icon is turned 90 degrees and forced to the 24dp icon
        // size.
        TextButton(
            text = stringResource(id = R.string.sort).uppercase().asTextResource(),
            modifier = Modifier.alpha(alpha = itemAlpha),
            onClick = onSortClick,
            style = TextLinkSize.Small.textStyle(),
            leadingIcon = Icons.System.transfer,
            leadingModifier = Modifier
                .rotate(90f)
                .size(AxleTheme.dimensions.icon24),
        )

        // Names are paired with enum constants by position, so the sort_type array must list one
        // string per SortType in declaration order; a shorter array throws on indexing and a
        // reordered one mislabels items.
        val dropdownItems = SortType.values()
        val dropdownNames = stringArrayResource(id = R.array.sort_type)
        // itemCount comes from the enum, not the array, so strings beyond the last constant are
        // never shown; dismissing the menu calls onSortClick, the same callback as the button.
        AxleDropdown(
            itemCount = dropdownItems.size,
            expanded = isDropdownVisible,
            onDismissRequest = onSortClick
        ) { index ->
            val item = dropdownItems[index]
            // The check icon is kept for every item and only shown (opaque) for the selected sort type
            val itemCheckAlpha = if (sortType == item) 1f else 0f
            // An alpha of 0 hides the check without removing it from layout, so unselected rows
            // still reserve 14dp and every label starts at the same offset.
            AxleDropdownItem(
                text = dropdownNames[index].asTextResource(),
                index = index,
                leadingIcon = {
                    Icon(
                        drawableRes = Icons.System.check,
                        modifier = Modifier
                            .alpha(alpha = itemCheckAlpha)
                            .size(AxleTheme.dimensions.icon14),
                        tint = AxleTheme.colors.icon_primary,
                    )
                },
                onItemClick = { onSortItemClick(item) },
            )
        }
    }
}

/**
 * Opens the menu with PriceAsc selected, so both the dimmed button and one check mark show; the
 * callbacks do nothing, so taps never change the picture.
 */
@Preview
@Composable
private fun Preview() {
    AxleTheme {
        SavedVehiclesSort(
            sortState = SortState.Visible,
            sortType = SortType.PriceAsc,
            onSortClick = {},
            onSortItemClick = {},
        )
    }
}
