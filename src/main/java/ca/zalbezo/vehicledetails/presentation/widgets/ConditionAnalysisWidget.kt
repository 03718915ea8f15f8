/*
 * Renders a vehicle-details card that summarizes a condition analysis: a header, then mileage
 * figures with a graph, a two-column grid of option bullets, and a tappable CARFAX link, each of
 * the last three shown only when its data allows. ConditionalAnalysisWidget reads a
 * ConditionAnalysisWidgetState and hands each section to a private composable. Optional sections
 * are gated on nullable Boolean flags and on non-empty data. Taps leave the widget only through
 * onClickCarfax, which receives the URL. The file also holds sample ConditionalAnalysis builders
 * for previews and a mapping from the numeric mileage type to a label string resource.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledId
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledRaw
import ca.zalbezo.axle.compose.components.common.text.emptyTextResource
import ca.zalbezo.axle.compose.components.foundation.TextLinkSize
import ca.zalbezo.axle.compose.components.foundation.textStyle
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.axle.compose.core.icons.Icons
import ca.zalbezo.network.marketplace_api.ad_detail.ConditionalAnalysis
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.presentation.widgets.shared.GraphConditionAnalysisLabeled
import ca.zalbezo.vehicledetails.presentation.widgets.shared.GreenTickItem
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCard
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsCardHeader
import ca.zalbezo.vehicledetails.presentation.widgets.shared.VehicleDetailsSeparator
import ca.zalbezo.vehicledetails.presentation.widgets.shared.getMileageType

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

import androidx.annotation.StringRes

@Composable
internal fun ConditionalAnalysisWidget(
    state: ConditionAnalysisWidgetState,
    onClickCarfax: (String) -> Unit,
) {
    VehicleDetailsCard {
        Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            HeaderConditionAnalysis()
            // The Column's positional padding arguments are horizontal then vertical, so the
            // sections below the header get space16 at the sides and space24 above and below,
            // while the header stays unpadded.
            Column(Modifier.padding(AxleTheme.dimensions.space16, AxleTheme.dimensions.space24), Arrangement.Top, Alignment.Start) {
                // showOdometer is a nullable Boolean, and comparing it with true treats null as
                // false, so the mileage text and graph are hidden unless the flag is explicitly
                // set.
                if (state.conditionalAnalysis.showOdometer == true){
                    MileageDetails(state)
                    GraphConditionAnalysisLabeled(state.conditionalAnalysis)
                }
                // Null entries are dropped before the emptiness check, so a list holding only
                // nulls hides the section like an empty list does; a null options list yields
                // null, which isNullOrEmpty also rejects.
                val options = state.conditionalAnalysis.options?.filterNotNull()?.toMutableList()
                if (state.conditionalAnalysis.showOptions == true && !options.isNullOrEmpty()) {
                    OptionsConditionAnalysis(options)
                }
                // The separator and link appear only for non-null, non-empty text, while the URL
                // may still be null; in that case the row renders but taps do nothing.
                state.carfaxTextResource?.let {
                    if (it.isNotEmpty()) {
                        VehicleDetailsSeparator()
                        CarfaxSection(
                            textResource = it.asTextResource(),
                            textUrl = state.carfaxUrl,
                            onClick = onClickCarfax
                        )
                    }
                }
            }
        }
    }
}

@Composable
private fun CarfaxSection(
    textResource: TextResource,
    textUrl: String?,
    onClick: (String) -> Unit
) {
    Row(
        Modifier
            .padding(top = AxleTheme.dimensions.space16)
            .clickable {
                // With no URL the tap is ignored, so the callback only ever receives a non-null
                // string.
                textUrl?.let { onClick(it) }
            },
        Arrangement.Start,
        Alignment.CenterVertically
    ) {
        // The text and chevron share the button_primary colour, so the whole row reads as a single
        // link.
        AxleText(
            text = textResource,
            color = AxleTheme.colors.button_primary,
            style = TextLinkSize.Large.textStyle()
        )
        Spacer(Modifier.width(2.dp))
        Icon(
            Icons.System.chevronRight,
            Modifier.size(AxleTheme.dimensions.icon14),
            tint = AxleTheme.colors.button_primary,
        )
    }
}
/**
 * The title and its separator are drawn first in every card, whatever the state holds.
 */
@Composable
private fun HeaderConditionAnalysis() {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        VehicleDetailsCardHeader(
            text = R.string.condition_analysis.asTextResource(),
        )
        VehicleDetailsSeparator()
    }
}

@Composable
private fun MileageDetails(
    state: ConditionAnalysisWidgetState,
) {
    // The numeric mileage type becomes a localized label, which is passed as the argument of the
    // header string.
    val highText = stringResource(state.conditionalAnalysis.mileageType.getMileageTypeStringRes())
    val headerText = R.string.condition_vehicle_has_mileage_at.asTextResourceAnnotatedStyledId(persistentListOf(), highText)
    // With no disclaimer this stays null and the third text line is skipped.
    val mileageDisclaimer = state.conditionalAnalysis.mileageDisclaimer?.let {
        R.string.average_km_non_caps.asTextResourceAnnotatedStyledRaw(persistentListOf(), it)
    }
    Column(Modifier, Arrangement.Top, Alignment.Start) {
        AxleText(
            text = headerText,
            style = AxleTheme.typography.heading,
        )
        AxleText(
            text = state.conditionalAnalysis.formattedMileage?.asTextResource() ?: emptyTextResource(),
            style = AxleTheme.typography.displayMedium,
        )
        mileageDisclaimer?.let {
            AxleText(
                text = mileageDisclaimer,
                style = AxleTheme.typography.body,
                color = AxleTheme.colors.text_secondary
            )
        }
    }
}

