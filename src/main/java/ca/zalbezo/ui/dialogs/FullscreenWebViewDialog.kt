/*
 * Shows a web page in a full-screen dialog fragment, with a toolbar and a spinner that hides the
 * WebView while each page loads. newInstance packs the URL, optional resource ids and query
 * parameters into the arguments bundle, and onCreate reads them back into fields. createBody then
 * inflates the layout, configures the WebView and loads the URL with the stored parameters
 * appended. The WebViewClient swaps the toolbar between close and back states as history grows,
 * sends tel: links to the dialer and adds the parameters to links that have no query. The
 * WebChromeClient shows JavaScript alerts natively and runs a file picker whose result returns
 * through onActivityResult into uploadMessage.
 */
package ca.zalbezo.ui.dialogs

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.RenderProcessGoneDetail
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.core.net.toUri
import androidx.webkit.WebViewAssetLoader
import ca.zalbezo.extensions.serializable
import ca.zalbezo.ui.R
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.ApplicationUtils
import ca.zalbezo.utils.web_view.OnRenderProcessGoneHandler
import java.util.HashMap

class FullscreenWebViewDialog : FullscreenDialogFragment() {
    /**
     * Called from the onCancel and cancelDialog overrides below.
     */
    interface WebViewDialogListener {
        fun onWebViewDialogDismissed()
    }

    /**
     * Assigned in createBody; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var webView: WebView
    private lateinit var progressBar: ProgressBar

    /**
     * Set only through setListener and not stored in the arguments, so a recreated fragment has no
     * listener.
     */
    private  var listener: WebViewDialogListener? = null

    /**
     * Stays empty when the arguments carry no KEY_URL.
     */
    private var url: String = ""
    /**
     * Appended to the first URL and to followed links that have no query; null or empty lets links
     * load unchanged.
     */
    private var queryParams: HashMap<String, String>? = null
    /**
     * These stay null when their keys are absent, and setToolbarUi then leaves the base toolbar as
     * it is.
     */
    private var titleId: Int? = null
    private var titleColorId: Int? = null
    private var toolbarColorId: Int? = null

    /**
     * Pending file-chooser callback, held between onShowFileChooser and onActivityResult; the
     * WebView expects it to be answered once.
     */
    var uploadMessage: ValueCallback<Array<Uri>>? = null
//region Life Cycle Methods
    @SuppressLint("SetJavaScriptEnabled")
    private fun setUpWebView(webView: WebView, url: String) {
        // Pages get JavaScript and storage, while mixed content and script-opened windows are
        // refused.
        webView.settings.run {
            domStorageEnabled = true
            javaScriptEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptCanOpenWindowsAutomatically = false
            databaseEnabled = true
            allowContentAccess = false
            setSupportMultipleWindows(false)
            setSupportZoom(true)
        }

        // Both clients are attached before loadUrl so the first page's callbacks reach them.
        webView.webViewClient = buildWebviewClient()

        webView.webChromeClient = buildWebChromeClient()

        showProgressBar(webView)

        webView.loadUrl(url)
    }

