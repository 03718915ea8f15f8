/*
 * Implements Function0, so it can be passed as a () -> Unit click handler; each call writes back
 * the inverse of the current flag, so two calls restore it.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.MutableState

/**
 * Click handler for the privacy link that holds the state it flips.
 */
class ClickableTextSegmentsPrivacyPolicyClick(
    private val state: MutableState<Boolean>,
) : Function0<Unit> {
    /**
     * Inverts the current privacy flag on every call.
     */
    override fun invoke() {
        ClickableTextSegmentsFlags.setPolicyFlag(state, !ClickableTextSegmentsFlags.getPolicyFlag(state))
    }
}
