/*
 * Cleans and validates phone numbers and postal codes: the clean functions strip unwanted
 * characters, and the validators check length or pattern.
 */
package ca.zalbezo.common.domain.utils

import android.text.TextUtils

import kotlin.text.Regex

object FormattingUtils {

    const val phoneNumberMaxLength = 10
    const val postalCodeMaxLength = 6

    /**
     * Requires six characters alternating uppercase letter and digit, so "K1A0B1" matches but "k1a
     * 0b1" does not.
     */
    private val postalCodePattern = """^[A-Z]\d[A-Z]\d[A-Z]\d${'$'}""".toRegex()

    fun cleanPhoneNumber(value: String?): String? {
        value ?: return null

        return value
            .filter { char -> char.isDigit() }
            .toString()
    }

    fun cleanPostalCode(value: String?): String? {
        value ?: return null

        return value
            .filter { char -> char in 'a'..'z' || char in 'A'..'Z' || char.isDigit() }
            .toString()
    }

    fun isPhoneNumberValid(value: String): Boolean {
        // Needs exactly ten digits, so "6135550100" passes and "613-555-0100" fails until it is
        // cleaned.
        return TextUtils.isDigitsOnly(value) && value.length == phoneNumberMaxLength
    }

    fun isPostalCodeValid(value: String?): Boolean {
        return value?.matches(postalCodePattern) == true
    }
}
