/*
 * Gives the WebView page a JavaScript-callable close hook; the call arrives off the main thread
 * and is passed through runOnUiThread to the controller, ignoring its JSON argument.
 */
package ca.zalbezo.try_before_you_buy

import android.webkit.JavascriptInterface

import ca.zalbezo.utils.JavascriptInterfaceThreadCoordinator

class AndroidTBYBWebInterface(private val controller: ITbybWebViewController) : JavascriptInterfaceThreadCoordinator {

    @JavascriptInterface
    fun onTBYBModalClose(jsonParams: String) {
        runOnUiThread { controller.onTbybModalClose() }
    }

    companion object {

        const val NAME = "AndroidIcoWebInterface"
    }
}
