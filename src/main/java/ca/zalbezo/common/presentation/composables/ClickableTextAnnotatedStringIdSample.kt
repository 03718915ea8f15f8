/*
 * Renders the terms and conditions string with the terms of use and privacy policy segments
 * clickable, each made italic through an annotated styled id and colored by its own remembered
 * flag. A click inverts that segment's flag, and because the flags are read while composing, the
 * write recomposes invoke and both ClickableTextString values are rebuilt with new colors. The two
 * segments share only getTextColor, so toggling one leaves the other's color as it was.
 */
package ca.zalbezo.common.presentation.composables

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.StyledTextId
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledId
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Terms and conditions text with italic terms of use and privacy policy segments
 * whose color toggles each time they are clicked.
 */
object ClickableTextAnnotatedStringIdSample {
    /**
     * As the invoke operator, this lets callers compose the sample by writing
     * ClickableTextAnnotatedStringIdSample(). The flags use property delegation, so reading or
     * assigning them goes through the underlying MutableState. Example: the first tap on the terms
     * segment sets _termsFlag from false to true, so the next composition gives it
     * AxleTheme.colors.primary, and a second tap returns it to secondary.
     */
    @Composable
    operator fun invoke() {
        // Remembered state survives recomposition but starts false again whenever this composable
        // leaves and re-enters the composition, so both segments begin in the secondary color.
        var _termsFlag by remember { mutableStateOf(false) }
        var _policyFlag by remember { mutableStateOf(false) }

        // Clicked segments use the primary color, others the secondary one.
        @Composable
        fun getTextColor(selected: Boolean): Color =
            if (selected) AxleTheme.colors.primary else AxleTheme.colors.secondary

        // The styled entry refers to the same resource as the segment itself, so the whole terms
        // of use text is rendered italic.
        val termsMd = R.string.form_terms_of_use.asTextResourceAnnotatedStyledId(
            persistentListOf(
                StyledTextId(
                    R.string.form_terms_of_use,
                    SpanStyle(fontStyle = FontStyle.Italic)
                )
            )
        )
        // The color is read from the flag during composition, so toggling the flag in the click
        // lambda recomposes this function and the segment picks up the new color.
        val termsOfUseString = ClickableTextString(
            termsMd,
            "terms",
            getTextColor(selected = _termsFlag),
            { _termsFlag = !_termsFlag }
        )
        // Built the same way as termsMd. Here the click lambdas are not wrapped in remember, so
        // each recomposition passes new lambda instances to ClickableTextSegments, and each one
        // still writes the same delegated flag.
        val policyMd = R.string.form_privacy_policy.asTextResourceAnnotatedStyledId(
            persistentListOf(
                StyledTextId(
                    R.string.form_privacy_policy,
                    SpanStyle(fontStyle = FontStyle.Italic)
                )
            )
        )
        // The "policy" tag must differ from "terms", otherwise a click could not be told apart and
        // both flags would share one target.
        val privacyPolicyString = ClickableTextString(
            policyMd,
            "policy",
            getTextColor(selected = _policyFlag),
            { _policyFlag = !_policyFlag }
        )
        // Both segments are expected to appear inside the terms and conditions string, in the
        // order given here.
        ClickableTextSegments(
            StringId(R.string.form_terms_and_conditions),
            persistentListOf(termsOfUseString, privacyPolicyString),
            Modifier.padding(AxleTheme.dimensions.space8)
        )
    }
}
