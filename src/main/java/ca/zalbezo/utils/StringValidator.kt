/*
 * Checks form input against fixed formats: each FieldFormat entry compiles its regex once,
 * isValidPattern matches a trimmed value against one entry, and isValidPhone strips separators
 * before it counts digits.
 */
package ca.zalbezo.utils

/**
 * Checks user input against the formats the forms ask for.
 */
object StringValidator {

    enum class FieldFormat(regex: String) {
        email("^[A-Za-z0-9._%+'-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$"),
        /** Matches text that holds an HTML tag, which notes must not contain. */
        html("(?s).*<\\s*/?\\s*[A-Za-z!][^>]*>.*"),
        /** At least two words, as in "Jane Doe". */
        firstAndLastName("^[\\p{L}.'-]+(\\s+[\\p{L}.'-]+)+$"),
        firstLastName("^[\\p{L}.' -]+$"),
        displayName("^[\\p{L}\\p{N}._ -]+$");

        /**
         * Built once per entry when the enum loads, so every check reuses the same Regex.
         */
        val pattern = Regex(regex)
    }

    @JvmStatic
    fun isValidPattern(value: String?, format: FieldFormat): Boolean =
        value != null && format.pattern.matches(value.trim())

    /** Ten digits, optionally led by the country code 1; spaces, dots, dashes and brackets are ignored. */
    @JvmStatic
    fun isValidPhone(phone: String?): Boolean =
        phone != null && phone.replace(Regex("[\\s().+-]"), "").matches(Regex("1?\\d{10}"))
}
