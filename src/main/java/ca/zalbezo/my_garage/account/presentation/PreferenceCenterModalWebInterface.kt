/*
 * Lets page JavaScript call onCloseModal, which reports a preference-center update to the view
 * model; Android runs such bridge calls on a WebView background thread, not the main thread.
 */
package ca.zalbezo.my_garage.account.presentation

import android.webkit.JavascriptInterface
import ca.zalbezo.axle.compose.components.common.webview.components.AndroidWebInterface
import ca.zalbezo.my_garage.account.presentation.view_models.AccountViewModel

class PreferenceCenterModalWebInterface(private val viewModel: AccountViewModel) :
    AndroidWebInterface {

    @JavascriptInterface
    fun onCloseModal() {
        viewModel.onPreferenceCenterUpdated()
    }
}
