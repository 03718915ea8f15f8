/*
 * Shows editorial pages in a WebView, with a Compose header for tabs, back and share, and keeps
 * URL and tab state in a view model shared with the host activity. onViewCreated installs the
 * WebView client, builds the header from the view model's tab map and picks the first URL, either
 * from the "key_opening_url" argument or from the last selection. On the first resume while
 * visible, initialWebViewLoad starts observing the selected URL and loads each value it emits. The
 * client switches between the progress bar and the page, routes tapped links to other apps or the
 * parent listener, and can swap in custom responses for some trader resources. Back handling
 * depends on isOpeningSubUrlFromDeeplink, the WebView history and whether the current tab is
 * valid.
 */
package ca.zalbezo.editorialreviews.ui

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
import ca.zalbezo.deep_link.model.DeepLink.DeepLinkTarget
import ca.zalbezo.deep_link.utils.isDeepLinkTargetUndefined
import ca.zalbezo.deep_link.utils.isDeepLinkToTarget
import ca.zalbezo.editorialreviews.EditorialContentType
import ca.zalbezo.editorialreviews.databinding.EditorialReviewsFragmentBinding
import ca.zalbezo.editorialreviews.interfaces.IEditorialUserActions
import ca.zalbezo.editorialreviews.ui.compose.EditorialReviewsScreen
import ca.zalbezo.editorialreviews.util.getCustomHeaders
import ca.zalbezo.editorialreviews.util.getCustomRequest
import ca.zalbezo.editorialreviews.util.isTraderResourceInNeedOfCustomRequest
import ca.zalbezo.ui.fragments.BaseFragment
import ca.zalbezo.userfeedback.UserFeedbackCore
import ca.zalbezo.userfeedback.UserFeedbackEvent
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.MainTabToFragmentsInterface
import ca.zalbezo.utils.android.R
import ca.zalbezo.utils.isNotTraderUrl
import ca.zalbezo.utils.isTraderUrl
import ca.zalbezo.utils.web_view.OnRenderProcessGoneHandler

class EditorialReviewsFragment : BaseFragment(), MainTabToFragmentsInterface {
    /**
     * Backing field set in onCreateView and cleared in onDestroyView; binding force-unwraps it, so
     * any access outside that window throws.
     */
    private var _binding: EditorialReviewsFragmentBinding? = null

    @VisibleForTesting
    internal val binding get() = _binding!!

    /**
     * Resolved from the parent fragment in onViewCreated; when null, share taps and VDP/SRP deep
     * links are consumed without any action.
     */
    var editorialUserActions: IEditorialUserActions? = null
    private val viewModel: EditorialReviewsViewModel by activityViewModels()
    /**
     * True after setCurrentUrl receives a non-blank URL that is not top-level; it lets back work
     * with no WebView history and is cleared after every back action.
     */
    private var isOpeningSubUrlFromDeeplink = false
    /**
     * Makes sure only one URL observer is registered per view; onSelectTab also uses it to skip
     * the feedback event before the first load.
     */
    private var isFirstVisibleToUser: Boolean = true

    /**
     * Returns the parent only when it implements IEditorialUserActions; an activity host or a
     * parent without the interface gives null.
     */
    private fun getEditorialUserActionsListener(): IEditorialUserActions? {
        return if (parentFragment is IEditorialUserActions) {
            parentFragment as IEditorialUserActions
        } else {
            null
        }
    }

