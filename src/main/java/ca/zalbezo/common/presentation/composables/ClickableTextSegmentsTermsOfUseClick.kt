/*
 * As a Function0 it serves as a () -> Unit handler for the terms link; invoking it reads the flag
 * through ClickableTextSegmentsFlags and stores the opposite value.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.MutableState

/**
 * Click handler for the terms link that holds the state it flips.
 */
class ClickableTextSegmentsTermsOfUseClick(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Inverts the current terms flag on every call.
     */
    override fun invoke() {
        ClickableTextSegmentsFlags.setTermsFlag(state, !ClickableTextSegmentsFlags.getTermsFlag(state))
    }
}
