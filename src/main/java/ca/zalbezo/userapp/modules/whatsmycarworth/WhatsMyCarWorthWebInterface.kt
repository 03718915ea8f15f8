/*
 * Forwards calls from a web page's JavaScript to a WhatsMyCarWorthCallback. Methods that need data
 * parse the JSON command string with Gson, through New Relic's instrumentation wrapper, before
 * handing the result to the callback.
 */
package ca.zalbezo.userapp.modules.whatsmycarworth

import android.webkit.JavascriptInterface
import ca.zalbezo.axle.compose.components.common.webview.components.AndroidWebInterface
import ca.zalbezo.ico.model.IcoTappedData
import com.google.gson.Gson
import com.newrelic.agent.android.instrumentation.GsonInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

@Instrumented
class WhatsMyCarWorthWebInterface(
    private val whatsMyCarWorthLandingCallback: WhatsMyCarWorthCallback
) : AndroidWebInterface {

    companion object {
        /**
         * JvmStatic exposes NAME to Java as a static getter on the class.
         */
        @JvmStatic
        val NAME: String = "AndroidIcoWebInterface"
    }

    @JavascriptInterface
    fun onGetYourEstimateInstantlyTapped(command: String) {
        val data =
            GsonInstrumentation.fromJson(Gson(), command, WhatsMyCarWorthData::class.java)
        // If Gson parses the command to null, for example an empty string, the non-null assertion
        // throws before the callback runs.
        whatsMyCarWorthLandingCallback.onGetYourEstimateInstantlyTapped(data!!)
    }

    @JavascriptInterface
    fun onWMCWPrivateTapped(command: String) {
        // The command argument is ignored here.
        whatsMyCarWorthLandingCallback.onWMCWPrivateTapped()
    }

    @JavascriptInterface
    fun onWMCWIcoTapped(command: String) {
        val icoTapped =
            GsonInstrumentation.fromJson(Gson(), command, IcoTappedData::class.java)
        // A tap without a trim is reported without data
        val icoTappedRtrn = if (icoTapped.trimGuid.isNullOrBlank()) null else icoTapped
        whatsMyCarWorthLandingCallback.onWMCWIcoTapped(icoTappedRtrn)
    }
}
