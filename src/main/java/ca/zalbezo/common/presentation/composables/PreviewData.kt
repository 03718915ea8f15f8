/*
 * Wraps a single DataState value in a data class.
 */
package ca.zalbezo.common.presentation.composables

import ca.zalbezo.common.presentation.states.DataState

internal data class PreviewData(
    val dataState: DataState
)
