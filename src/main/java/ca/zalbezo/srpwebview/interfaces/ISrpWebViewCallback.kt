package ca.zalbezo.srpwebview.interfaces

/**
 * Receives a URL that the web view client caught as a VDP deep link.
 */
interface ISrpWebViewCallback {
    fun handleSrpRowClick(url: String)
}
