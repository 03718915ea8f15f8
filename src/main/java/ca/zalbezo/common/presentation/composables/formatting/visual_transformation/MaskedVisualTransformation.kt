/*
 * Shows raw input laid into a mask, where each mask character is a slot for one input character
 * and other characters are literals. filter truncates the input and builds the shown text. It then
 * passes the same mask to MaskOffsetMapping so cursor offsets line up.
 */
package ca.zalbezo.common.presentation.composables.formatting.visual_transformation

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

class MaskedVisualTransformation(
    val mask: String,
    val maskCharacter: Char
) : VisualTransformation {

    /**
     * Counts the slots, so the phone preset has 10.
     */
    private val maskSlots = kotlin.run {
        var c = 0
        repeat(mask.length) { i -> if (mask[i] == maskCharacter) { c++ } }
        c
    }

    override fun filter(text: AnnotatedString): TransformedText {
        // Input beyond the slot count is dropped instead of shown.
        val filteredText =
            if (text.length > maskSlots) text.take(maskSlots)
            else text

        var offset = 0
        val outputBuilder = AnnotatedString.Builder()
        if (filteredText.isNotEmpty()) {
            var j = 0
            while (j < filteredText.length && offset < mask.length) {
                // A literal run is copied before the next input character. For example, "12" in
                // the phone mask becomes "(12", and literals after the last typed character are
                // not added.
                if (mask[offset] != maskCharacter) {
                    val nextMaskCharIndex = mask.indexOf(maskCharacter, offset)
                    val substring = mask.substring(offset, nextMaskCharIndex)
                    outputBuilder.append(substring)
                    offset = nextMaskCharIndex
                }
                outputBuilder.append(filteredText[j])
                ++j
                ++offset
            }
        }
        val annotatedOutputString = outputBuilder.toAnnotatedString()
        val maskOffsets = MaskOffsetMapping(mask, maskCharacter)
        return TransformedText(annotatedOutputString, maskOffsets)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is MaskedVisualTransformation) {
            return false
        }
        if (this.mask != other.mask) {
            return false
        }
        return this.maskCharacter == other.maskCharacter
    }

    /**
     * Uses only mask, which still agrees with equals because equal objects share a mask.
     */
    override fun hashCode(): Int = mask.hashCode()
}
