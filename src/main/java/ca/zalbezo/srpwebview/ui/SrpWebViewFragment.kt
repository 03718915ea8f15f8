/*
 * Shows a web view whose URL is kept in a fragment-scoped view model and copied into the fragment
 * arguments. newInstance stores the starting URL. onCreateView copies it into the view model,
 * installs the routing client and loads the page. launchSrpWebView swaps in a new URL later.
 */
package ca.zalbezo.srpwebview.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import ca.zalbezo.srpwebview.SrpWebViewModel
import ca.zalbezo.srpwebview.interfaces.ISrpLoadWithUserAction
import ca.zalbezo.srpwebview.interfaces.ISrpWebViewCallback
import ca.zalbezo.ui.web_view.TraderWebViewFragment

class SrpWebViewFragment : TraderWebViewFragment(), ISrpLoadWithUserAction {

    /**
     * Scoped to this fragment, so selectedUrl outlives view recreation.
     */
    private val srpViewModel: SrpWebViewModel by viewModels()
    private var srpWebViewCallback: ISrpWebViewCallback? = null

    private fun loadWebView() {
        setWebViewUrl(srpViewModel.selectedUrl)
        loadUrl()
    }

    override fun launchSrpWebView(url: String) {
        srpViewModel.updateCurrentUrl(url)
        // Writing the new URL back into arguments lets the next onCreateView reload it; with null
        // arguments only the view model keeps it.
        arguments?.putString(KEY_SRP_URL, url)
        loadWebView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The argument holds the last URL set through launchSrpWebView, so a later onCreateView
        // keeps that URL instead of the original one.
        if (arguments != null && arguments?.containsKey(KEY_SRP_URL) == true) {
            srpViewModel.updateCurrentUrl(arguments?.getString(KEY_SRP_URL))
        }
        // Passes false for shouldByPassSslError and the callback held at this moment, so
        // setListener must run before this point for its callback to reach the client.
        binding.webview.webViewClient = SrpWebViewClient(
            activity,
            binding.progressbar,
            binding.webview,
            false,
            srpViewModel,
            srpWebViewCallback
        )

        setToolBar()
        loadWebView()
        return view
    }

    fun setListener(srpWebCallback: ISrpWebViewCallback) {
        this.srpWebViewCallback = srpWebCallback
    }

    companion object {
        val SrpWebViewClass: Class<*> = SrpWebViewFragment::class.java
        const val TAG = "SrpWebViewFragment"
        private const val KEY_SRP_URL = "key_srp_url"

        fun newInstance(srpUrl: String): SrpWebViewFragment {
            val fragment = SrpWebViewFragment()
            val args = Bundle()
            args.putString(KEY_SRP_URL, srpUrl)
            fragment.arguments = args
            return fragment
        }
    }
}
