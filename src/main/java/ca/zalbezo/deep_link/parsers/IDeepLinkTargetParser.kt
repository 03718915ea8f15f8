package ca.zalbezo.deep_link.parsers

import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget

/**
 * Parses URL Target and returns DeepLinkTarget by matching the URL with Regex patterns.
 *
 */
interface IDeepLinkTargetParser {

    /**
    #### Parses Deep Link Target

    This method accepts one URL to determine its target and returns one of the Deep Link Targets as
    output.
    */
    fun parse(url: String): DeepLinkTarget
}
