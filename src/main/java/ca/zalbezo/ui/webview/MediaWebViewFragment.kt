/*
 * Connects the WebView file chooser to a photo picker launched for an activity result. When a page
 * asks for a file, the chrome client saves the WebView's callback in uploadMessage and the
 * picker's returned path in photoPath. It then launches the picker through startMediaForResult,
 * and the result handler answers the saved callback once and clears it. The same client also
 * answers geolocation prompts.
 */
package ca.zalbezo.ui.webview

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts

import ca.zalbezo.ui.R
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.utils.choosePhoto

/**
 * This fragment adapts the generic `TraderWebViewFragment` to a webView that is able
 * to pick a photo for a file upload.
 */
open class MediaWebViewFragment : TraderWebViewFragment() {

    private var uploadMessage: ValueCallback<Array<Uri>>? = null
    private var photoPath: String? = null

    private val webChromeClient = MediaWebChromeClient()

    /**
     * This is registered as a property initializer, so it exists before the fragment is created,
     * as the AndroidX result API requires. The chosen URI comes from the result intent's data
     * string. When that string is empty, the path saved by onShowFileChooser is used instead, and
     * if that is null too the page receives null.
     */
    val startMediaForResult: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult())
    { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            uploadMessage?.let {
                val dataString = if (result.data == null) null else result.data?.dataString
                val results: Array<Uri>? =
                    if (StringHelper.isNotEmpty(dataString)) {
                        arrayOf(Uri.parse(dataString))
                    } else {
                        photoPath?.let { arrayOf(Uri.parse(it)) }
                    }
                if (results != null) {
                    uploadMessage?.onReceiveValue(results)
                } else {
                    uploadMessage?.onReceiveValue(null)
                }
                // The callback is cleared after it is answered, so a later result cannot call it a
                // second time.
                uploadMessage = null
            }

        } else {
            uploadMessage?.onReceiveValue(null)
            uploadMessage = null
        }
    }

    override fun getWebChromeClient(): MediaWebChromeClient {
        return webChromeClient
    }

    open inner class MediaWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(
            origin: String,
            callback: GeolocationPermissions.Callback
        ) {
            // Permission is granted to any origin for this request only, because the last argument
            // false means the grant is not remembered.
            callback.invoke(origin, true, false)
        }

        override fun onShowFileChooser(
            mWebView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: WebChromeClient.FileChooserParams
        ): Boolean {
            // Any request that is still pending is answered with null before it is replaced, so
            // the earlier callback is never left without a value.
            uploadMessage?.onReceiveValue(null)
            uploadMessage = filePathCallback
            photoPath = requireActivity().choosePhoto(getString(R.string.add_photo), startMediaForResult)
            return true
        }
    }
}
