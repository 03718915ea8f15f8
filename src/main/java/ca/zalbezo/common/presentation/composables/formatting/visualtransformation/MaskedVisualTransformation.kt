/*
 * Compose visual transformation that fits user input into a fixed mask. filter cuts the text to
 * the number of placeholders, then inserts the mask's literal characters before each input
 * character. Offset mapping is handed to MaskedOffsetMapping, built from the same mask. Equality
 * depends on the mask and the placeholder, so two instances with the same mask compare equal.
 */
package ca.zalbezo.common.presentation.composables.formatting.visualtransformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskedVisualTransformation(
    val mask: String,
    val maskCharacter: Char,
) : VisualTransformation {
    private val maskCharacterCount = mask.count { it == maskCharacter }

    override fun filter(text: AnnotatedString): TransformedText {
        // Input beyond the placeholder count is dropped, e.g. seven digits under "000 000" keep
        // only the first six, giving "123 456".
        val correctNumText = if (text.length > maskCharacterCount) {
            text.take(maskCharacterCount)
        } else text

        val builder = AnnotatedString.Builder()
        if (correctNumText.isNotEmpty()) {
            var textIndex = 0
            var maskIndex = 0
            // Copy the literal mask characters before each placeholder, then the input character
            while (textIndex < correctNumText.length && maskIndex < mask.length) {
                // Literals after the last typed character are not added until the next character
                // arrives, so "555" under the phone mask gives "(555" and "5551234567" gives
                // "(555) 123-4567".
                if (mask[maskIndex] != maskCharacter) {
                    // This is never -1 here: each pass uses up one placeholder, and the text
                    // length is capped at the placeholder count, so a placeholder always remains.
                    val placeholderIndex = mask.indexOf(maskCharacter, maskIndex)
                    builder.append(mask.substring(maskIndex, placeholderIndex))
                    maskIndex = placeholderIndex
                }
                builder.append(correctNumText[textIndex])
                textIndex++
                maskIndex++
            }
        }

        return TransformedText(
            text = builder.toAnnotatedString(),
            offsetMapping = MaskedOffsetMapping(mask, maskCharacter)
        )
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is MaskedVisualTransformation) return false
        if (mask != other.mask) return false
        return maskCharacter == other.maskCharacter
    }

    /**
     * This matches equals, because equal instances share a mask and therefore a hash.
     */
    override fun hashCode(): Int {
        return mask.hashCode()
    }
}
