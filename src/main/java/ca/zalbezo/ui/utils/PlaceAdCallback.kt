/*
 * Defines one callback through which a deep-link URL is handed to its implementer.
 */
package ca.zalbezo.ui.utils

interface PlaceAdCallback {
    fun onDeepLinkRequested(url: String)
}
