/*
 * Formats a plain string through a mask outside a text field. It returns null for null input, and
 * the raw value when it is longer than maxLength.
 */
package ca.zalbezo.common.presentation.composables.formatting.visualtransformation

import androidx.compose.ui.text.AnnotatedString

object VisualMasksUtils {
    fun format(mask: MaskedVisualTransformation, value: String?, maxLength: Int): String? {
        if (value == null) return null
        return if (value.count() > maxLength) value else mask.filter(AnnotatedString(value)).text.text
    }
}
