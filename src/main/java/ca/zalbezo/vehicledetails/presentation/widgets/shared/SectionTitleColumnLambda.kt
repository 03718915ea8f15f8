/*
 * Supplies a ColumnScope body that shows a VehicleDetailsCardSectionTitle for sectionTitle inside
 * a nested column, which serves as the expandable section's content.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment

internal object SectionTitleColumnLambda {

    val instance: @Composable ColumnScope.() -> Unit = { renderSectionTitleColumn() }

    /**
     * Declared as a ColumnScope extension, so the instance lambda, which has that receiver, can
     * call it directly.
     */
    @Composable
    private fun ColumnScope.renderSectionTitleColumn() {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            VehicleDetailsCardSectionTitle(sectionTitle)
        }
    }
}
