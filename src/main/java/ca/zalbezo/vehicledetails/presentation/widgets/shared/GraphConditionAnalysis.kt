/*
 * Draws a mileage bar whose indicator position comes from the analysis' numeric mileage code. The
 * code becomes a MileageType, which supplies both the indicator's target position and its
 * animation duration. The animated position is a fraction of the measured width and offsets an
 * icon above a thin bar, with three fixed labels below it.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import ca.zalbezo.axle.compose.components.common.text.AxleText
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.axle.compose.core.icons.Icon
import ca.zalbezo.network.marketplace_api.ad_detail.ConditionalAnalysis
import ca.zalbezo.vehicledetails.R
import ca.zalbezo.vehicledetails.domain.utils.getHalfWidthOfIndicator
import ca.zalbezo.vehicledetails.presentation.widgets.MileageType

/** The analysis' mileage type code: 1 is low, 3 average, 4 high; anything else is unknown. */
fun Int?.getMileageType(): MileageType = when (this) {
    1 -> MileageType.LOW
    3 -> MileageType.AVERAGE
    4 -> MileageType.HIGH
    else -> MileageType.UNKNOWN
}

/**
 * The low / average / high mileage bar with the indicator sliding to the vehicle's band.
 */
@Composable
fun GraphConditionAnalysisLabeled(conditionalAnalysis: ConditionalAnalysis) {
    // Null and any unlisted code fall through to UNKNOWN, so this line never fails.
    val mileageType = conditionalAnalysis.mileageType.getMileageType()
    val position = mileageType.getIndicatorPosition(getHalfWidthOfIndicator(LocalContext.current))
    // On first composition the value starts at the target, so the tween plays only when the
    // mileage type later changes, and it lasts as long as the new type specifies.
    val animated by animateFloatAsState(position, tween(mileageType.durationMillis), label = "mileage")
    Column(Modifier.fillMaxWidth().padding(vertical = AxleTheme.dimensions.space16)) {
        BoxWithConstraints(Modifier.fillMaxWidth()) {
            // The offset is maxWidth times the fraction: in a 300dp row a fraction of 0.5 puts the
            // icon's start edge 150dp in.
            Icon(drawableRes = R.drawable.union, modifier = Modifier.offset(x = maxWidth * animated))
        }
        Box(Modifier.fillMaxWidth().height(4.dp).background(AxleTheme.colors.border_00))
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
            // SpaceBetween pins the first label to the start and the last to the end, matching the
            // bar's two ends.
            for (label in listOf(R.string.low_km, R.string.average_km, R.string.high_km)) {
                AxleText(text = label.asTextResource(), style = AxleTheme.typography.caption)
            }
        }
    }
}
