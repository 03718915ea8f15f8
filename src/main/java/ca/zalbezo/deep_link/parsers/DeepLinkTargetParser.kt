/*
 * Classifies a deep link URL as a DeepLinkTarget by testing it against the DeepLinkPatterns
 * regexes one at a time. The first pattern that matches the whole URL decides the target, so the
 * order of checks in parse is part of the behaviour, and a URL matching none becomes UNDEFINED.
 */
package ca.zalbezo.deep_link.parsers

import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.EDITORIAL_REVIEWS_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.HOME_CATEGORY_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.ICO_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.ICO_PATTERN_WITHOUT_FORWARD_SLASH
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.PRIVATE_SELL_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.SRP_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.TBYB_MAGIC_LINK_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.VDP_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.VDP_PATTERN_GO
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.WMCW_PATTERN
import ca.zalbezo.deep_link.utils.DeepLinkPatterns.Companion.WMCW_UNDER_ICO_PATTERN

class DeepLinkTargetParser: IDeepLinkTargetParser {

    /**
     * Builds a new Regex on every call and needs the entire URL to match, not just a substring of
     * it.
     */
    private fun matchesPattern(url: String, pattern: String): Boolean = Regex(pattern).matches(url)

    override fun parse(url: String): DeepLinkTarget = when {
            // VDP
            matchesPattern(url, VDP_PATTERN) -> DeepLinkTarget.VDP

            // VDP GO
            matchesPattern(url, VDP_PATTERN_GO) -> DeepLinkTarget.VDP

            // PRIVATE SELL
            matchesPattern(url, PRIVATE_SELL_PATTERN) -> DeepLinkTarget.PRIVATE_SELL

            //WMCW under ICO
            matchesPattern(url, WMCW_UNDER_ICO_PATTERN) -> DeepLinkTarget.WMCW

            // WMCW
            matchesPattern(url, WMCW_PATTERN) -> DeepLinkTarget.WMCW

            // ICO under ICO
            matchesPattern(url, ICO_PATTERN) -> DeepLinkTarget.ICO

            // ICO
            matchesPattern(url, ICO_PATTERN_WITHOUT_FORWARD_SLASH) -> DeepLinkTarget.ICO

            // SRP
            matchesPattern(url, SRP_PATTERN) -> DeepLinkTarget.SRP

            // EDITORIAL REVIEWS
            matchesPattern(url, EDITORIAL_REVIEWS_PATTERN) -> DeepLinkTarget.EDITORIAL_REVIEWS

            // HOME CATEGORY
            matchesPattern(url, HOME_CATEGORY_PATTERN) -> DeepLinkTarget.HOME_CATEGORY

            // TBYB Magic Link
            matchesPattern(url, TBYB_MAGIC_LINK_PATTERN) -> DeepLinkTarget.TBYB_MAGIC_LINK

            // UNDEFINED
            else -> DeepLinkTarget.UNDEFINED
    }

}
