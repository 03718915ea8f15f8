/*
 * Shows a vehicle offer web page in a WebView. The page is built from one parcelable argument that
 * newInstance stores and onCreate reads back; if that argument is missing, the activity finishes.
 * setUpWebView turns the argument into query parameters on the base URL and loads it with a
 * platform header. It also exposes the view model to page scripts. onViewCreated collects the view
 * model's two flows: non-empty JSON strings are stored through IcoWebViewHelper, and a true close
 * signal finishes the activity. setUpWebView reads vehicleArgumentData, so it relies on onCreate
 * having set it first.
 */
package ca.zalbezo.ico.view

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JsResult
import android.webkit.URLUtil
import android.webkit.WebView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.common.domain.common.DispatcherProvider
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.extensions.parcelable
import ca.zalbezo.ico.R
import ca.zalbezo.ico.model.IcoVehicleArgumentData
import ca.zalbezo.ico.utils.IcoWebViewHelper
import ca.zalbezo.ico.view_model.IcoViewModel
import ca.zalbezo.ui.web_view.MediaWebViewFragment
import ca.zalbezo.ui.web_view.TraderWebViewClient
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.TMGLog
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, which the
 * framework needs to recreate the fragment. The provider is used only to pick the main dispatcher
 * in onShouldCloseChanged.
 */
