/*
 * Hosts an editorial web view under a Compose tab screen whose tab, share and back callbacks drive
 * an activity-scoped view model. onViewCreated configures the web view, builds index-aligned tab
 * titles and types from the config, and picks the starting content from the arguments or the last
 * selection. The first resume of each view observes selectedUrl, so every later URL change reloads
 * the page with custom headers. The WebViewClient sends phone, mail and external links to other
 * apps, hands VDP and SRP deep links to the parent, and loads only editorial or undefined deep
 * links itself. Two flags shape loading and back navigation: isFirstVisibleToUser and
 * isOpeningSubUrlFromDeeplink.
 */
package ca.zalbezo.editorial_reviews.ui

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.annotation.VisibleForTesting
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.activityViewModels
import androidx.webkit.WebViewAssetLoader
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticsEditorialReviews
import ca.zalbezo.axle.compose.components.common.text.TextResource
import ca.zalbezo.deep_link.model.DeepLink
import ca.zalbezo.deep_link.utils.isDeepLinkTargetUndefined
import ca.zalbezo.deep_link.utils.isDeepLinkToTarget
import ca.zalbezo.editorial_reviews.databinding.EditorialReviewsFragmentBinding
import ca.zalbezo.editorial_reviews.interfaces.IEditorialUserActions
import ca.zalbezo.editorial_reviews.ui.compose.EditorialReviewsScreen
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialContentType
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialTabsConfig
import ca.zalbezo.editorial_reviews.util.getCustomHeaders
import ca.zalbezo.editorial_reviews.util.getCustomRequest
import ca.zalbezo.editorial_reviews.util.isTraderResourceInNeedOfCustomRequest
import ca.zalbezo.ui.fragments.BaseFragment
import ca.zalbezo.user_feedback.UserFeedbackCore
import ca.zalbezo.user_feedback.UserFeedbackEvent
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.MainTabToFragmentsInterface
import ca.zalbezo.utils.isNotTraderUrl
import ca.zalbezo.utils.isTraderUrl
import ca.zalbezo.utils.web_view.OnRenderProcessGoneHandler

class EditorialReviewsFragment : BaseFragment(), MainTabToFragmentsInterface {

    /**
     * Scoped to the activity, so the view model outlives this fragment's view and is shared with
     * anything else in the same activity that asks for it.
     */
    private val viewModel: EditorialReviewsViewModel by activityViewModels {
        EditorialReviewsViewModel.factory(requireActivity().application)
    }

    /**
     * Non-null only between onCreateView and onDestroyView; reading binding outside that window
     * throws.
     */
    private var _binding: EditorialReviewsFragmentBinding? = null

    @VisibleForTesting
    internal val binding get() = _binding!!

    /**
     * Null when the parent fragment does not implement the interface; then share and VDP or SRP
     * deep links do nothing.
     */
    var editorialUserActions: IEditorialUserActions? = null

    /**
     * True until this view's first web view load. It also holds back the feedback event in
     * onSelectTab.
     */
    private var isFirstVisibleToUser: Boolean = true

