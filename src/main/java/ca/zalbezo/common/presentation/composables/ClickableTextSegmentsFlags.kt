/*
 * Get and set helpers that only read or assign the value of the MutableState passed in; the terms
 * and policy pairs are identical and hold no state of their own.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.runtime.MutableState

/**
 * Reads and writes the terms and privacy-policy flags the click handlers flip.
 */
object ClickableTextSegmentsFlags {
    fun getTermsFlag(state: MutableState<Boolean>) = state.value

    fun setTermsFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }

    fun getPolicyFlag(state: MutableState<Boolean>) = state.value

    fun setPolicyFlag(state: MutableState<Boolean>, value: Boolean) {
        state.value = value
    }
}
