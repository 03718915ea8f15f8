/*
 * Provides shared mask presets that use '0' slots: a postal code with six slots and a phone number
 * with ten.
 */
package ca.zalbezo.common.presentation.composables.formatting.visual_transformation

object CommonVisualMasks {
    val postalCode = MaskedVisualTransformation("000 000", '0')
    val phoneNumber = MaskedVisualTransformation("(000) 000-0000", '0')
}