class IcoWebViewFragment(
    private val dispatcherProvider: DispatcherProvider = DispatcherProviderDefault()
) : MediaWebViewFragment() {

    /**
     * Set only in onCreate when the argument is present. If it is missing, the activity finishes
     * and the field stays unset, so any later read would throw
     * UninitializedPropertyAccessException.
     */
    private lateinit var vehicleArgumentData: IcoVehicleArgumentData

    /**
     * The factory passes this fragment into IcoViewModel. viewModels scopes the instance to the
     * fragment, so it survives configuration changes.
     */
    private val viewModel: IcoViewModel by viewModels {
        viewModelFactory {
            initializer {
                IcoViewModel(this@IcoWebViewFragment)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This is null when there are no arguments, when the key is absent, or when the stored
        // value cannot be read as IcoVehicleArgumentData.
        val inputDataAvailable = arguments?.takeIf {
            it.containsKey(ICO_VEHICLE_DATA_EXTRA)
        }?.parcelable<IcoVehicleArgumentData>(ICO_VEHICLE_DATA_EXTRA)

        if (inputDataAvailable == null) {
            TMGLog.eLogErrorAndCrashInDev(
                IcoWebViewFragment::class.qualifiedName,
                "null or no vehicle passed to ICOWebViewFragment",
                true
            )
            // The return skips the assignment below, leaving vehicleArgumentData uninitialised
            // while the activity shuts down.
            activity?.finish()
            return
        } else {
            vehicleArgumentData = inputDataAvailable
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Collecting in the view lifecycle scope stops both collectors when the view is destroyed,
        // so a finished collector cannot touch a dead view.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.icoJSON.collect {
                storeOffer(it)
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.shouldCloseModal.collect {
                onShouldCloseChanged(it)
            }
        }

        binding.toolbar.apply {
            title = resources.getString(R.string.title)
            context?.let {
                setTitleTextColor(
                    AndroidUtils.getColor(it, ca.zalbezo.utils.android.R.color.white)
                )
            }
            setNavigationIcon(ca.zalbezo.ui.R.drawable.ui_white_button_close)
            setNavigationOnClickListener {
                activity?.finish()
            }
        }
    }

    /**
     * JavaScript is enabled on purpose, because the page talks to the native side through the
     * interface added below.
     */
    @SuppressLint("SetJavaScriptEnabled")
    override fun setUpWebView() {
        binding.webview.apply {
            settings.builtInZoomControls = false
            // The page gets no file or content-provider access. It does get scripts, DOM storage
            // and database storage.
            settings.allowContentAccess = false
            settings.allowFileAccess = false
            settings.javaScriptEnabled = true
            settings.domStorageEnabled = true
            settings.databaseEnabled = true

            scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
            isScrollbarFadingEnabled = true

            // Page scripts reach the view model under this name. From API 17 on, only its
            // @JavascriptInterface-annotated methods can be called.
            addJavascriptInterface(viewModel, "AndroidIcoWebInterface")

            webChromeClient = this@IcoWebViewFragment.webChromeClient
            webViewClient = TraderWebViewClient(
                activity,
                binding.progressbar,
                this,
                shouldByPassSslError,
                shouldAutomaticallyHideProgressBar
            )

            // For example, a trade-in shown in French yields
            // base?funnel=TradeIn&language=fr-CA&utm_source=android-webview, followed by the
            // optional parameters below. Uri.Builder encodes each value.
            val uriBuilder = Uri.parse(vehicleArgumentData.icoUrl).buildUpon()
            val tracker = if (vehicleArgumentData.isTradeIn) FUNNEL_TRADE_IN else FUNNEL_BUYING_CENTRE

            uriBuilder.appendQueryParameter(QUERY_PARAM_FUNNEL, tracker)

            val language = if (AndroidUtils.isFrench) LANGUAGE_FR else LANGUAGE_EN
            uriBuilder.appendQueryParameter(QUERY_PARAM_LANGUAGE, language)

            uriBuilder.appendQueryParameter(
                "utm_source",
                "android-webview",
            )

            val icoTappedData = vehicleArgumentData.icoTappedData

            // The postal code from the tapped data wins unless it is null or blank, in which case
            // the vehicle's own code is used. For example, a tapped code of " " falls back to the
            // vehicle code.
            val postalCode = if (!icoTappedData?.postalcode.isNullOrBlank())
                icoTappedData?.postalcode
            else vehicleArgumentData.vehiclePostalCode

            // If both codes are null or blank, no postalCode parameter is sent.
            if (!postalCode.isNullOrBlank()) {
                uriBuilder.appendQueryParameter(
                    QUERY_PARAM_POSTAL_CODE,
                    postalCode,
                )
            }

            // adId and dealerForeignId are sent only in the trade-in funnel, and each only when it
            // is non-null.
            if (vehicleArgumentData.isTradeIn) {
                vehicleArgumentData.vehicleAdId?.let {
                    uriBuilder.appendQueryParameter(
                        QUERY_PARAM_AD_ID,
                        it
                    )
                }
                vehicleArgumentData.dealerForeignId?.let {
                    uriBuilder.appendQueryParameter(
                        QUERY_PARAM_DEALER_FOREIGN_ID,
                        it
                    )
                }
            }

            // cat_id is added in either funnel whenever it is present.
            vehicleArgumentData.privateCatId?.let {
                uriBuilder.appendQueryParameter(
                    QUERY_PARAM_PRIVATE_CAT_ID,
                    it
                )
            }

            // When tapped data exists, all seven vehicle fields are appended together, as one
            // group.
            if (icoTappedData != null) {
                uriBuilder.appendQueryParameter(QUERY_PARAM_VIN, icoTappedData.vin)
                uriBuilder.appendQueryParameter(QUERY_PARAM_YEAR, icoTappedData.year)
                uriBuilder.appendQueryParameter(QUERY_PARAM_MAKE, icoTappedData.make)
                uriBuilder.appendQueryParameter(QUERY_PARAM_MODEL, icoTappedData.model)
                uriBuilder.appendQueryParameter(QUERY_PARAM_MILEAGE, icoTappedData.mileage)
                uriBuilder.appendQueryParameter(QUERY_PARAM_TRIM_GUID, icoTappedData.trimGuid)
                uriBuilder.appendQueryParameter(QUERY_PARAM_TRIM_SOURCE, icoTappedData.trimSource)
            }
            val vehicleUrl = uriBuilder.toString()
            // If the built string fails URLUtil's check, nothing is loaded and the activity
            // finishes, with the error logged.
            if (URLUtil.isValidUrl(vehicleUrl)) {
                loadUrl(
                    vehicleUrl,
                    hashMapOf(HEADER_PLATFORM to HEADER_PLATFORM_VALUE)
                )
                setToolBar()
            } else {
                activity?.finish()
                TMGLog.eLogErrorAndCrashInDev(
                    IcoWebViewFragment::class.qualifiedName,
                    "Failed to generate a valid URL",
                    true
                )
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so the script's alert() call blocks until the user taps the
     * button, which confirms the result. Returning true tells the WebView that this client handled
     * the alert, so no default dialog appears. The button is labelled with the add_photo string.
     */
    override val webChromeClient = object : MediaWebViewFragment.MediaWebChromeClient() {
        override fun onJsAlert(view: WebView, url: String, message: String, result: JsResult): Boolean {
            val builder: AlertDialog.Builder = AlertDialog.Builder(context)
            builder.setMessage(message)
                .setCancelable(false)
                .setPositiveButton(getString(ca.zalbezo.ui.R.string.add_photo)) { _, _ ->
                    result.confirm()
                }

            val alert: AlertDialog = builder.create()
            alert.show()
            return true
        }
    }

    /**
     * Returns without storing anything if the fragment is no longer attached (context is null).
     * Empty strings are also skipped.
     */
    private fun storeOffer(icoJSON: String) {
        val context = this.context ?: return

        if (icoJSON.isNotEmpty()) {
            IcoWebViewHelper.storeIcoOffer(context, icoJSON)
        }
    }

    /**
     * A false value does nothing. Finishing is switched onto the provider's main dispatcher, so a
     * test provider can control which thread it runs on.
     */
    private suspend fun onShouldCloseChanged(shouldClose: Boolean) {
        if (shouldClose) {
            withContext(dispatcherProvider.main) {
                activity?.finish()
            }
        }
    }

    companion object {
        const val ICO_VEHICLE_DATA_EXTRA = "ICO_VEHICLE_DATA_EXTRA"

        /**
         * Stores the data under ICO_VEHICLE_DATA_EXTRA, the key that onCreate reads back.
         */
        fun newInstance(
            vehicleArgumentData: IcoVehicleArgumentData
        ) = IcoWebViewFragment().apply {
            arguments = Bundle().apply {
                putParcelable(ICO_VEHICLE_DATA_EXTRA, vehicleArgumentData)
            }
        }

        /**
         * Sent as a request header with the initial page load, alongside the query parameters.
         */
        private const val HEADER_PLATFORM = "platform"
        private const val HEADER_PLATFORM_VALUE = "android"
        private const val LANGUAGE_EN = "en-CA"
        private const val LANGUAGE_FR = "fr-CA"
        private const val QUERY_PARAM_MAKE = "make"
        private const val QUERY_PARAM_MILEAGE = "mileage"
        private const val QUERY_PARAM_MODEL = "model"
        private const val QUERY_PARAM_TRIM_GUID = "trimGuid"
        private const val QUERY_PARAM_TRIM_SOURCE = "trimSource"
        private const val QUERY_PARAM_FUNNEL = "funnel"
        private const val QUERY_PARAM_LANGUAGE = "language"
        private const val QUERY_PARAM_POSTAL_CODE = "postalCode"
        private const val QUERY_PARAM_VIN = "vin"
        private const val QUERY_PARAM_YEAR = "year"
        private const val QUERY_PARAM_AD_ID = "adId"
        private const val QUERY_PARAM_DEALER_FOREIGN_ID = "dealerForeignId"
        private const val QUERY_PARAM_PRIVATE_CAT_ID = "cat_id"
        private const val FUNNEL_BUYING_CENTRE = "BuyingCenter"
        private const val FUNNEL_TRADE_IN = "TradeIn"
    }
}