    companion object {
        const val SET_STATUS_BAR_TOP_MARGIN = "set_status_bar_top_margin"

        /**
         * The arguments Bundle is read in onViewCreated for "key_opening_url".
         */
        fun newInstance(args: Bundle): EditorialReviewsFragment {
            return EditorialReviewsFragment().apply {
                arguments = args
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root view itself.
        _binding = EditorialReviewsFragmentBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
        // Resetting the flag lets the next view register its own observer on its own
        // viewLifecycleOwner when it first resumes.
        isFirstVisibleToUser = true
    }

    /**
     * The observer is registered once per view, on its first resume while the fragment is visible; later
     * URL changes reach the WebView through it. The URL must not be null, or the forced unwrap
     * throws.
     */
    private fun initialWebViewLoad() {
        if (isFirstVisibleToUser && userVisibleHint) {
            isFirstVisibleToUser = false
            // The progress bar stays up until onPageCommitVisible or onPageFinished shows the
            // WebView.
            showProgressBar()
            viewModel.selectedUrl.observe(viewLifecycleOwner) {
                // Each emitted URL is loaded with the headers from getCustomHeaders.
                binding.webViewEditorial.loadUrl(it!!, getCustomHeaders())
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The status bar colour is set again on every resume, before the initial-load check runs.
        activity?.also {
            AndroidUtils.setStatusBarColor(
                it,
                ResourcesCompat.getColor(
                    resources,
                    R.color.black,
                    null
                )
            )
        }
        initialWebViewLoad()
    }

    /**
     * setupWebView runs before any URL is chosen so the client and settings are in place before
     * the first load, and the listener is resolved before the header can call onSharePressed.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupWebView()
        editorialUserActions = getEditorialUserActionsListener()

        val entryTitles = ArrayList<TextResource>()
        val entryTypes = ArrayList<EditorialContentType>()

        // Titles and types are filled in the same iteration, so index i in both arrays refers to
        // the same tab entry.
        viewModel.editorialTabMap.entries.forEach { entry ->
            entryTitles.add(entry.value.title)
            entryTypes.add(entry.key)
        }

        binding.composeView.apply {
            // The composition is disposed with the view tree's lifecycle, so it never outlives the
            // binding it uses.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                EditorialReviewsScreen(
                    viewModel = viewModel,
                    contentDescriptions = entryTitles.toTypedArray(),
                    onNavigationPressed = {
                        onNavigationBackPressed()
                    },
                    tabTypes = entryTypes.toTypedArray(),
                    onTabListener = { selectedTab ->
                        onSelectTab(selectedTab)
                    },
                    onSharePressed = {
                        onSharePressed()
                    }
                )
            }
        }

        activity?.also {
            AndroidUtils.setToolBarTopMargin(it, binding.composeView)
        }

        // Uses the argument only when it is present and not blank. For example, "key_opening_url"
        // = "" falls through to loadLastSelectedContent.
        if (arguments?.containsKey("key_opening_url") == true && !arguments?.getString(
                "key_opening_url"
            )
                .isNullOrBlank()
        ) {
            setCurrentUrl(arguments?.getString("key_opening_url"))
        } else {
            viewModel.loadLastSelectedContent()
        }

        // The registered action calls onBackPressed directly, without the canGoBack check that the
        // header's back button applies.
        viewModel.setOnBackPressedAction(activity) {
            onBackPressed()
        }
    }

    override fun scrollTopTop() {
        // The scroll is posted to the WebView's queue and runs 250 ms later, not at once.
        binding.webViewEditorial.postDelayed(
            {
                binding.webViewEditorial.scrollTo(0, 0)
            },
            250
        )
    }

    /**
     * True only when there is history or a deep-linked sub page, the current URL is non-null, it
     * differs from the selected tab's URL and the tab is valid. For example, sitting on the tab's
     * own page with history gives false.
     */
    private fun canGoBack(): Boolean =
        binding.webViewEditorial.let {
            (it.canGoBack() ||
                isOpeningSubUrlFromDeeplink) &&
                it.url?.let { url ->
                    // Only go back when not already on the selected tab's page and the tab is valid
                    url != viewModel.userSelectionToUrl(viewModel.selectedContentType) &&
                        viewModel.isCurrentEditorialTabValid()
                } ?: false
        }

    private fun onBackPressed() {
        // An invalid tab resets the selection to EDITORIAL_HOME and reloads from there.
        if (!viewModel.isCurrentEditorialTabValid()) {
            showProgressBar()
            clearLoadedPage()
            viewModel.selectedContentType = EditorialReviewsViewModel.EDITORIAL_HOME
            viewModel.userSelectionChanged(viewModel.selectedContentType)
        } else if (isOpeningSubUrlFromDeeplink) {
            showProgressBar()
            // A deep-linked sub page may have no history, so back reloads the selected tab instead
            // of calling goBack.
            viewModel.userSelectionChanged(viewModel.selectedContentType)
        } else {
            binding.webViewEditorial.goBack()
        }
        // Cleared on every branch, so later back presses use the normal history.
        isOpeningSubUrlFromDeeplink = false
    }

    private fun onNavigationBackPressed() {
        // The analytics event is sent on every tap, even when no navigation follows.
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickEditorialReviews(
                null,
                AnalyticsEditorialReviews.EDITORIAL_REVIEWS_BACK
            )
        )
        if (canGoBack() || isOpeningSubUrlFromDeeplink) {
            onBackPressed()
        }
    }

    private fun onSharePressed() {
        // Sharing needs an attached activity and a listener; the analytics event is sent either
        // way.
        activity?.also {
            editorialUserActions?.onShareClicked(it, binding.webViewEditorial)
        }
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickEditorialReviews(
                null,
                AnalyticsEditorialReviews.EDITORIAL_REVIEWS_SHARE
            )
        )
    }

    private fun onSelectTab(type: EditorialContentType) {
        // Order matters: show the loader and blank the page, log the tab, change the selection,
        // then clear the history so back cannot return to the previous tab's pages.
        showProgressBar()
        clearLoadedPage()
        viewModel.sendClickTabGA(type)
        viewModel.userSelectionChanged(type)
        binding.webViewEditorial.clearHistory()
        // The feedback event is skipped until the initial load has registered, that is, on tab
        // changes before the first visible resume.
        if (!isFirstVisibleToUser) {
            UserFeedbackCore.sendEvent(context, UserFeedbackEvent.VisitEditorial)
        }
    }

    private fun clearLoadedPage() {
        // Clears the currently loaded document via JavaScript
        binding.webViewEditorial.loadUrl("javascript:document.open();document.close();")
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setupWebView() {
        binding.webViewEditorial.apply {
            webViewClient = object : WebViewClient() {
                // Serves "/assets/" paths from the app's bundled assets on the loader's default
                // domain.
                val assetLoader = WebViewAssetLoader.Builder()
                    .addPathHandler(
                        "/assets/",
                        WebViewAssetLoader.AssetsPathHandler(requireContext())
                    )
                    .build()

                override fun onPageCommitVisible(view: WebView?, url: String?) {
                    // Both commit and finish reveal the page, and only while the fragment is
                    // visible, so a hidden fragment keeps its current views.
                    if (isVisible) {
                        showWebViewContent()
                        super.onPageCommitVisible(view, url)
                    }
                }

                override fun onPageFinished(view: WebView?, url: String?) {
                    if (isVisible) {
                        showWebViewContent()
                        super.onPageFinished(view, url)
                    }
                }

                override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                    // On each new page the back state is pushed to the view model and the loader
                    // is shown; the isAdded check keeps this from running once the fragment is
                    // detached.
                    if (isAdded) {
                        updateUiForWUrl()
                        showProgressBar()
                        super.onPageStarted(view, url, favicon)
                    }
                }

                override fun onRenderProcessGone(
                    view: WebView?,
                    detail: RenderProcessGoneDetail?
                ): Boolean {
                    // The returned Boolean tells the WebView whether the renderer crash was
                    // handled.
                    return OnRenderProcessGoneHandler().execute(view, detail)
                }

                override fun shouldInterceptRequest(
                    view: WebView,
                    request: WebResourceRequest
                ): WebResourceResponse? {
                    val url = request.url
                    // The asset loader is tried first and returns null for URLs outside its domain
                    // and path.
                    val response = assetLoader.shouldInterceptRequest(url)

                    if (url == null) {
                        return response
                    }
                    // A null result from both lookups lets the WebView fetch the resource itself.
                    return customResponseOrOriginal(url.toString(), response)
                }

                override fun shouldOverrideUrlLoading(
                    view: WebView?,
                    request: WebResourceRequest?
                ): Boolean {
                    // Returning true stops the WebView from loading the URL; the checks run in
                    // order, so tel: and mailto: are caught before the trader-URL test. A null
                    // request or URL reaches the final false.
                    request?.url?.also { uri ->
                        uri.toString().also {
                            when {
                                it.startsWith("tel:") -> {
                                    val intent = Intent(Intent.ACTION_DIAL, Uri.parse(it))
                                    try {
                                        activity?.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No app can handle this URL
                                    }
                                    return true
                                }

                                it.startsWith("mailto:") -> {
                                    val intent = Intent(Intent.ACTION_SENDTO, Uri.parse(it))
                                    try {
                                        activity?.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No app can handle this URL
                                    }
                                    return true
                                }

                                // Any non-trader URL is handed to another app, and the WebView
                                // stays on the current page.
                                it.isNotTraderUrl() -> {
                                    try {
                                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it))
                                        activity?.startActivity(intent)
                                    } catch (e: ActivityNotFoundException) {
                                        // No app can handle this URL
                                    }

                                    return true
                                }

                                // VDP and SRP deep links are passed to the parent listener rather
                                // than loaded here.
                                isDeepLinkToTarget(it, DeepLinkTarget.VDP) ||
                                    isDeepLinkToTarget(
                                        it,
                                        DeepLinkTarget.SRP
                                    ) -> {
                                    editorialUserActions?.onDeepLinkRequested(it)
                                    return true
                                }

                                isDeepLinkToTarget(
                                    it,
                                    DeepLinkTarget.EDITORIAL_REVIEWS
                                ) ||
                                    isDeepLinkTargetUndefined(it) -> {
                                    // Let the WebView load the URL itself
                                    return false
                                }

                                else -> {
                                    // Any other deep link target is logged and blocked.
                                    CrashlyticsHelper.logMessage(
                                        """
                                        shouldOverrideUrlLoading:
                                        Deep link of URL clicked is either null or target does not equal EditorialReviews, VDP, SRP, or undefined: $it
                                        """.trimIndent()
                                    )
                                    return true
                                }
                            }
                        }
                    }
                    return false
                }
            }

            settings.apply {
                javaScriptEnabled = true
                domStorageEnabled = true
                // HTTPS pages may not load HTTP subresources.
                mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
                javaScriptCanOpenWindowsAutomatically = false
                allowContentAccess = false
                supportMultipleWindows = false
                supportZoom = true
            }

            isClickable = true
        }
    }

