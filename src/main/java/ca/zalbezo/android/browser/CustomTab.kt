/*
 * Builds a default custom-tabs intent on every call and launches the parsed URL with the caller's
 * context.
 */
package ca.zalbezo.android.browser

import android.content.Context
import android.net.Uri
import androidx.browser.customtabs.CustomTabsIntent

/** Opens the url in a browser custom tab; nothing happens without a context. */
fun launchCustomTab(context: Context?, url: String) {
    context ?: return
    CustomTabsIntent.Builder().build().launchUrl(context, Uri.parse(url))
}
