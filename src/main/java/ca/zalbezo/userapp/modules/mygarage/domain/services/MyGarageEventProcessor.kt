/*
 * Performs the navigation and side-effect actions raised by the garage and account screens:
 * switching main tabs, opening web pages and the Play Store, fetching vehicle details, running or
 * deleting saved searches, and opening a debug dialog. The activity and fragmentManager may be
 * null; several actions check the activity first and do nothing without it. Tab actions call
 * mainTabProvider at each use, so the current tab host is looked up fresh every time. The one
 * shared state is pendingSearchValues: deleteSSOSearch stores the deleted search there and
 * undoDeleteSSOSearch reads it back, so an undo only restores the most recently deleted search.
 */
package ca.zalbezo.userapp.modules.mygarage.domain.services

import android.app.Activity
import android.content.ContentValues
import android.text.Editable
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.android.browser.launchCustomTab
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.mygarage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.remoteconfig.RemoteConfig
import ca.zalbezo.remoteconfig.interfaces.IRemoteConfig
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.ui.dialog.BuildConfigDialogFragment
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.model.search.SearchFiltersCache
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.sso.SavedSearches
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.userapp.modules.maintabs.TabType

import kotlinx.coroutines.flow.MutableStateFlow

class MyGarageEventProcessor(
    private val activity: Activity?,
    private val fetchVehicleTask: FetchVehicleTask,
    private val fragmentManager: FragmentManager?,
    private val accountViewConfigProvider: AccountViewConfigProvider,
    private val mainTabProvider: () -> MainTabInterface?
) {
    /**
     * Starts empty, so an undo before any delete finds no saved_search_id key and does nothing.
     * Each delete replaces the previous contents.
     */
    private val pendingSearchValues: MutableStateFlow<ContentValues> =
        MutableStateFlow(ContentValues())

    fun deleteSSOSearch(route: Route.DeleteSearchFromSSO) {
        // Without an id or a title the search is neither remembered nor deleted.
        val savedSearchId = route.search.id ?: return
        val savedSearchName = route.search.title ?: return
        // The stored parameters are read before the delete so the undo path still has them to
        // restore.
        val existingSearchParams = SavedSearches.getSavedSearchParamsFromDB(savedSearchId)
        pendingSearchValues.value = ContentValues().apply {
            put("saved_search_id", savedSearchId)
            put("search_name", savedSearchName)
            put("search_param", existingSearchParams)
        }
        SavedSearches.deleteSavedSearch(savedSearchId)
    }

    fun navigateToAdChoices() {
        activity?.let {
            AppHelper.startActivityToPlayStore(it, "com.truste.mobile.consumer")
        }
    }

    /**
     * Uses the activity passed in, not the constructor field, and sends the analytics event before
     * handing off to support.
     */
    fun navigateToFeedbackForm(activity: Activity?) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ViewFeedbackScreen()
        )

        AppHelper.sendFeedbackToSupport(activity)
    }

    fun navigateToPrivateSell() {
        mainTabProvider()?.setCurrentTab(TabType.Sell)
    }

    fun navigateToPrivateSellEditRenew(route: Route.SellEditRenew) {
        // The UTM parameter is appended with an ampersand, so for example a sellUrl ending in
        // ?id=5 becomes ?id=5&utm_source=android-webview.
        val sellUrl = "${route.sellUrl}&utm_source=android-webview"
        // Unlike most actions here, this passes the activity field through even when it is null.
        AppHelper.startPlaceAdWebViewActivity(activity, activity?.getString(R.string.edit_ad), sellUrl, false, true)
    }

    fun navigateToPrivateSellWeb() {
        activity?.let { activity ->
            val myGarageUrl =
                activity.getString(R.string.my_garage_manage_ads_web_url)
            launchCustomTab(
                activity = activity,
                uri = myGarageUrl
            )
        }
    }

    fun navigateToSavedSearch(route: Route.SearchFromSavedSearches) {
        val savedSearchId = route.search.id ?: return
        val savedSearchParm = SavedSearches.getSavedSearchParamsFromDB(savedSearchId)
        // A null or blank stored value means no search is started and no tab changes.
        if (!savedSearchParm.isNullOrBlank()) {
            val searchParamsFromSavedSearch = SearchParameters.fromJSONStr(savedSearchParm)
            SearchFiltersCache.updateSearchLocation(searchParamsFromSavedSearch.location)
            // A search restored from a saved search always uses the random sort rather than any
            // stored ordering.
            val sortOrder = SearchParameterKeys.SortSearchKey.Random
            mainTabProvider()?.doSearch(searchParamsFromSavedSearch, sortOrder)
        }
    }

    fun navigateToSearch() {
        mainTabProvider()?.setCurrentTab(TabType.Srp)
    }

    fun navigateToVehicleDetail(route: Route.VehicleDetail) {
        activity?.let {
            // The vehicle is fetched with the ad location fixed to the garage saved-vehicle
            // result. The sourceId is turned into a string for the task.
            fetchVehicleTask.execute(
                activity = it,
                foreignID = route.vehicleId.foreignId,
                sourceID = route.vehicleId.sourceId.toString(),
                adLocation = AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT,
            )
        }
    }

    fun showDebugView() {
        // The flag and the password are read from remote config on every call, so changes take
        // effect the next time the debug view is requested.
        val featureConfig: IRemoteConfig = RemoteConfig.getRemoteConfig()

        val debugMenuFeatureEnabled =
            featureConfig.isFeatureEnabled(RemoteConfigFeature.DebugMenu)

        val debugMenuPassword =
            featureConfig.getFeatureVariableString(RemoteConfigFeature.DebugMenu, "password")

        // ask for the password when the debug menu flag is on; otherwise open the debug dialog directly
        if (debugMenuFeatureEnabled
            && activity != null
        ) {
            val dialogBuilder: AlertDialog.Builder = AlertDialog.Builder(activity)
            val input = EditText(activity)
            dialogBuilder.setTitle(R.string.password_prompt_title)
            dialogBuilder.setView(input)
            dialogBuilder.setPositiveButton(R.string.Ok) { _, _ ->
                // validate password against remote config value
                checkDebugPassword(input.text, debugMenuPassword)
            }
            dialogBuilder.show()
        } else {
            // Reached when the flag is off or when there is no activity to host the prompt.
            BuildConfigDialogFragment
                .newInstance()
                .show(fragmentManager)
        }
    }

    private fun checkDebugPassword(
        input: Editable,
        debugMenuPassword: String
    ) {
        // The comparison is exact and case-sensitive. A wrong entry just dismisses the prompt
        // without opening anything.
        if (input.toString().equals(debugMenuPassword)) {
            // if input is valid, open debug window
            BuildConfigDialogFragment
                .newInstance()
                .show(fragmentManager)
        }
    }

    fun showPrivacyPolicy() {
        activity?.let {
            launchCustomTab(
                activity = it,
                uri = accountViewConfigProvider.getPrivacyPolicyUrl()
            )
        }
    }

    fun undoDeleteSSOSearch(route: Route.UndoDeleteSearchInSSO) {
        val savedSearchId = route.search.id ?: return
        // The undo only acts when a search was stored and its id matches the route's id. A
        // different id leaves the stored values untouched and re-adds nothing.
        pendingSearchValues.value.let {
            if (it.containsKey("saved_search_id")) {
                var savedSearchName: String
                var savedSearchParms: String
                when (savedSearchId) {
                    it["saved_search_id"] -> {
                        // The stored values are turned back into strings. The parameters are
                        // whatever was read from the database at delete time.
                        savedSearchName = it["search_name"].toString()
                        savedSearchParms = it["search_param"].toString()
                        SavedSearches.addSavedSearch(
                            savedSearchName,
                            savedSearchId,
                            savedSearchParms
                        )
                    }
                }
            }
        }
    }
}
