/*
 * Covers StringValidator's pattern and phone checks. An e-mail needs a dotted domain, and null
 * fails. A full name needs two words, and letters-only fields reject digits. The html format finds
 * a tag on any line, but bare comparison signs are not tags. A phone needs ten digits, or +1 and
 * ten, in any spacing or punctuation.
 */
package ca.zalbezo.utils

import ca.zalbezo.utils.StringValidator.FieldFormat
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class StringValidatorTest {
    @Test
    fun formatsAcceptAndRejectByTheirRule() {
        assertTrue(StringValidator.isValidPattern("jane.doe@mail.ca", FieldFormat.email))
        assertFalse(StringValidator.isValidPattern("jane.doe@mail", FieldFormat.email))
        assertFalse(StringValidator.isValidPattern(null, FieldFormat.email))
        assertTrue(StringValidator.isValidPattern("Jane Doe", FieldFormat.firstAndLastName))
        assertFalse(StringValidator.isValidPattern("Jane", FieldFormat.firstAndLastName))
        assertFalse(StringValidator.isValidPattern("Jane2", FieldFormat.firstLastName))
    }

    @Test
    fun htmlFormatFindsTagsAnywhereInNotes() {
        assertTrue(StringValidator.isValidPattern("nice car\n<b>call</b>", FieldFormat.html))
        assertFalse(StringValidator.isValidPattern("price < 5000 and > 4000", FieldFormat.html))
    }

    @Test
    fun phoneNeedsTenDigitsOrOnePlusTen() {
        assertTrue(StringValidator.isValidPhone("(416) 555-1234"))
        assertTrue(StringValidator.isValidPhone("+1 416 555 1234"))
        assertFalse(StringValidator.isValidPhone("555-1234"))
        assertFalse(StringValidator.isValidPhone(null))
    }
}
