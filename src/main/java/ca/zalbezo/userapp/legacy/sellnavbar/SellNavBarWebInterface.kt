/*
 * Bridges JavaScript calls from a web page to native code: page script invokes each
 * @JavascriptInterface method with a string command, and the method forwards the tap to the
 * injected SellNavCallback. Only the ICO tap reads its command, parsing it as JSON into
 * IcoTappedData. These methods run on the WebView's background bridge thread, not the UI thread.
 */
package ca.zalbezo.userapp.legacy.sellnavbar

import android.webkit.JavascriptInterface

import ca.zalbezo.axle.compose.components.common.webview.components.AndroidWebInterface
import ca.zalbezo.ico.model.IcoTappedData

import com.google.gson.JsonObject
import com.google.gson.JsonParser

class SellNavBarWebInterface(private val sellNavCallback: SellNavCallback) : AndroidWebInterface {

    private fun getStringOrEmpty(jsonObject: JsonObject, key: String): String {
        // An absent key becomes an empty string, so every IcoTappedData field is filled with a
        // non-null string.
        return if (jsonObject.has(key)) jsonObject[key].asString else ""
    }

    @JavascriptInterface
    fun onIcoTapped(command: String) {
        // The command must be a JSON object; malformed text or a non-object value makes Gson throw
        // here before any callback runs.
        val jsonObject = JsonParser.parseString(command).asJsonObject
        val vin = getStringOrEmpty(jsonObject, "vin")
        val year = getStringOrEmpty(jsonObject, "year")
        val make = getStringOrEmpty(jsonObject, "make")
        val model = getStringOrEmpty(jsonObject, "model")
        val postalCode = getStringOrEmpty(jsonObject, "postalCode")
        val mileage = getStringOrEmpty(jsonObject, "mileage")
        val trimGuid = getStringOrEmpty(jsonObject, "trimGuid")
        val trimSource = getStringOrEmpty(jsonObject, "trimSource")
        val data = IcoTappedData(vin, year, make, model, postalCode, mileage, trimGuid, trimSource)
        sellNavCallback.onIcoTapped(data)
    }

    @JavascriptInterface
    fun onPrivateTapped(command: String) {
        sellNavCallback.onPrivateTapped()
    }

    @JavascriptInterface
    fun onWMCWTapped(command: String) {
        sellNavCallback.onWMCWTapped()
    }

    companion object {
        @JvmStatic
        val NAME = "AndroidIcoWebInterface"
    }
}
