/*
 * Bridges the search filters dialog and its input fragment. Preview searches run in an async task
 * whose result updates the fragment's result count. Refinement lists come from a use case, and
 * restoreLastSearchParams refills the form from saved params or the filters cache. It also handles
 * the banner ad, sharing and screen tracking. All collaborators are nullable fields that
 * removeCallBacksOnDestroy clears, after which most callbacks quietly do nothing.
 */
package ca.zalbezo.userapp.srp.controller

import android.view.View
import android.view.ViewGroup
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.android.ATApp
import ca.zalbezo.common.domain.common.DispatcherProviderDefault
import ca.zalbezo.common.domain.utils.onEachSuccess
import ca.zalbezo.models.SearchOptions
import ca.zalbezo.models.search.RefinementParameters
import ca.zalbezo.models.search.SearchLocation
import ca.zalbezo.models.search_new.RefinementSearchOptions
import ca.zalbezo.models.vehicle.VehicleCategory
import ca.zalbezo.search_fragment.ISearchFragment
import ca.zalbezo.search_fragment.ISearchFragmentCallback
import ca.zalbezo.search_fragment.SfpDialogFragment
import ca.zalbezo.userapp.filters.refinement.GetRefinementConfigAsyncTask
import ca.zalbezo.userapp.filters.refinement.GetRefinementUseCase
import ca.zalbezo.userapp.filters.refinement.RefinementRequest
import ca.zalbezo.userapp.filters.refinement.RefinementResponse
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsHelper
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseAnalyticsScreenViewTracker
import ca.zalbezo.userapp.legacy.network.asyntasks.GetSearchAdAsyncTask
import ca.zalbezo.userapp.legacy.paginate.IPaginateCallback
import ca.zalbezo.userapp.legacy.paginate.PaginateResult
import ca.zalbezo.userapp.legacy.ui.controller.BannerAdController
import ca.zalbezo.userapp.legacy.ui.controller.SimpleShareController
import ca.zalbezo.userapp.legacy.util.ATAsyncTask
import ca.zalbezo.userapp.legacy.util.DFPAdHelper
import ca.zalbezo.userapp.legacy.util.SearchHelper
import ca.zalbezo.userapp.model.NewsFeedParameter
import ca.zalbezo.userapp.model.search.SearchFiltersCache
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.searchModelMapping.SearchModelsMapping
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.utils.AndroidUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn

