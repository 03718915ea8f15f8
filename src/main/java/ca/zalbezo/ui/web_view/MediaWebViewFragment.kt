/*
 * Extends TraderWebViewFragment with a chrome client that answers a page's file-chooser request by
 * launching the photo chooser and passing the picked item back to the page. onShowFileChooser
 * stores the page's callback in uploadMessage and the value returned by choosePhoto in photoPath.
 * The activity-result callback then answers uploadMessage once and clears it. The client also
 * grants geolocation to every origin without retaining the grant.
 */
package ca.zalbezo.ui.web_view

import android.app.Activity
import android.net.Uri
import android.webkit.GeolocationPermissions
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import ca.zalbezo.ui.R
import ca.zalbezo.utils.StringHelper
import ca.zalbezo.utils.choosePhoto

/**
 * Use this class when you know the [TraderWebViewFragment] will need to use the device's media chooser
 */
open class MediaWebViewFragment : TraderWebViewFragment() {

    private var uploadMessage: ValueCallback<Array<Uri>>? = null

    private var photoPath: String? = null

    override val webChromeClient: MediaWebChromeClient = MediaWebChromeClient()

    val startMediaForResult =
        registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) {
                // A cancelled or failed result still answers with null, so the pending chooser
                // request is completed.
                uploadMessage?.onReceiveValue(null)
                uploadMessage = null
                return@registerForActivityResult
            }

            if (uploadMessage == null) {
                return@registerForActivityResult
            }

            // Determine if we're dealing with a camera image in which case our photoPath will be used... or
            // something picked from the galleryApp in which case we will used the dataString filepath provided
            val content = if (result.data == null) null else result.data?.dataString
            // A non-empty data string takes priority; otherwise photoPath is used. With neither,
            // results is null and the page receives null.
            val results = if (StringHelper.isNotEmpty(content)) arrayOf(Uri.parse(content)) else photoPath?.let { arrayOf(Uri.parse(it)) }

            if (results != null && uploadMessage != null) {
                uploadMessage?.onReceiveValue(results)
            } else {
                uploadMessage?.onReceiveValue(null)
            }

            uploadMessage = null
        }

    open inner class MediaWebChromeClient : WebChromeClient() {
        override fun onGeolocationPermissionsShowPrompt(origin: String, callback: GeolocationPermissions.Callback) {
            // The arguments are allow = true and retain = false.
            callback.invoke(origin, true, false)
        }

        override fun onShowFileChooser(
            mWebView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams,
        ): Boolean {
            // Make sure there is not another photoPickerCallback processed
            uploadMessage?.onReceiveValue(null)
            uploadMessage = filePathCallback
            // The return value is kept as the fallback the result callback uses when no data
            // string comes back.
            photoPath = choosePhoto(requireActivity(),
                getString(R.string.add_photo),
                startMediaForResult,
            )
            // Returning true tells WebView that filePathCallback will be invoked later.
            return true
        }
    }
}
