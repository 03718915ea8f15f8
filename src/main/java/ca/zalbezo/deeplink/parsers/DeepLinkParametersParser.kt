/*
 * Extracts query parameters from a deep link URL, and returns an empty map for null, invalid,
 * non-hierarchical or query-less input.
 */
package ca.zalbezo.deeplink.parsers

import android.net.Uri
import android.webkit.URLUtil
import ca.zalbezo.extensions.queryParameters
import java.util.HashMap

class DeepLinkParametersParser : IDeepLinkParametersParser {

    override fun parse(url: String?): Map<String, String> = when {
        url == null -> HashMap()
        // Any "?" in the string counts as a query being present.
        URLUtil.isValidUrl(url) && Uri.parse(url).isHierarchical && url.indexOf("?") > -1 -> {
            Uri.parse(url).queryParameters
        }
        else -> HashMap()
    }


}
