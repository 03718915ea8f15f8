/*
 * Anchored regexes that accept only word characters or only digits; both also match an empty
 * string.
 */
package ca.zalbezo.my_garage.account.presentation.composables

internal object InputPatterns {
    val wordPattern = Regex("^\\w*$")
    val digitsPattern = Regex("^\\d*$")
}
