/*
 * Keeps the web view's current URL, ignoring null or blank updates, and checks whether a URL
 * parses into deep-link data whose target is VDP.
 */
package ca.zalbezo.srpwebview

import androidx.lifecycle.ViewModel

import ca.zalbezo.deep_link.controller.DeepLinkController
import ca.zalbezo.deep_link.model.DeepLink

class SrpWebViewModel : ViewModel() {
    var selectedUrl = ""

    fun updateCurrentUrl(url: String?) {
        // So "" or "  " leaves the earlier URL selected.
        if (!url.isNullOrBlank()) {
            selectedUrl = url
        }
    }

    fun isDeepLinkToVdpUrl(url: String): Boolean {
        val deepLinkControllerReference = DeepLinkController(url, null)
        val deepLinkData = deepLinkControllerReference.getDeepLinkData()
        return deepLinkData != null && deepLinkData.deepLinkTarget != DeepLink.DeepLinkTarget.UNDEFINED && deepLinkData.deepLinkTarget == DeepLink.DeepLinkTarget.VDP
    }
}
