/*
 * Renders vehicle specifications as a card of key/value rows and supplies preview data for it.
 * SpecificationsWidget wraps each Specs entry of its state in a composable lambda that draws an
 * IndividualSpecItem, and flags every entry except the last to draw a separator. It passes the
 * lambdas as an immutable list to VehicleDetailsExpandableRemovalSection inside
 * VehicleDetailsCard, together with the header and section string resources, the collapse index
 * and the list state. The preview helpers build a five-entry sample list and a twenty-entry list
 * made of four copies of it.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsExpandableRemovalSection
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

import kotlinx.collections.immutable.toImmutableList

/**
 * Draws one specification row with the key on the left and the value on the right, and an optional
 * separator below it.
 */
@Composable
fun IndividualSpecItem(key: String, value: String, showSeparator: Boolean = true) {
    Column(
        modifier = Modifier.padding(
            start = AxleTheme.dimensions.space8,
            top = 0.dp,
            end = AxleTheme.dimensions.space8,
            bottom = 0.dp,
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    start = 0.dp,
                    top = AxleTheme.dimensions.space16,
                    end = 0.dp,
                    bottom = AxleTheme.dimensions.space16,
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            // Both texts get weight(1f), so the key and the value each take half of the row's
            // width.
            AxleText(
                text = key.asTextResource(),
                modifier = Modifier.weight(1f),
                color = AxleTheme.colors.text_primary,
                style = AxleTheme.typography.body,
            )

            AxleText(
                text = value.asTextResource(),
                modifier = Modifier.weight(1f),
                color = AxleTheme.colors.text_primary,
                style = AxleTheme.typography.heading,
            )
        }
        // The separator sits inside the padded Column, so it is inset by the same horizontal
        // padding as the row.
        if (showSeparator) {
            VehicleDetailsSeparator()
        }
    }
}

@Preview(showBackground = true)
@Composable
fun PreviewIndividualSpecItem() {
    AxleTheme {
        IndividualSpecItem(
            key = "Drive type",
            value = "Four wheel drive",
        )
    }
}

/**
 * The idx parameter is passed straight through as collapseIndex. When the caller gives no
 * listState, a remembered one is created so that it persists across recompositions.
 */
@Composable
fun SpecificationsWidget(
    state: SpecificationsWidgetState,
    idx: Int = 0,
    listState: LazyListState = rememberLazyListState(),
) {
    // Rebuilt on every recomposition; each lambda captures its own element and showSeparator
    // value.
    val items = mutableListOf<@Composable () -> Unit>()

    state.specifications.forEachIndexed { index, element ->
        // The last item is drawn without a separator
        val showSeparator = index != (state.specifications.size - 1)
        items.add {
            IndividualSpecItem(
                key = element.key,
                value = element.value,
                showSeparator = showSeparator,
            )
        }
    }

    VehicleDetailsCard {
        VehicleDetailsExpandableRemovalSection(
            headerText = R.string.specifications.asTextResource(),
            nonCollapseText = R.string.available_specs.asTextResource(),
            collapseText = R.string.non_available_specs.asTextResource(),
            collapseIndex = idx,
            state = listState,
            content = items.toImmutableList(),
        )
    }
}

@Preview
@Composable
private fun previewSpecificationsWidgetAboveLimit() {
    AxleTheme {
        SpecificationsWidget(
            state = SpecificationsWidgetState(
                specifications = previewDataSpecAboveLimit(),
            ),
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewSpecificationsWidgetUnderLimit() {
    AxleTheme {
        SpecificationsWidget(
            state = SpecificationsWidgetState(
                specifications = createSampleSpecs(),
            ),
        )
    }
}

/**
 * Returns five fixed entries, including a long trim value that exercises a long right-hand column.
 */
private fun createSampleSpecs(): List<Specs> {
    return mutableListOf<Specs>().apply {
        add(
            Specs(
                key = "Kilometers",
                value = "1,392 km",
            ),
        )
        add(
            Specs(
                key = "Status",
                value = "Used",
            ),
        )
        add(
            Specs(
                key = "Trim",
                value = "Crew max Hybrid with Premium Package",
            ),
        )
        add(
            Specs(
                key = "Body type",
                value = "Truck",
            ),
        )
        add(
            Specs(
                key = "Engine",
                value = "V6 Cylinder Engine",
            ),
        )
    }
}

/**
 * Appends the five-entry sample four times, giving twenty entries with repeated keys.
 */
fun previewDataSpecAboveLimit(): List<Specs> {
    return mutableListOf<Specs>().apply {
        addAll(createSampleSpecs())
        addAll(createSampleSpecs())
        addAll(createSampleSpecs())
        addAll(createSampleSpecs())
    }
}
