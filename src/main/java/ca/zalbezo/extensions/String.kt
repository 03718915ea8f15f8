/*
 * String helpers for parsing ints leniently, getting an empty value and parsing HTML.
 */
package ca.zalbezo.extensions

import android.text.Spanned
import androidx.core.text.HtmlCompat

/** The number the text holds, or [default] when it holds none. */
fun String.safeParseInt(default: Int): Int = trim().toIntOrNull() ?: default

fun String.Companion.empty(): String = ""

/**
 * Legacy mode separates block elements with blank lines.
 */
fun String.fromHtml(): Spanned = HtmlCompat.fromHtml(this, HtmlCompat.FROM_HTML_MODE_LEGACY)
