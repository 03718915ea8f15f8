/*
 * Shows a terms-and-conditions sentence with two clickable segments, terms of use and privacy
 * policy. Each is drawn extra bold through raw styled text, and each click switches its color
 * between the theme's secondary and primary. The click flags are remembered state that is read
 * while the segments are built, so a click writes a flag and the recomposition that follows
 * rebuilds that segment's color.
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
import androidx.compose.ui.text.font.FontWeight
import ca.zalbezo.axle.compose.components.common.text.StringId
import ca.zalbezo.axle.compose.components.common.text.StyledTextRaw
import ca.zalbezo.axle.compose.components.common.text.asTextResourceAnnotatedStyledRaw
import ca.zalbezo.axle.compose.core.AxleTheme
import ca.zalbezo.common.R
import kotlinx.collections.immutable.persistentListOf

/**
 * Variation using raw styled text, with extra-bold terms of use and privacy policy segments.
 */
object ClickableTextAnnotatedRawStringSample {
    /**
     * The flags are held with remember, not rememberSaveable, so both go back to false when the
     * composition is recreated, for instance after a configuration change that recreates the
     * activity.
     */
    @Composable
    operator fun invoke() {
        // Each flag is independent, so clicking one segment never changes the other's color.
        var _termsFlag by remember { mutableStateOf(false) }
        var _policyFlag by remember { mutableStateOf(false) }

        // Clicked segments use the primary color, others the secondary one.
        @Composable
        fun getTextColor(selected: Boolean): Color =
            if (selected) AxleTheme.colors.primary else AxleTheme.colors.secondary

        // Raw styling matches by literal text, so if the resource text is translated or reworded,
        // the "Terms of Use" span no longer matches and the bold style is lost.
        val termsMd = R.string.form_terms_of_use.asTextResourceAnnotatedStyledRaw(
            persistentListOf(
                StyledTextRaw(
                    "Terms of Use",
                    SpanStyle(fontWeight = FontWeight.ExtraBold)
                )
            )
        )
        // The flag is flipped on every click, so a second click returns the segment to the
        // secondary color.
        val termsOfUseString = ClickableTextString(
            termsMd,
            "terms",
            getTextColor(selected = _termsFlag),
            { _termsFlag = !_termsFlag }
        )
        // The same holds here: "Privacy Policy" must appear exactly in the privacy policy resource
        // for the extra-bold style to apply.
        val policyMd = R.string.form_privacy_policy.asTextResourceAnnotatedStyledRaw(
            persistentListOf(
                StyledTextRaw(
                    "Privacy Policy",
                    SpanStyle(fontWeight = FontWeight.ExtraBold)
                )
            )
        )
        // Built the same way as the terms segment but with its own tag and its own flag, so
        // toggling it leaves termsOfUseString unchanged.
        val privacyPolicyString = ClickableTextString(
            policyMd,
            "policy",
            getTextColor(selected = _policyFlag),
            { _policyFlag = !_policyFlag }
        )
        // The segments are passed terms first and policy second, inside the
        // form_terms_and_conditions text, and the whole block is padded by the theme's space8
        // dimension.
        ClickableTextSegments(
            StringId(R.string.form_terms_and_conditions),
            persistentListOf(termsOfUseString, privacyPolicyString),
            Modifier.padding(AxleTheme.dimensions.space8)
        )
    }
}
