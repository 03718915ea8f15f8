/*
 * Shows one literal French sentence with two clickable phrases whose color follows a flag for each
 * phrase. Each flag is a remembered MutableState that the read helpers read during composition and
 * the write helpers set from click lambdas. A click changes the state, invoke recomposes, and
 * getTextColor picks primary or secondary again. The helpers touch only the MutableState they are
 * given, so the object itself holds no flag.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import ca.zalbezo.axle.compose.components.common.text.StringRaw
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.axle.compose.core.AxleTheme
import kotlinx.collections.immutable.persistentListOf

/**
 * Same as the string-resource sample, but with literal French text passed as raw strings.
 */
object ClickableTextRawStringFrenchSample {
    /**
     * Returns the flag's current value; because invoke calls this while composing, the read makes
     * invoke recompose when the flag later changes, and the privacy pair works the same way.
     */
    private fun readTermsFlag(state: MutableState<Boolean>): Boolean {
        return state.value
    }

    /**
     * Assigning value marks readers of this state for recomposition; under mutableStateOf's
     * default structural equality, assigning an equal value again is not treated as a change.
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

    @Composable
    operator fun invoke() {
        // remember keeps the same MutableState object across recompositions, so the click lambdas
        // below, also remembered once, capture it and read the current value on each click: false
        // becomes true on the first tap and false again on the second.
        val isTermsOfUseChecked = remember { mutableStateOf(false) }
        val isPrivacyPolicyChecked = remember { mutableStateOf(false) }

        // Each link text below must appear verbatim in this sentence, including the typographic
        // apostrophe, or that segment has nothing to match.
        ClickableTextSegments(
            // localized to french
            StringRaw("En cliquant sur Envoyer, j’accepte de recevoir des communications d’Exemplia. Je prends note que je peux me désabonner en tout temps. J’accepte aussi les Conditions d’utilisation et la Politique de confidentialité."),
            persistentListOf(
                ClickableTextString(
                    "Conditions d’utilisation".asTextResource(),
                    "terms",
                    getTextColor(readTermsFlag(isTermsOfUseChecked)),
                    remember { { writeTermsFlag(isTermsOfUseChecked, !readTermsFlag(isTermsOfUseChecked)) } },
                ),
                ClickableTextString(
                    "Politique de confidentialité".asTextResource(),
                    "policy",
                    getTextColor(readPrivacyFlag(isPrivacyPolicyChecked)),
                    remember { { writePrivacyFlag(isPrivacyPolicyChecked, !readPrivacyFlag(isPrivacyPolicyChecked)) } },
                ),
            ),
            modifier = Modifier.padding(AxleTheme.dimensions.space8),
        )
    }

    /**
     * Colour follows the flag: primary when checked, secondary otherwise.
     */
    @Composable
    private fun getTextColor(isChecked: Boolean): Color {
        return if (isChecked) AxleTheme.colors.primary else AxleTheme.colors.secondary
    }
}
