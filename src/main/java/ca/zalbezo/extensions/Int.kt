/*
 * Formats whole-dollar amounts in Canadian English or Canadian French currency style.
 */
package ca.zalbezo.extensions

import android.content.Context
import java.text.NumberFormat
import java.util.Locale

/** Whole-dollar price in the app's language: 25000 gives "$25,000" in English, "25 000 $" in French. */
fun Int.buildFormattedPrice(context: Context): String {
    // Only the first locale's language counts; any non-French language uses English Canada.
    val french = context.resources.configuration.locales[0].language == Locale.FRENCH.language
    return NumberFormat.getCurrencyInstance(if (french) Locale.CANADA_FRENCH else Locale.CANADA)
        .apply { maximumFractionDigits = 0 }
        .format(this)
}
