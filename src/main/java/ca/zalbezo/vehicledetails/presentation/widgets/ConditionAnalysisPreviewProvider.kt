/*
 * Supplies Compose preview parameters as a sequence of three items. The items differ only in the
 * condition analysis, which is built by a separate helper for each. All three share the text from
 * provideCarFaxData, an empty URL and a no-op click callback.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence

internal class ConditionAnalysisPreviewProvider : PreviewParameterProvider<ConditionAnalysisPreviewData> {
    /**
     * Each read of this getter calls all the helpers again and builds new objects.
     */
    override val values: Sequence<ConditionAnalysisPreviewData>
        get() = sequenceOf(
            ConditionAnalysisPreviewData(
                state = ConditionAnalysisWidgetState(
                    conditionalAnalysis = createLowMileageAnalysis(),
                    carfaxTextResource = provideCarFaxData(),
                    carfaxUrl = ""
                ),
                onClickCarProof = {}
            ),
            ConditionAnalysisPreviewData(
                state = ConditionAnalysisWidgetState(
                    conditionalAnalysis = createAverageMileageAnalysis(),
                    carfaxTextResource = provideCarFaxData(),
                    carfaxUrl = ""
                ),
                onClickCarProof = {}
            ),
            ConditionAnalysisPreviewData(
                state = ConditionAnalysisWidgetState(
                    conditionalAnalysis = createHighMileageAnalysis(),
                    carfaxTextResource = provideCarFaxData(),
                    carfaxUrl = ""
                ),
                onClickCarProof = {}
            )
        )
}
