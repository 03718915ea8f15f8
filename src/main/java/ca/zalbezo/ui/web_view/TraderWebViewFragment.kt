/*
 * Hosts a WebView under a toolbar, with a text view that shows the URL being loaded. Subclasses
 * hook in through open members: the chrome client read in onCreateView, setUpWebView once the view
 * exists, and runBeforeLoadUrl just before a load. setWebViewUrl only stores the URL, and nothing
 * is fetched until loadUrl runs.
 */
package ca.zalbezo.ui.web_view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import androidx.fragment.app.Fragment
import ca.zalbezo.ui.R
import ca.zalbezo.ui.databinding.FragmentTraderWebViewBinding

/**
 * Shows one web page under a toolbar; subclasses set the URL with [setWebViewUrl] and call [loadUrl].
 */
open class TraderWebViewFragment : Fragment() {

    private var _binding: FragmentTraderWebViewBinding? = null

    /**
     * Only valid between onCreateView and onDestroyView.
     */
    protected val binding: FragmentTraderWebViewBinding
        get() = _binding!!

    private var webViewUrl: String? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentTraderWebViewBinding.inflate(inflater, container, false)
        // JavaScript is turned on and the chrome client attached before any page can load.
        binding.webview.settings.javaScriptEnabled = true
        binding.webview.webChromeClient = webChromeClient
        return binding.root
    }

    /**
     * Read in onCreateView, so an override applies to every view this fragment creates.
     */
    open val webChromeClient: WebChromeClient = WebChromeClient()

    /** Whether the web view client lets a page with a certificate error load. */
    open val shouldByPassSslError: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpWebView()
    }

    /** Sets up the web view once the view exists, e.g. to load a page built from the arguments. */
    open fun setUpWebView() {}

    /** False where the page itself says when it is ready (the subclass then hides the progress bar). */
    open val shouldAutomaticallyHideProgressBar: Boolean = true

    /** Runs just before the page is loaded, e.g. to add a web interface the page calls. */
    open fun runBeforeLoadUrl() {}

    fun setWebViewUrl(url: String?) {
        webViewUrl = url
    }

    /**
     * Does nothing until a URL is set.
     */
    fun loadUrl() {
        // Also uses the binding, so it must run between onCreateView and onDestroyView.
        val url = webViewUrl ?: return
        // The URL is shown first, and then the subclass hook runs, before the load starts.
        binding.webViewUrlTextView.text = url
        runBeforeLoadUrl()
        binding.webview.loadUrl(url)
    }

    /**
     * The toolbar's back arrow steps back through the page history, then leaves the screen.
     */
    fun setToolBar() {
        binding.toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp)
        binding.toolbar.setNavigationOnClickListener {
            // Each tap steps back one page. Once the history is empty, the tap goes through the
            // activity's back dispatcher so that callbacks registered there still see it.
            if (binding.webview.canGoBack()) {
                binding.webview.goBack()
            } else {
                requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding keeps the fragment from holding the destroyed view and its WebView.
        _binding = null
    }
}