    override fun setToolbarUi(toolbar: Toolbar) {
        titleId?.let { setTitleRes(it) }

        context?.let {
            toolbar.setNavigationIcon(closeIconId)

            titleColorId?.let { color -> setTitleColor(color) }

            toolbarColorId?.let { color ->
                mToolbar?.background = ColorDrawable(AndroidUtils.getColor(it, color))
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each containsKey check matters because getInt returns 0 for a missing key, which would
        // turn an absent title or colour into resource id 0.
        arguments?.let { bundle ->
            url = bundle.getString(KEY_URL, "")

            if (bundle.containsKey(KEY_TITLE_ID)) titleId = bundle.getInt(KEY_TITLE_ID)

            if (bundle.containsKey(KEY_TITLE_COLOR_ID)) titleColorId = bundle.getInt(KEY_TITLE_COLOR_ID)

            if (bundle.containsKey(KEY_TOOLBAR_COLOR_ID)) toolbarColorId = bundle.getInt(KEY_TOOLBAR_COLOR_ID)

            if (bundle.containsKey(KEY_CLOSE_BUTTON_ID)) setCloseIconId(bundle.getInt(KEY_CLOSE_BUTTON_ID))

            if (bundle.containsKey(KEY_BACK_BUTTON_ID)) setBackIconId(bundle.getInt(KEY_BACK_BUTTON_ID))

            @Suppress("UNCHECKED_CAST")
            if (bundle.containsKey(KEY_QUERY_PARAMS)) queryParams = bundle.serializable(KEY_QUERY_PARAMS, HashMap::class.java) as HashMap<String, String>?
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Without an attached activity the base dialog is returned and no back handling is
        // installed.
        val activity = activity ?: return super.onCreateDialog(savedInstanceState)

        return object : Dialog(activity, theme) {
            override fun create() {
                super.create()

                // Back press steps back through WebView history and dismisses the dialog only when
                // there is no page to return to.
                ApplicationUtils.handleBackPressed(activity){
                    goBack()
                }
            }

            private fun goBack() {
                if(webView.canGoBack()){
                    webView.goBack()
                } else {
                    dismiss()
                }
            }
        }
    }

    override fun createBody(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflate the layout. Be sure to pass in false for attachToRoot.
        val view = inflater.inflate(R.layout.view_webview_dialog, container, false)

        // The !! throws if the layout lacks either id.
        progressBar = view.findViewById<ProgressBar>(R.id.webview_progressbar)!!
        webView = view.findViewById<WebView>(R.id.webview_full_screen_dialog)!!

        setUpWebView(webView, buildFullUrl(url))
        return view
    }

//endregion

//region Helper Methods
    fun setListener(listener: WebViewDialogListener?): FullscreenWebViewDialog {
        // Returns this so it can be chained after newInstance.
        this.listener = listener
        return this
    }

    private fun buildFullUrl(url: String): String {
        // appendQueryParameter encodes each key and value, and entries follow the HashMap's
        // iteration order.
        return url.toUri()
            .buildUpon()
            .apply {
                queryParams?.forEach {
                    appendQueryParameter(it.key, it.value)
                }
            }
            .toString()
    }

    private fun buildWebviewClient(): WebViewClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            // Ends the spinner state that showProgressBar began.
            showWebViewContent()
            Log.d(TAG, "Loaded $url")

            super.onPageFinished(view, url)
        }

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            // Navigation may change whether history exists, so the toolbar is refreshed at each
            // page start.
            updateUiForNewUrl()
        }

        override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
            // The handler's result goes back to the WebView as whether the lost renderer was dealt
            // with.
            return OnRenderProcessGoneHandler().execute(view, detail)
        }

        // "tel:" links are handled here and reported as consumed (true); other URLs return false
        // so the WebView keeps navigating, unless stored params make this client load the URL
        // itself and return true. The spinner and toolbar are updated first.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString() ?: return false

            if (url.startsWith("tel:")) {
                // ACTION_DIAL opens the dialer with the number filled in and places no call
                // itself.
                val callIntent = Intent(Intent.ACTION_DIAL, url.toUri())
                try {
                    activity?.startActivity(callIntent)
                } catch (e: ActivityNotFoundException) {
                    // No dialer on this device
                }
            } else {
                progressBar.visibility = View.VISIBLE
                showProgressBar(webView)

                updateUiForNewUrl()

                // With no stored parameters the WebView loads the link itself.
                if (queryParams.isNullOrEmpty()) {
                    return false
                }

                var finalUrl = url

                if (Uri.parse(url).queryParameterNames.isEmpty()) {
                    finalUrl = buildFullUrl(url)
                }

                // This load replaces the original request, so true is returned below and the
                // WebView does not go on with it.
                view?.loadUrl(finalUrl)

                return true
            }

