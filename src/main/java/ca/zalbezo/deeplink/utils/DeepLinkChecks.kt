/*
 * Answers target questions about a URL by building a DeepLinkController with a null second
 * argument and reading its deepLinkData, so null data always yields false.
 */
package ca.zalbezo.deeplink.utils

import ca.zalbezo.deeplink.Controller.DeepLinkController
import ca.zalbezo.deeplink.Model.DeepLink.DeepLinkTarget

fun isDeepLinkTargetUndefined(url: String): Boolean {
    return DeepLinkController(url, null)
        .deepLinkData?.run {
            return deepLinkTarget == DeepLinkTarget.UNDEFINED
        } ?: false
}

fun isDeepLinkToTarget(url: String, target: DeepLinkTarget): Boolean {
    return DeepLinkController(url, null)
        .deepLinkData?.run {
            // The return inside run leaves the whole function, not just the lambda.
            return deepLinkTarget != DeepLinkTarget.UNDEFINED && deepLinkTarget == target
        } ?: false
}
