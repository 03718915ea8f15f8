/*
 * Formats a nullable string with a mask. A null value stays null, and a value longer than
 * maxLength is returned unformatted.
 */
package ca.zalbezo.common.presentation.composables.formatting.visual_transformation

import androidx.compose.ui.text.AnnotatedString

object VisualMasksUtils {
    fun format(mask: MaskedVisualTransformation, value: String?, maxLength: Int): String? {
        if (value == null) return null
        if (value.length > maxLength) return value
        return mask.filter(AnnotatedString(value)).text.text
    }
}
