/*
 * Top-level form of String.fromHtml, for callers without a receiver.
 */
package ca.zalbezo.extensions

import android.text.Spanned

fun fromHtml(html: String): Spanned = html.fromHtml()
