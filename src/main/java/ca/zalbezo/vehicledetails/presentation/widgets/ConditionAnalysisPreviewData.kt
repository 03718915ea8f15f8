/*
 * Pairs a condition analysis widget state with a click callback for the preview provider.
 */
package ca.zalbezo.vehicledetails.presentation.widgets

internal data class ConditionAnalysisPreviewData(
    val state: ConditionAnalysisWidgetState,
    val onClickCarProof: () -> Unit
)
