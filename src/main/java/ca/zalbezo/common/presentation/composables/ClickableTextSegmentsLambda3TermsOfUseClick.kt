package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.MutableState

/**
 * Click handler for the terms link that holds the state it flips.
 */
class ClickableTextSegmentsLambda3TermsOfUseClick(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Inverts the current terms flag on every call.
     */
    override fun invoke() {
        ClickableTextSegmentsLambda3.setTermsFlag(state, !ClickableTextSegmentsLambda3.getTermsFlag(state))
    }
}
