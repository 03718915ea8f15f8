/*
 * Lets a caller hand an implementer a URL to load.
 */
package ca.zalbezo.srpwebview.interfaces

interface ISrpLoadWithUserAction {
    fun launchSrpWebView(url: String)
}
