/*
 * Shares one masked transformation for six-digit postal codes and one for ten-digit phone numbers,
 * both using '0' as the placeholder, so callers reuse the same instances.
 */
package ca.zalbezo.common.presentation.composables.formatting.visualtransformation

object CommonVisualMasks {
    
    private val postalCodeMask = MaskedVisualTransformation(
        mask = "000 000",
        maskCharacter = '0',
    )

    private val phoneNumberMask = MaskedVisualTransformation(
        mask = "(000) 000-0000",
        maskCharacter = '0',
    )

    val postalCode: MaskedVisualTransformation
        get() = postalCodeMask

    val phoneNumber: MaskedVisualTransformation
        get() = phoneNumberMask
}
