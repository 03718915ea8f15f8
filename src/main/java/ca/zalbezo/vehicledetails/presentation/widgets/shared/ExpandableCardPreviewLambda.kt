/*
 * Builds a parameterless composable that puts the expandable section content from
 * ExpandableSectionContentLambda inside a VehicleDetailsCard.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.runtime.Composable

internal object ExpandableCardPreviewLambda {
    val instance: @Composable () -> Unit = {
        VehicleDetailsCard(
            content = ExpandableSectionContentLambda.instance
        )
    }
}
