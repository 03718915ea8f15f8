/*
 * Bridges a WebView page to native code by turning JavaScript callbacks into StateFlows that
 * observers collect. The completion JSON is published as given, and the close flag only ever moves
 * to true. A tap is passed on to a Listener, looked up first on the parent fragment and then on
 * the activity; if neither implements it, an exception is logged and nothing is called.
 */
package ca.zalbezo.ico.view_model

import android.webkit.JavascriptInterface
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import ca.zalbezo.utils.CrashlyticsHelper
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class IcoViewModel(
    val fragment: Fragment
) : ViewModel() {

    private val mutableIcoJson = MutableStateFlow("")
    val icoJSON: StateFlow<String> = mutableIcoJson

    private val mutableShouldCloseModal = MutableStateFlow(false)
    val shouldCloseModal: StateFlow<Boolean> = mutableShouldCloseModal

    @JavascriptInterface
    fun onIcoComplete(jsonParams: String) {
        // StateFlow drops equal values, so sending the same JSON twice gives only one emission.
        mutableIcoJson.value = jsonParams
    }

    @JavascriptInterface
    fun onIcoModalClose(jsonParams: String) {
        // Nothing here resets the flag, so later calls emit nothing new.
        mutableShouldCloseModal.value = true
    }

    @JavascriptInterface
    fun onWMCWTapped(command: String) {
        // Delegate the tap to the parent fragment or the hosting activity
        val listener: Listener? = when {
            fragment.parentFragment is Listener -> fragment.parentFragment as Listener
            fragment.activity is Listener -> fragment.activity as Listener
            else -> {
                CrashlyticsHelper.logException(
                    Exception("Delegate of type " + Listener::class.java.name + " not implemented.")
                )
                null
            }
        }
        listener?.onWMCWTapped()
    }

    companion object {
        const val ICO_JS_INTERFACE = "AndroidIcoWebInterface"
    }

    interface Listener {
        fun onWMCWTapped()
    }
}