@Composable
private fun OptionsConditionAnalysis(
    options: MutableList<String>,
) {
    Column {
        // Options are paired into rows, so five items give [a, b], [c, d] and [e], and the last
        // row holds one item.
        options.chunked(2).forEach { coupleItems ->
            OptionsCoupleItems(coupleItems.toImmutableList())
        }
    }
}

@Composable
private fun OptionsCoupleItems(
    optionsSubList: ImmutableList<String>,
) {
    Row(Modifier.padding(bottom = AxleTheme.dimensions.space16), Arrangement.Start, Alignment.Top) {
        // Both columns weigh 1f and each takes half the row width. The second column is always
        // composed, even when empty, so a lone item keeps to the left half instead of stretching
        // across the row.
        Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
            GreenTickItem(
                value = optionsSubList[0].asTextResource(),
            )
        }
        Column(Modifier.weight(1f), Arrangement.Top, Alignment.Start) {
            // This guard is needed because the final chunk of an odd-length list holds only one
            // element, and index 1 would throw.
            if (optionsSubList.size > 1) {
                GreenTickItem(
                    value = optionsSubList[1].asTextResource(),
                )

            }
        }
    }
}

/**
 * One preview is rendered for each data set that ConditionAnalysisPreviewProvider supplies.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewConditionAnalysisWidget(
    @PreviewParameter(ConditionAnalysisPreviewProvider::class) previewData: ConditionAnalysisPreviewData,
) {
    AxleTheme {
        ConditionalAnalysisWidget(
            state = previewData.state,
            onClickCarfax = {},
        )
    }
}

/**
 * These builders supply sample analyses for previews. Each passes a numeric mileageType, which
 * getMileageTypeStringRes turns into a label through getMileageType.
 */
internal fun createAverageMileageAnalysis() = ConditionalAnalysis(
    conditionDisclaimer = getBasedOnMileageText(),
    formattedMileage = "12,653 km",
    mileageDisclaimer = getBasedOnMileageNote(),
    mileageDisclaimerPrefix = getVehicleHasPrefix(),
    mileageText = "AVERAGE km",
    mileageTextPrefix = getVehicleHasPrefix(),
    mileageType = 3,
    options = getSampleOptions(),
    showOdometer = true,
    showOptions = true)

internal fun createHighMileageAnalysis() = ConditionalAnalysis(
    conditionDisclaimer = getBasedOnMileageText(),
    formattedMileage = "13,653 km",
    mileageDisclaimer = getBasedOnMileageNote(),
    mileageDisclaimerPrefix = getVehicleHasPrefix(),
    mileageText = "HIGH km",
    mileageTextPrefix = getVehicleHasPrefix(),
    mileageType = 4,
    options = getSampleOptions(),
    showOdometer = true,
    showOptions = true)

/**
 * This sample passes an empty options list, so the options grid is hidden even though showOptions
 * is true.
 */
internal fun createLowMileageAnalysis() = ConditionalAnalysis(
    conditionDisclaimer = getBasedOnMileageText(),
    formattedMileage = "12,632 km",
    mileageDisclaimer = getBasedOnMileageNote(),
    mileageDisclaimerPrefix = getVehicleHasPrefix(),
    mileageText = "LOW km",
    mileageTextPrefix = getVehicleHasPrefix(),
    mileageType = 1,
    options = emptyList(),
    showOdometer = true,
    showOptions = true)

// An unknown mileage type is shown with the low label.
@StringRes
private fun Int?.getMileageTypeStringRes(): Int = when (getMileageType()) {
    // The when has no else branch, so it must cover every MileageType value, and any new value
    // needs a branch here.
    MileageType.LOW,
    MileageType.UNKNOWN,
    -> R.string.low
    MileageType.AVERAGE -> R.string.average
    MileageType.HIGH -> R.string.high
}

/**
 * The condition disclaimer and the mileage disclaimer samples return the same text.
 */
private fun getBasedOnMileageText() = "Based on 23,000 km/year"

private fun getBasedOnMileageNote() = "Based on 23,000 km/year"

private fun getVehicleHasPrefix() = "This vehicle has "

/**
 * Five options, an odd count, so the preview also shows a last row with a single item.
 */
private fun getSampleOptions() = mutableListOf(
    "Free CARFAX",
    "This is a test for a two line bullet point",
    "Safety Inspected",
    "Multi Point Inspection",
    "Accident Free")

@Suppress("MaxLineLength")
fun provideCarFaxData() = "Visit CARFAX Canada Report"