    /**
     * Set when a non-top-level URL arrives through setCurrentUrl. It makes back reload the
     * selected tab instead of walking web history, and it is cleared after any back handling.
     */
    private var isOpeningSubUrlFromDeeplink: Boolean = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditorialReviewsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding stops it from holding views that have been destroyed.
        _binding = null
        // Resetting lets the next view's initialWebViewLoad register its own observer and load
        // again.
        isFirstVisibleToUser = true
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            AndroidUtils.setStatusBarColor(
                it,
                ResourcesCompat.getColor(resources, ca.zalbezo.utils.android.R.color.black, null)
            )
        }
        // Runs on every resume but acts only once per view, because of the flag checked inside.
        initialWebViewLoad()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWebView()
        editorialUserActions = getEditorialUserActionsListener()
        val titles = ArrayList<TextResource>()
        val types = ArrayList<EditorialContentType>()
        val context = view.context
        // The config is rebuilt for each new view. Titles and types are filled in the same loop,
        // so index i in both arrays refers to the same tab.
        viewModel.config = EditorialTabsConfig(context)
        for (tab in viewModel.config.tabs) {
            titles.add(tab.value.title)
            types.add(tab.key)
        }
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        binding.composeView.setContent {
            EditorialReviewsScreen(
                viewModel = viewModel,
                tabTitles = titles.toTypedArray(),
                tabTypes = types.toTypedArray(),
                onBackPressed = { onNavigationBackPressed() },
                onTabSelected = { it1 -> onSelectTab(it1) },
                onSharePressed = { onSharePressed() },
            )
        }
        activity?.let { AndroidUtils.setToolBarTopMargin(it, binding.composeView) }
        // A missing or blank URL restores the last selection. A non-blank top-level URL only
        // clears the deep-link flag in setCurrentUrl and leaves the view model's URL unchanged.
        if (arguments?.containsKey("key_opening_url") == true) {
            val url = arguments?.getString("key_opening_url")
            if (url.isNullOrBlank()) {
                viewModel.loadLastSelectedContent()
            } else {
                setCurrentUrl(arguments?.getString("key_opening_url"))
            }
        } else {
            viewModel.loadLastSelectedContent()
        }
        // Unlike the toolbar path in onNavigationBackPressed, this callback runs onBackPressed
        // with no canGoBack check and no analytics event.
        viewModel.setOnBackPressedAction(
            owner = activity,
            onBackPressed = { onBackPressed() }
        )
    }

    override fun scrollTopTop() {
        // The scroll is posted with a 250 ms delay, so it runs on the UI thread after that
        // interval.
        binding.webViewEditorial.postDelayed({ binding.webViewEditorial.scrollTo(0, 0) }, 250L)
    }

    /**
     * Sets the view model's current URL from the editorialUrl when it is not one of the top level
     * URLs, and marks that a sub URL is being opened from a deeplink.
     */
    fun setCurrentUrl(editorialUrl: String?) {
        // A null or blank URL, or one the view model calls top level, only clears the flag. Any
        // other URL sets the flag and becomes the current URL.
        if (!editorialUrl.isNullOrBlank() && !viewModel.isTopLevelUrls(editorialUrl)) {
            isOpeningSubUrlFromDeeplink = true
            viewModel.updateCurrentUrl(editorialUrl)
        } else {
            isOpeningSubUrlFromDeeplink = false
        }
    }

    private fun getEditorialUserActionsListener(): IEditorialUserActions? {
        // A safe cast, so this is null when there is no parent or the parent lacks the interface.
        return parentFragment as? IEditorialUserActions
    }

    private fun initialWebViewLoad() {
        // Both the per-view flag and userVisibleHint must be true. The progress bar stays up until
        // a page commit or finish callback shows the web view.
        if (isFirstVisibleToUser && userVisibleHint) {
            isFirstVisibleToUser = false
            showProgressBar()
            viewModel.selectedUrl.observe(viewLifecycleOwner) {
                // The observer is registered once per view, guarded by isFirstVisibleToUser, so
                // later resumes do not add duplicate observers; every later selectedUrl change
                // reloads the page with the custom headers.
                binding.webViewEditorial.loadUrl(it!!, getCustomHeaders())
            }
        }
    }

    private fun onBackPressed() {
        // There are three cases. An invalid tab blanks the page and resets to editorialHome. A
        // deep-linked sub URL reloads the selected tab's content. Otherwise the web view steps
        // back through its own history.
        if (!viewModel.isCurrentEditorialTabValid()) {
            showProgressBar()
            clearLoadedPage()
            viewModel.selectedContentType = viewModel.config.editorialHome
            viewModel.userSelectionChanged(viewModel.selectedContentType)
        } else if (isOpeningSubUrlFromDeeplink) {
            showProgressBar()
            viewModel.userSelectionChanged(viewModel.selectedContentType)
        } else {
            binding.webViewEditorial.goBack()
        }
        // Cleared on every path, so a second back press falls through to web history.
        isOpeningSubUrlFromDeeplink = false
    }

    private fun onNavigationBackPressed() {
        // This event is sent on every toolbar back press, even when nothing is navigated.
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickEditorialReviews(
                null,
                AnalyticsEditorialReviews.EDITORIAL_REVIEWS_BACK
            )
        )
        // For example, at a tab's root page with no history and no deep-link flag, both checks are
        // false and the press is ignored.
        if (canGoBack() || isOpeningSubUrlFromDeeplink) {
            onBackPressed()
        }
    }

    private fun onSelectTab(type: EditorialContentType) {
        // The spinner and a blank document come first, so the previous tab's page is not shown
        // while the new content loads.
        showProgressBar()
        clearLoadedPage()

        viewModel.sendClickTabGA(type)
        viewModel.userSelectionChanged(type)

        // Clear history on every tab change.
        binding.webViewEditorial.clearHistory()

        // Skipped while isFirstVisibleToUser is still true, that is, before this view's first
        // initialWebViewLoad.
        if (!isFirstVisibleToUser) {
            UserFeedbackCore.sendEvent(context, UserFeedbackEvent.VisitEditorial)
        }
    }

    private fun onSharePressed() {
        // Sharing needs both an activity and a listener, but the analytics event is sent either
        // way.
        activity?.let { editorialUserActions?.onShareClicked(it, binding.webViewEditorial) }
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickEditorialReviews(
                null,
                AnalyticsEditorialReviews.EDITORIAL_REVIEWS_SHARE
            )
        )
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webViewEditorial.webViewClient = object : WebViewClient() {
            // Maps paths under /assets/ on the loader's default domain to the app's packaged
            // assets.
            val assetLoader: WebViewAssetLoader = WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", WebViewAssetLoader.AssetsPathHandler(requireContext()))
                .build()

            override fun onPageCommitVisible(webView: WebView?, url: String?) {
                // The isVisible guards keep hidden fragments from toggling views; the super calls
                // also run only when visible.
                if (isVisible) {
                    showWebViewContent()
                    super.onPageCommitVisible(webView, url)
                }
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                if (isVisible) {
                    showWebViewContent()
                    super.onPageFinished(view, url)
                }
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                // On each page start the view model is told whether back navigation is possible,
                // and the spinner is shown.
                if (isAdded) {
                    updateUiForWUrl()
                    showProgressBar()
                    super.onPageStarted(view, url, favicon)
                }
            }

            override fun shouldOverrideUrlLoading(
                view: WebView?,
                request: WebResourceRequest?
            ): Boolean {
                // A request without a URL returns false, so the web view handles it itself.
                val url = request?.url?.toString() ?: return false

                // Order matters: tel and mailto are tested before isNotTraderUrl, so they open the
                // dialer or mail app rather than ACTION_VIEW. Every branch that does not return
                // early ends at the final return true, which stops the web view from loading the
                // link.
                when {
                    // Open phone links
                    url.startsWith("tel:") -> {
                        try {
                            val intent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                            // With no app to handle the intent, the exception is swallowed and the
                            // tap does nothing.
                            activity?.startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                            /* Do nothing */
                        }
                    }
                    // Open email links
                    url.startsWith("mailto:") -> {
                        try {
                            val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(url))
                            activity?.startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                            /* Do nothing */
                        }
                    }
                    // Open external links
                    isNotTraderUrl(url) -> {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                            activity?.startActivity(intent)
                        } catch (_: ActivityNotFoundException) {
                            /* Do nothing */
                        }
                    }
                    // Open VDP & SRP links
                    isDeepLinkToTarget(url, DeepLink.DeepLinkTarget.VDP) ||
                            isDeepLinkToTarget(url, DeepLink.DeepLinkTarget.SRP) -> {
                        // A null listener drops the deep link, and the web view still does not
                        // load it.
                        editorialUserActions?.onDeepLinkRequested(url)
                    }
                    else -> {
                        // Editorial and undefined deep links are loaded by the web view itself
                        if (
                            isDeepLinkToTarget(url, DeepLink.DeepLinkTarget.EDITORIAL_REVIEWS) ||
                            isDeepLinkTargetUndefined(url)
                        ) {
                            // Returning false lets the web view load editorial pages in place.
                            return false
                        }
                        // After logging, control reaches return true, so an unrecognized deep link
                        // is neither opened nor loaded.
                        CrashlyticsHelper.logMessage(
                            """
                                shouldOverrideUrlLoading:
                                Deep link of URL clicked is either null or target does not equal EditorialReviews, VDP, SRP, or undefined: $url
                                """.trimIndent()
                        )
                    }
                }
                return true
            }

            /**
             * Serves local assets through the asset loader; trader resources that need custom
             * headers are requested again with them.
             */
            override fun shouldInterceptRequest(
                webView: WebView,
                request: WebResourceRequest
            ): WebResourceResponse? {
                val url = request.url
                // The asset loader is asked first; for non-asset URLs its response is null.
                val response = assetLoader.shouldInterceptRequest(url)
                if (url == null) {
                    return response
                }
                // For trader resources that need a custom request, the custom response replaces
                // whatever the asset loader returned.
                return customResponseOrOriginal(
                    request = request,
                    originalResponse = response
                )
            }

            override fun onRenderProcessGone(
                view: WebView?,
                detail: RenderProcessGoneDetail?
            ): Boolean {
                // A new handler is made for each event. Its boolean goes back to the platform,
                // where false means the app is not treating the renderer loss as handled.
                val onRenderProcessGoneHandler = OnRenderProcessGoneHandler()
                return onRenderProcessGoneHandler.execute(view, detail)
            }
        }

        // JavaScript and DOM storage are on. Mixed content, automatic window opening, multiple
        // windows and content provider access are off, and zoom is allowed.
        binding.webViewEditorial.settings.apply {
            javaScriptEnabled = true
            domStorageEnabled = true
            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
            javaScriptCanOpenWindowsAutomatically = false
            allowContentAccess = false
            setSupportMultipleWindows(false)
            setSupportZoom(true)
        }
        binding.webViewEditorial.isClickable = true
    }

    /**
     * Returns a [WebResourceResponse] built from a custom request when the request's url is a
     * trader resource in need of one, else returns the original response.
     *
     * @param request The WebResourceRequest. Used for the custom request if necessary
     * @param originalResponse The WebResourceResponse. Will be returned if request.url isn't
     * in need of a custom request
     */
    private fun customResponseOrOriginal(
        request: WebResourceRequest,
        originalResponse: WebResourceResponse?
    ): WebResourceResponse? {
        val url = request.url.toString()
        // Both checks must pass; any other URL, trader or not, keeps the original response,
        // including null.
        return if (isTraderUrl(url) && isTraderResourceInNeedOfCustomRequest(url)) {
            getCustomRequest(request)
        } else {
            originalResponse
        }
    }

    /**
     * Returns true if the web view can go back (or a sub url was opened from a deeplink), its
     * url is not the url of the selected content type and the current editorial tab is valid.
     */
    private fun canGoBack(): Boolean {
        // Inside run, canGoBack() and url resolve to the WebView's members, so this is not a
        // recursive call. For example, with history present but the page at the tab's own URL, the
        // result is false.
        return binding.webViewEditorial.run {
            (canGoBack() || isOpeningSubUrlFromDeeplink) &&
                    url != null &&
                    url != viewModel.userSelectionToUrl(viewModel.selectedContentType) &&
                    viewModel.isCurrentEditorialTabValid()
        }
    }

    private fun clearLoadedPage() {
        // A javascript: URL replaces the current document with an empty one, blanking the view
        // without navigating.
        binding.webViewEditorial.loadUrl("javascript:document.open();document.close();")
    }

    private fun showProgressBar() {
        // Progress bar and web view are always shown as opposites; showWebViewContent reverses
        // this.
        binding.progressBar.visibility = View.VISIBLE
        binding.webViewEditorial.visibility = View.GONE
    }

    private fun showWebViewContent() {
        binding.progressBar.visibility = View.GONE
        binding.webViewEditorial.visibility = View.VISIBLE
    }

    private fun updateUiForWUrl() {
        // Reports the current canGoBack result to the view model each time a page starts.
        viewModel.onWebViewUrlAction(canGoBack())
    }

    companion object {

        fun newInstance(args: Bundle, editorialUrl: String) = EditorialReviewsFragment().apply {
            // This writes into the caller's bundle before attaching it. The key must match the one
            // onViewCreated reads.
            args.putString("key_opening_url", editorialUrl)
            arguments = args
        }
    }
}