    /**
     * The loader and the WebView are always toggled together, so exactly one of them is shown.
     */
    private fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
        binding.webViewEditorial.visibility = View.GONE
    }

    private fun showWebViewContent() {
        binding.progressBar.visibility = View.GONE
        binding.webViewEditorial.visibility = View.VISIBLE
    }

    private fun updateUiForWUrl() {
        // Passes the current canGoBack result to the view model when each page starts.
        viewModel.onWebViewUrlAction(canGoBack())
    }

    private fun customResponseOrOriginal(url: String, originalResponse: WebResourceResponse?) =
        when {
            // Only trader URLs that isTraderResourceInNeedOfCustomRequest accepts get a custom
            // response; all others keep the asset-loader result, which may be null.
            !isTraderUrl(url) || !isTraderResourceInNeedOfCustomRequest(url) -> originalResponse
            else -> getCustomRequest(url)
        }

    /**
     * A blank or top-level URL only clears the flag and leaves the view model alone, so when
     * called from onViewCreated neither a URL update nor loadLastSelectedContent happens. A sub
     * URL sets the flag and updates the view model's current URL.
     */
    fun setCurrentUrl(editorialUrl: String?) {
        if (editorialUrl.isNullOrBlank() || viewModel.isTopLevelUrls(editorialUrl)) {
            isOpeningSubUrlFromDeeplink = false
        } else {
            isOpeningSubUrlFromDeeplink = true
            viewModel.updateCurrentUrl(editorialUrl)
        }
    }
}
