/*
 * Extracts query parameters from a deep link URL, giving an empty map when the URL is null,
 * invalid, non-hierarchical or has no "?" at all.
 */
package ca.zalbezo.deep_link.parsers

import android.net.Uri
import android.webkit.URLUtil
import ca.zalbezo.extensions.queryParameters
import java.util.HashMap

class DeepLinkParametersParser: IDeepLinkParametersParser {

    override fun parse(url: String?): Map<String, String> = url?.let {
        if (URLUtil.isValidUrl(url) && Uri.parse(url).isHierarchical
            && url.indexOf("?") > -1) {
            val uri = Uri.parse(url)
            uri.queryParameters
        } else {
            HashMap<String, String>()
        }
    } ?: HashMap<String, String>()

}
