/*
 * Classifies a URL by testing it against the DeepLinkPatterns regexes in a fixed order, where the
 * first full match decides the target and no match gives UNDEFINED.
 */
package ca.zalbezo.deeplink.parsers

import ca.zalbezo.deeplink.Model.DeepLink.DeepLinkTarget
import ca.zalbezo.deeplink.utils.DeepLinkPatterns

class DeepLinkTargetParser: IDeepLinkTargetParser {

    /**
     * Regex.matches needs the whole url to match, not just part of it, and the pattern is compiled
     * again on every call.
     */
    private fun matchesPattern(url: String, pattern: String) : Boolean =  pattern.toRegex().matches(url)

    override fun parse(url: String): DeepLinkTarget {
        return when {
            matchesPattern(url,DeepLinkPatterns.VDP_PATTERN) -> DeepLinkTarget.VDP
            matchesPattern(url,DeepLinkPatterns.VDP_PATTERN_GO) -> DeepLinkTarget.VDP
            matchesPattern(url,DeepLinkPatterns.PRIVATE_SELL_PATTERN) -> DeepLinkTarget.PRIVATE_SELL
            // Valuations under /ico/ must be tested before ICO_PATTERN, which would otherwise
            // match them as ICO.
            matchesPattern(url,DeepLinkPatterns.WMCW_UNDER_ICO_PATTERN) -> DeepLinkTarget.WMCW
            matchesPattern(url,DeepLinkPatterns.WMCW_PATTERN) -> DeepLinkTarget.WMCW
            matchesPattern(url,DeepLinkPatterns.ICO_PATTERN) -> DeepLinkTarget.ICO
            matchesPattern(url,DeepLinkPatterns.ICO_PATTERN_WITHOUT_FORWARD_SLASH) -> DeepLinkTarget.ICO
            matchesPattern(url,DeepLinkPatterns.SRP_PATTERN) -> DeepLinkTarget.SRP
            matchesPattern(url,DeepLinkPatterns.EDITORIAL_REVIEWS_PATTERN) -> DeepLinkTarget.EDITORIAL_REVIEWS
            matchesPattern(url,DeepLinkPatterns.HOME_CATEGORY_PATTERN) -> DeepLinkTarget.HOME_CATEGORY
            matchesPattern(url,DeepLinkPatterns.TBYB_MAGIC_LINK_PATTERN) -> DeepLinkTarget.TBYB_MAGIC_LINK
            else -> DeepLinkTarget.UNDEFINED
        }
    }


}
