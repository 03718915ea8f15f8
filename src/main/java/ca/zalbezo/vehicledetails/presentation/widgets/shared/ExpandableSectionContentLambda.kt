/*
 * Supplies card content that renders a VehicleDetailsExpandableSection with fixed collapsed and
 * expanded labels, a no-op click handler and the section-title column as its body.
 */
package ca.zalbezo.vehicledetails.presentation.widgets.shared

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import ca.zalbezo.axle.compose.components.common.text.asTextResource

internal object ExpandableSectionContentLambda {

    val instance: @Composable (PaddingValues) -> Unit = { renderExpandableSectionContent(it) }

    @Composable
    private fun renderExpandableSectionContent(innerPadding: PaddingValues) {
        // The content parameter takes a lambda with a ColumnScope receiver, which
        // SectionTitleColumnLambda.instance provides.
        VehicleDetailsExpandableSection(
            nonExpandableText = "Expand View".asTextResource(),
            expandableText = "Expanded View".asTextResource(),
            onClick = ExpandableSectionClickLambda.instance,
            content = SectionTitleColumnLambda.instance
        )
    }
}
