/*
 * Renders a card of vehicle feature names inside an expandable section that shows only a set
 * number of rows until it is expanded. FeaturesWidget wraps each feature string in a composable
 * lambda that draws an IndividualFeatureWidgetItem. It passes the resulting immutable list, the
 * visible count from state and a LazyListState to VehicleDetailsExpandableRemovalSection. Each
 * item is a check-icon row followed by an optional separator. The previews supply five default
 * names, or twenty built by repeating them, both against a limit of twelve.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.highlights

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsExpandableRemovalSection
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator

import kotlinx.collections.immutable.toImmutableList

/**
 * collapsableAt defaults to 0, and lazyListState defaults to a state remembered in this
 * composition, so callers inside a lazy list should pass that list's own state.
 */
@Composable
fun FeaturesWidget(
    state: FeaturesWidgetState,
    collapsableAt: Int = 0,
    lazyListState: LazyListState = rememberLazyListState()
) {
    // Rebuilt on every recomposition; each lambda captures its own index and feature, and an empty
    // features list yields an empty content list.
    val featureItems: MutableList<@Composable () -> Unit> = mutableListOf()

    // For five features, indices 0 to 3 satisfy index != 4 and get a divider, while index 4 is
    // drawn with showDivider false.
    state.features.forEachIndexed { index, feature ->
        featureItems.add {
            // The last item is drawn without a separator below it
            if (index != state.features.size - 1) {
                IndividualFeatureWidgetItem(feature)
            } else {
                IndividualFeatureWidgetItem(feature, false)
            }
        }
    }

    VehicleDetailsCard {
        // The state's collapsableAt is how many features show before the rest collapse; the
        // parameter collapsableAt is this widget's list index, scrolled back to on collapse.
        VehicleDetailsExpandableRemovalSection(
            headerText = R.string.features_and_options.asTextResource(),
            visibleCount = state.collapsableAt,
            nonCollapseText = R.string.show_all_features.asTextResource(),
            collapseText = R.string.show_fewer_features.asTextResource(),
            collapseIndex = collapsableAt,
            state = lazyListState,
            content = featureItems.toImmutableList()
        )
    }
}

/**
 * Draws one feature row with 16 units of vertical padding: a success-tinted check icon padded 8 on
 * each side, then the text, with an optional separator below.
 */
@Composable
fun IndividualFeatureWidgetItem(
    value: String,
    showDivider: Boolean = true
) {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(
                    top = AxleTheme.dimensions.space16,
                    bottom = AxleTheme.dimensions.space16
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                drawableRes = Icons.System.check,
                modifier = Modifier
                    .padding(horizontal = AxleTheme.dimensions.space8)
                    .size(AxleTheme.dimensions.icon14),
                tint = AxleTheme.colors.status_success
            )
            // Text is limited to one line, so a long entry such as the tow package name is cut off
            // with an ellipsis.
            AxleText(
                text = value.asTextResource(),
                color = AxleTheme.colors.text_primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = AxleTheme.typography.body
            )
        }

        // Callers pass false for the last item so the card does not end with a trailing separator.
        if (showDivider) {
            VehicleDetailsSeparator()
        }
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewFeaturesWidgetAboveLimit() {
    AxleTheme {
        // Twenty mock features against a visible count of twelve leaves eight rows collapsed.
        FeaturesWidget(
            state = FeaturesWidgetState(features = getFeaturesWidgetAboveLimitMockData().toImmutableList(), collapsableAt = 12),
            lazyListState = rememberLazyListState()
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewFeaturesWidgetUnderLimit() {
    AxleTheme {
        // Five features against a limit of twelve, so every row fits within the visible count.
        FeaturesWidget(
            state = FeaturesWidgetState(features = getDefaultFeatureNames().toImmutableList(), collapsableAt = 12),
            lazyListState = rememberLazyListState()
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun PreviewIndividualFeatureWidgetItem() {
    AxleTheme {
        IndividualFeatureWidgetItem("test1")
    }
}

/**
 * Contains one name long enough to exercise the single-line ellipsis in the row text.
 */
private fun getDefaultFeatureNames(): List<String> {
    return mutableListOf(
        "Intermittent Wipers",
        "Air Conditioning",
        "Traction Control",
        "Tow Package - Not All options available contact the dealer for any more " +
            "details on it",
        "Remote Start"
    )
}

/**
 * Four copies of the five default names give twenty entries, duplicates included, which is above
 * the twelve used by the preview.
 */
fun getFeaturesWidgetAboveLimitMockData(): List<String> {
    val data: MutableList<String> = mutableListOf()
    data.addAll(getDefaultFeatureNames())
    data.addAll(getDefaultFeatureNames())
    data.addAll(getDefaultFeatureNames())
    data.addAll(getDefaultFeatureNames())
    return data
}
