/*
 * Carries out My Garage screen actions: navigation to tabs, web pages and vehicle details, dialogs
 * for debug and build settings, and deleting or restoring saved searches. The activity and
 * fragment manager are nullable, and most actions silently do nothing when the activity is
 * missing. The main tab is fetched through `mainTabProvider` on each call rather than held.
 * `deleteSSOSearch` records the deleted search in `deletedSearchValues`, and `undoDeleteSSOSearch`
 * reads that record, so only the most recent deletion can be restored and only after it happened.
 */
package ca.zalbezo.userapp.modules.my_garage.domain.services

import android.app.Activity
import android.content.ContentValues
import android.content.DialogInterface
import android.widget.EditText

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.android.browser.launchCustomTab
import ca.zalbezo.common.presentation.events.Route
import ca.zalbezo.models.search.SearchParameterKeys
import ca.zalbezo.my_garage.account.domain.providers.AccountViewConfigProvider
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.legacy.AppHelper
import ca.zalbezo.userapp.legacy.ui.dialog.build_config.BuildConfigDialogFragment
import ca.zalbezo.userapp.legacy.util.AdLocationHelper
import ca.zalbezo.userapp.legacy.util.FetchVehicleTask
import ca.zalbezo.userapp.model.search.SearchFiltersCache
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.userapp.model.sso.SavedSearches
import ca.zalbezo.userapp.modules.build_config.Config
import ca.zalbezo.userapp.modules.maintabs.MainTabInterface
import ca.zalbezo.userapp.modules.maintabs.TabType

import kotlinx.coroutines.flow.MutableStateFlow

class MyGarageEventProcessor(
    private val activity: Activity?,
    private val fetchVehicleTask: FetchVehicleTask,
    private val fragmentManager: FragmentManager?,
    private val accountViewConfigProvider: AccountViewConfigProvider,
    private val mainTabProvider: () -> MainTabInterface?,
) {
    // Values of the last deleted saved search, kept so the deletion can be undone
    private val deletedSearchValues: MutableStateFlow<ContentValues> = MutableStateFlow(ContentValues())

    /**
     * Both id and title are required, or nothing is deleted. The stored params are read before
     * `deleteSavedSearch` so they can be captured while the search still exists.
     */
    fun deleteSSOSearch(route: Route.DeleteSearchFromSSO) {
        val id = route.search.id ?: return
        val name = route.search.title ?: return
        val values = ContentValues()

        val params = SavedSearches.getSavedSearchParamsFromDB(id)
        values.put("saved_search_id", id)
        values.put("search_name", name)
        values.put("search_param", params)

        // Replaces any earlier snapshot, so a previous deletion can no longer be undone.
        deletedSearchValues.value = values
        SavedSearches.deleteSavedSearch(id)
    }

    fun navigateToAdChoices() {
        val activity = activity ?: return
        // Opens the Play Store page for the given package name, and does nothing without an
        // activity.
        AppHelper.startActivityToPlayStore(activity, "com.truste.mobile.consumer")
    }

    /**
     * Uses the activity passed in, not the field. The analytics event is sent even when that
     * activity is null.
     */
    fun navigateToFeedbackForm(activity: Activity?) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ViewFeedbackScreen())
        AppHelper.sendFeedbackToSupport(activity)
    }

    /**
     * Does nothing if the provider currently returns no main tab.
     */
    fun navigateToPrivateSell() {
        val mti = mainTabProvider.invoke()
        mti?.setCurrentTab(TabType.Sell)
    }

    fun navigateToPrivateSellEditRenew(route: Route.SellEditRenew) {
        val editSellBaseUrl: String = Config.WebViews.editAdUrl
        // `sellUrl` is appended as the `adguid` query value as-is, giving
        // `<editAdUrl>?adguid=<sellUrl>`.
        val url = "$editSellBaseUrl?adguid=${route.sellUrl}"

        activity.let {
            AppHelper.startPlaceAdWebViewActivity(
                it,
                it?.getString(R.string.edit_ad),
                url,
                false,
                true,
            )
        }
    }

    /**
     * Null or blank stored params leave the screen unchanged. Otherwise the cached search location
     * is updated first, then the main tab runs the search with the `Random` sort key.
     */
    fun navigateToSavedSearch(route: Route.SearchFromSavedSearches) {
        val id = route.search.id ?: return
        val params = SavedSearches.getSavedSearchParamsFromDB(id)
        if (!params.isNullOrBlank()) {
            val searchParameters = SearchParameters.fromJSONStr(params)
            SearchFiltersCache.updateSearchLocation(searchParameters.location)
            mainTabProvider.invoke()?.doSearch(searchParameters, SearchParameterKeys.SortSearchKey.Random)
        }
    }

    fun navigateToSearch() {
        val mti = mainTabProvider.invoke()
        mti?.setCurrentTab(TabType.Srp)
    }

    /**
     * Both ids are passed as strings with the fixed saved-vehicle ad location, and nothing happens
     * without an activity.
     */
    fun navigateToVehicleDetail(route: Route.VehicleDetail) {
        activity?.also {
            fetchVehicleTask.execute(
                it,
                route.vehicleId.foreignId.toString(),
                route.vehicleId.sourceId.toString(),
                AdLocationHelper.AdLocation.MY_GARAGE_SAVED_VEHICLE_RESULT,
            )
        }
    }

    /**
     * When the debug menu feature is enabled and an activity exists, a password prompt guards the
     * build config dialog. In every other case the dialog is shown directly, without a prompt.
     */
    fun showDebugView() {
        val featureState = RemoteConfigFeature.DebugMenu
        val enabled = featureState.isEnabled
        val featureVariable = featureState.password
        if (enabled && activity != null) {
            val dialogBuilder = AlertDialog.Builder(activity)
            val input = EditText(activity)
            dialogBuilder.setTitle(R.string.password_prompt_title)
            dialogBuilder.setView(input)
            dialogBuilder.setPositiveButton(
                R.string.Ok,
            ) { dialog, which -> onPasswordConfirmed(input, featureVariable, this, dialog, which) }
            dialogBuilder.show()
        } else {
            BuildConfigDialogFragment.newInstance().show(fragmentManager)
        }
    }

    private fun onPasswordConfirmed(
        input: EditText,
        featureVariable: String,
        processor: MyGarageEventProcessor,
        dialog: DialogInterface?,
        which: Int,
    ) {
        val inputStr = input.text.toString()
        // Requires an exact, case-sensitive match. On a mismatch nothing is shown, and the dialog
        // closes as any positive-button press does.
        if (inputStr == featureVariable) {
            BuildConfigDialogFragment.newInstance().show(processor.fragmentManager)
        }
    }

    /**
     * Does nothing without an activity. The URL comes from `accountViewConfigProvider` each time.
     */
    fun showPrivacyPolicy() {
        val context = activity ?: return
        launchCustomTab(context, accountViewConfigProvider.privacyPolicyUrl)
    }

    /**
     * Restores only when the stored snapshot has an id equal to the route's id. Because
     * `deletedSearchValues` starts empty, an undo with no prior delete, or for another search,
     * does nothing.
     */
    fun undoDeleteSSOSearch(route: Route.UndoDeleteSearchInSSO) {
        val id = route.search.id ?: return
        val values = deletedSearchValues.value

        if (values.containsKey("saved_search_id") && id == values["saved_search_id"]) {
            SavedSearches.addSavedSearch(
                values["search_name"].toString(),
                values["saved_search_id"] as String,
                values["search_param"].toString(),
            )
        }
    }
}
