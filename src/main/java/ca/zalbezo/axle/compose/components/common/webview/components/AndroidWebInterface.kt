/*
 * Declares an empty interface whose companion holds the constant name "AndroidWebInterface".
 */
package ca.zalbezo.axle.compose.components.common.webview.components

interface AndroidWebInterface {

    companion object {
        const val name = "AndroidWebInterface"
    }
}
