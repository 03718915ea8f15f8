package ca.zalbezo.common.presentation.composables.formatting.visual_transformation

import androidx.compose.ui.text.input.OffsetMapping

internal class MaskOffsetMapping(
    val mask: String,
    val maskCharacter: Char
) : OffsetMapping {

    /**
     * Counts literals before the slot for this offset; for "000 000", offset 4 passes the space
     * and returns 5.
     */
    override fun originalToTransformed(offset: Int) = kotlin.run {
        var noneMaskCharCount = 0
        var maskIndex = 0
        // The bound grows with every literal mask character passed
        while (maskIndex < mask.length && maskIndex < offset + noneMaskCharCount) {
            if (mask[maskIndex] != maskCharacter) { noneMaskCharCount++ }
            maskIndex++
        }
        // Input past the last slot is not shown, so the result stops at the end of the mask.
        minOf(offset + noneMaskCharCount, mask.length)
    }

    /**
     * Subtracts the literals in the first offset mask characters; for "000 000", 5 maps back to 4.
     */
    override fun transformedToOriginal(offset: Int) = kotlin.run {
        var noneMaskCharCount = 0
        mask.take(offset).forEach { if (it != maskCharacter) noneMaskCharCount++ }
        offset - noneMaskCharCount
    }
}