            return true
        }

        override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
            // Returning null lets the WebView fetch the request normally.
            val context = context ?: return null

            // Requests under "/assets/" on the loader's default domain are served from the app's
            // assets; every other URL gets null and goes to the network.
            val wVAssetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(context))
                .build()

            return wVAssetLoader.shouldInterceptRequest(request.url)
        }
    }

    private fun buildWebChromeClient(): WebChromeClient = object : WebChromeClient() {
        override fun onJsAlert(
            view: WebView,
            url: String,
            message: String,
            result: JsResult
        ): Boolean {
            // The alert cannot be cancelled, so its single button is the only way out and always
            // confirms the result, which unblocks the page's script.
            val alertDialog = AlertDialog.Builder(context)
            alertDialog.setMessage(message).setCancelable(false)
            alertDialog.setPositiveButton(getString(R.string.add_photo)) { _, _ ->
                result.confirm()
            }
            alertDialog.create().show()
            return true
        }

        @Suppress("deprecation", "MissingPermission")
        override fun onShowFileChooser(
            mWebView: WebView,
            filePathCallback: ValueCallback<Array<Uri>>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // Double check that we don't have any existing callbacks
            uploadMessage?.onReceiveValue(null)
            // Saved before the picker starts so onActivityResult can answer it.
            uploadMessage = filePathCallback

            try {
                // createIntent builds the picker from the page's accepted types; if no app can
                // handle it the callback is cleared and false tells the WebView no chooser opened.
                startActivityForResult(fileChooserParams.createIntent(), REQUEST_SELECT_FILE)
            } catch (e: ActivityNotFoundException) {
                uploadMessage = null
                return false
            }
            return true
        }

    }

//endregion

    private fun showProgressBar(webView: WebView) {
        // Paired with showWebViewContent: one of the spinner and the WebView is visible at a time.
        progressBar.visibility = View.VISIBLE
        webView.visibility = View.GONE
    }

    private fun showWebViewContent() {
        progressBar.visibility = View.GONE
        webView.visibility = View.VISIBLE
    }

    private fun updateUiForNewUrl() {
        // With no history the toolbar returns to its close state; otherwise the back icon's click
        // moves one page back.
        if (!webView.canGoBack()) {
            resetToolbar()
        } else {
            mToolbar?.setNavigationIcon(backIconId)
            mToolbar?.setNavigationOnClickListener {
                webView.goBack()
            }
        }
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)

        listener?.onWebViewDialogDismissed()
    }

    override fun cancelDialog() {
        super.cancelDialog()

        listener?.onWebViewDialogDismissed()
    }

    @Deprecated("Deprecated in Java")
    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // parseResult yields null when the picker was cancelled and the chosen URIs otherwise; a
        // result with no pending callback is dropped.
        if (requestCode == REQUEST_SELECT_FILE) {
            if (uploadMessage == null) return
            uploadMessage?.onReceiveValue(WebChromeClient.FileChooserParams.parseResult(resultCode, data))
            uploadMessage = null
        }
    }

    companion object {
        const val TAG = "FullscreenWebViewDialog"

        private const val KEY_URL = "key_url"
        private const val KEY_QUERY_PARAMS = "key_query_params"
        private const val KEY_TITLE_ID = "key_title_id"
        private const val KEY_TITLE_COLOR_ID = "key_title_color_id"
        private const val KEY_TOOLBAR_COLOR_ID = "key_toolbar_color_id"
        private const val KEY_CLOSE_BUTTON_ID = "key_close_button_id"
        private const val KEY_BACK_BUTTON_ID = "key_back_button_id"

        /**
         * Ties startActivityForResult in onShowFileChooser to the check in onActivityResult.
         */
        private const val REQUEST_SELECT_FILE = 100
        private const val FILE_CHOOSER_RESULT_CODE = 101

        fun newInstance(
            url: String,
            @StringRes titleId: Int,
            @ColorRes titleColorId: Int? = null,
            @ColorRes toolbarColorId: Int? = null,
            @DrawableRes backButtonId: Int? = null,
            @DrawableRes closeButtonId: Int? = null,
            queryParams: HashMap<String, String>? = null,
        ): FullscreenWebViewDialog {
            val args = Bundle().also {
                // The title is always stored; the other ids go in only when non-null, which the
                // containsKey checks in onCreate rely on.
                it.putInt(KEY_TITLE_ID, titleId)
                it.putString(KEY_URL, url)
                titleColorId?.let { id -> it.putInt(KEY_TITLE_COLOR_ID, id) }
                toolbarColorId?.let { id -> it.putInt(KEY_TOOLBAR_COLOR_ID, id) }
                backButtonId?.let { id -> it.putInt(KEY_BACK_BUTTON_ID, id) }
                closeButtonId?.let { id -> it.putInt(KEY_CLOSE_BUTTON_ID, id) }
                // The map is stored as Serializable and cast back to HashMap<String, String> in
                // onCreate.
                queryParams?.let { params -> it.putSerializable(KEY_QUERY_PARAMS, params) }
            }

            return FullscreenWebViewDialog().apply {
                arguments = args
            }
        }
    }
}
