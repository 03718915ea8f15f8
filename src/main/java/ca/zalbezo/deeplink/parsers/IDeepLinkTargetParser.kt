/*
 * Contract for classifying a URL into a DeepLink.DeepLinkTarget.
 */
package ca.zalbezo.deeplink.parsers

import ca.zalbezo.deeplink.Model.DeepLink

interface IDeepLinkTargetParser {
    fun parse(url: String): DeepLink.DeepLinkTarget
}
