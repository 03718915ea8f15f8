/*
 * Null-tolerant blank checks for text.
 */
package ca.zalbezo.extensions.text

fun CharSequence?.hasNonEmptyValue() = this.isNullOrBlank().not()

/**
 * Whitespace-only strings also become null.
 */
fun String?.nullIfBlank() = if (this.isNullOrBlank()) null else this
