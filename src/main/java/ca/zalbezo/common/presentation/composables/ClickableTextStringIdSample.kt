/*
 * Shows the terms and conditions resource string with the terms of use and privacy policy
 * resources as clickable segments, each colored by its own remembered flag. Clicks go through
 * remembered lambdas that invert a flag with the write helpers. The read helpers feed getTextColor
 * during composition, so each click recolors its segment on the next composition.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Sample screen where the terms and privacy links in one sentence each toggle their own colour
 * when tapped.
 */
object ClickableTextStringIdSample {
    /**
     * Plain read of the state's value; because invoke calls it while composing, later writes to
     * the same state trigger recomposition.
     */
    private fun readTermsFlag(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    /**
     * Stores the given value; the click lambdas always pass the negation of the current read, so
     * repeated taps alternate between true and false.
     */
    private fun writeTermsFlag(
        state: MutableState<Boolean>,
        value: Boolean,
    ) {
        state.value = value
    }

    private fun readPrivacyFlag(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    private fun writePrivacyFlag(
        state: MutableState<Boolean>,
        value: Boolean,
    ) {
        state.value = value
    }

    /**
     * The invoke operator lets this be composed as ClickableTextStringIdSample(). Example: both
     * flags start false, so both segments use the secondary color; tapping the privacy policy sets
     * its flag to true, and only that segment turns primary.
     */
    @Composable
    operator fun invoke() {
        // Each flag is remembered separately so the two links toggle independently and keep their
        // value across recompositions.
        val isTermsOfUseChecked = remember { mutableStateOf(false) }
        val isPrivacyPolicyChecked = remember { mutableStateOf(false) }

        // Reading the flags here, during composition, makes a toggle recompose this call and
        // recompute both link colours.
        ClickableTextSegments(
            StringId(R.string.form_terms_and_conditions),
            persistentListOf(
                ClickableTextString(
                    R.string.form_terms_of_use.asTextResource(),
                    "terms",
                    getTextColor(readTermsFlag(isTermsOfUseChecked)),
                    remember { { writeTermsFlag(isTermsOfUseChecked, !readTermsFlag(isTermsOfUseChecked)) } },
                ),
                ClickableTextString(
                    R.string.form_privacy_policy.asTextResource(),
                    "policy",
                    getTextColor(readPrivacyFlag(isPrivacyPolicyChecked)),
                    remember { { writePrivacyFlag(isPrivacyPolicyChecked, !readPrivacyFlag(isPrivacyPolicyChecked)) } },
                ),
            ),
            modifier = Modifier.padding(AxleTheme.dimensions.space8),
        )
    }

    /**
     * Checked links use the primary colour, unchecked ones the secondary colour.
     */
    @Composable
    private fun getTextColor(isChecked: Boolean): Color {
        return if (isChecked) AxleTheme.colors.primary else AxleTheme.colors.secondary
    }
}