class SearchFiltersController(
    private val getRefinementUseCase: GetRefinementUseCase,
    searchFiltersDialogFragment: SfpDialogFragment,
    searchClickListener: SearchButtonClickedListener
) : ISearchFragmentCallback, IPaginateCallback<ATVehicle>, GetRefinementConfigAsyncTask.ITaskCompleted {
    /**
     * Nullable so clearReferences can drop them, since the dialog and fragment outlive neither
     * each other nor this controller.
     */
    private var searchFiltersDialog: SfpDialogFragment? = null
    private var searchFragment: ISearchFragment? = null
    private var searchClickListener: SearchButtonClickedListener? = null
    private var screenViewTracker: FirebaseAnalyticsScreenViewTracker? = null
    private var bannerAdController: BannerAdController? = null
    private var shareController: SimpleShareController? = null
    private var searchAdTask: GetSearchAdAsyncTask? = null

    private var searchParameters: SearchParameters? = null

    /**
     * Set by onRefinementsLoaded. A non-empty list stops onRefinementConfigTaskLoaded from
     * starting the refinement task again.
     */
    private var hasRefinements: Boolean = false

    init {
        this.searchFiltersDialog = searchFiltersDialogFragment
        // Requires the dialog's input interface to exist at construction. Later only
        // restoreLastSearchParams reads it again.
        searchFragment = searchFiltersDialog!!.inputInterface
        this.searchClickListener = searchClickListener
    }

    /**
     * Called with the preview search result. totalCount is formatted for display, and a null
     * result passes a null count.
     */
    override fun handleResult(t: PaginateResult<ATVehicle>?, srpLocation: SearchLocation?, filterURL: String?, searchParameters: SearchParameters?) {
        if (searchFragment != null) {
            searchFragment!!.setResultCount(t?.let { SearchHelper.getFormattedResultCount(it.totalCount) })
        }
    }

    override fun handleError(t: String?) {
        // NO-OP
    }

    override fun notifyDataSetChanged() {
        // NO-OP
    }

    override fun removeCallbackOnPause() {
        // NO-OP
    }

    /**
     * The tracker exists only after addFirebaseScreenTracker has run.
     */
    override fun addCallbacksOnResume() {
        if (screenViewTracker != null) {
            screenViewTracker!!.onResume()
        }
    }

    override fun handleShareMenuClickFromSearch() {
        // A new share controller is built per click from the dialog's activity, which is null once
        // references are cleared.
        shareController = SimpleShareController.getShareAppController(searchFiltersDialog?.activity)
        shareController?.handleSharing()
    }

    /**
     * After this, all fields except hasRefinements and shareController are null, so later calls
     * mostly become no-ops.
     */
    override fun removeCallBacksOnDestroy() {
        clearReferences()
    }

    private fun clearReferences() {
        searchAdTask = null
        searchFiltersDialog = null
        searchFragment = null
        searchClickListener = null
        bannerAdController = null
        screenViewTracker = null
        searchParameters = null
    }

    /**
     * The flow is collected on a main-dispatcher scope, and only successful emissions reach
     * onRefinementsLoaded.
     */
    override fun getRefinementFromDBAsyncTask(parentContainer: ViewGroup?, modelName: RefinementParameters.RefinementType?, modelData: Map<String, String>?) {
        val request = RefinementRequest(modelName, modelData)

        getRefinementUseCase.execute(request).onEachSuccess { response: RefinementResponse ->
            onRefinementsLoaded(response.results, parentContainer)
        }.launchIn(CoroutineScope(DispatcherProviderDefault().main))
    }

    /**
     * The dialog is dismissed even when no listener is set, so the search is then dropped.
     */
    override fun performSearch(mSearchOptions: SearchOptions?) {
        if (searchClickListener != null) {
            val searchParams = SearchModelsMapping.mapSearchOptionsToParams(mSearchOptions, searchFiltersDialog?.context)
            searchClickListener!!.onSfpSearchButtonClicked(searchParams)
        }
        searchFiltersDialog?.dismiss()
    }

    override fun performPreviewSearch(options: SearchOptions?) {
        // Stored even if the task below never runs, so onDismissed can report this location.
        searchParameters = SearchModelsMapping.mapSearchOptionsToParams(options, searchFiltersDialog?.context)

        // Cancels a still-running preview, so only the newest options update the result count
        // through handleResult.
        if (ATAsyncTask.isTaskAlive(searchAdTask)) {
            searchAdTask?.cancel(true)
        }

        val context = ATApp.getApp()
        // Without a connection no task starts and the result count keeps its old value.
        if (AndroidUtils.checkConnection(context)) {
            searchAdTask = GetSearchAdAsyncTask(this, searchParameters)
            searchAdTask?.execute()
        }
    }

    override fun addFirebaseScreenTracker() {
        screenViewTracker = FirebaseAnalyticsScreenViewTracker(
            FirebaseAnalyticsHelper.getBaseScreenViewBundle("search_page"))
    }

    override fun startRefinementConfigAsyncTask(mSelectedCategory: VehicleCategory?) {
        val context = ATApp.getApp()
        if (AndroidUtils.checkConnection(context)) {
            // Completion comes back through onRefinementConfigTaskLoaded.
            GetRefinementConfigAsyncTask(mSelectedCategory, this).execute()
        }
    }

    override fun initializeBannerAdController(parentView: View) {
        bannerAdController = BannerAdController(DFPAdHelper.BannerAdLocation.SEARCH_SCREEN)

        // The content URL is chosen by the app's language.
        val url = if (AndroidUtils.isFrench) "http://www.fr-site.example/" else "http://www.en-site.example/"
        bannerAdController!!.setContentURL(url)
    }

    override fun loadBannerAd(container: ViewGroup, mSearchOptions: SearchOptions?) {
        // Does nothing until initializeBannerAdController has created the controller.
        if (bannerAdController != null) {
            val searchParams = SearchModelsMapping.mapSearchOptionsToParams(mSearchOptions, searchFiltersDialog?.context)
            val newsFeedParams = NewsFeedParameter(searchParams)
            bannerAdController!!.loadAdIfNecessary(container, newsFeedParams, searchFiltersDialog)
        }
    }

    /**
     * Restores the form by one of two paths. With saved last-search params and a live fragment, it
     * layers the cached refinement, keyword and location onto those params, pushes them and
     * returns. Otherwise it reads the form's current options and applies only the non-null cached
     * values.
     */
    override fun restoreLastSearchParams() {
        var lastSearchParams: SearchParameters? = null
        var searchOptions: SearchOptions? = null

        val cache = SearchFiltersCache
        val lastRefinementParams = cache.getRefinement()
        val keyword = cache.getKeyword()
        val location = cache.getSearchLocation()

        // Assigns both the local and searchParameters, so searchParameters becomes null when
        // nothing was saved.
        if (SearchParameters.getLastSearchParams().also { lastSearchParams = it; searchParameters = it } != null) {
            lastSearchParams!!.setRefinementParams(lastRefinementParams)
            lastSearchParams!!.setKeywords(keyword)
            lastSearchParams!!.setLocation(location)

            if (searchFragment != null) {
                searchOptions = SearchModelsMapping.mapParamsToSearchOptions(lastSearchParams, searchFiltersDialog?.context)
                searchFragment!!.setSearchOptions(searchOptions)
                return
            }
        }

        // Fallback path, also reached when saved params exist but the fragment is gone.
        if (searchFiltersDialog != null) {
            if (searchFiltersDialog!!.inputInterface != null) {
                searchOptions = searchFiltersDialog!!.inputInterface.collectSearchOptions()
            }
        }

        // Uses the cached refinement option object here, while the first path uses getRefinement.
        val refinementOption: RefinementSearchOptions? = cache.getRefinementOption()

        if (refinementOption != null && searchOptions != null) {
            searchOptions.setRefinementParams(refinementOption)
        }

        if (keyword != null && searchOptions != null) {
            searchOptions.setKeywords(keyword)
        }

        if (location != null && searchOptions != null) {
            searchOptions.setLocation(location)
        }

        // Can pass null when the dialog or its input interface is gone.
        searchFragment?.setSearchOptions(searchOptions)
    }

    override fun onMakeModelUpdated(searchOptions: RefinementSearchOptions?) {
        // Keeps the cache current so restoreLastSearchParams can reapply the make and model.
        SearchFiltersCache.updateRefinement(searchOptions)
    }

    override fun onRefinementConfigTaskLoaded(isLoaded: Boolean) {
        // For example, with the config loaded, no refinements yet and a live fragment, the
        // refinement task starts. Once a non-empty list has arrived, later config loads do
        // nothing.
        if (isLoaded && !hasRefinements && searchFragment != null) {
            searchFragment!!.startRefinementTask()
        }
    }

    override fun onDismissed() {
        // Reports the location from the last preview or restore, or null if neither set the
        // parameters.
        searchClickListener?.onSfpDismissed(searchParameters?.location)
    }

    override fun onKeywordChanged(keyword: String?) {
        SearchFiltersCache.updateKeyword(keyword)
    }

    override fun onSearchCleared() {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickSearchScreenClearButton())
    }

    override fun removeLastSearchFromPrefs() {
        SearchParameters.removeLastSearchParams()
    }

    private fun onRefinementsLoaded(refinements: List<String>, parentContainer: ViewGroup?) {
        // An empty list leaves the flag false, so the next config load retries the refinement
        // task.
        hasRefinements = !refinements.isEmpty()
        searchFragment?.passRefinementParams(refinements, parentContainer)
    }

//region interfaces
    interface SearchButtonClickedListener {
        fun onSfpSearchButtonClicked(parameters: SearchParameters)

        /**
         * Default body lets implementers ignore dismissal.
         */
        fun onSfpDismissed(sfpSearchLocation: SearchLocation?) {
            // Do nothing by default
        }
    }
//endregion
}
