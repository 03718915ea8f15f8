package ca.zalbezo.deep_link.utils

import ca.zalbezo.deep_link.controller.DeepLinkController
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget

/**
 * Checks if URL is undefined deep link.
 *
 * @return true if URL is undefined deep link, false otherwise
 */
fun isDeepLinkTargetUndefined(url: String): Boolean {
    // No context is passed; only the parsed target is needed.
    val deepLinkData = DeepLinkController(url, null).deepLinkData
    // A null deepLinkData counts as not undefined, so this returns false rather than true for URLs
    // the controller rejects.
    return deepLinkData != null && deepLinkData.deepLinkTarget == DeepLinkTarget.UNDEFINED
}

/**
 * Checks if URL is deep link to given target.
 *
 * @param url
 * @param target - ***DeepLinkTarget***
 * @return true if URL is deep link to given target, false otherwise
 */
fun isDeepLinkToTarget(url: String, target: DeepLinkTarget): Boolean {
    val deepLinkData = DeepLinkController(url, null).deepLinkData
    // The UNDEFINED check means asking for UNDEFINED as the target always returns false.
    return deepLinkData != null && deepLinkData.deepLinkTarget != DeepLinkTarget.UNDEFINED
            && deepLinkData.deepLinkTarget == target
}
