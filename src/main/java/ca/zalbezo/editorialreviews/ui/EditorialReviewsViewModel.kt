/*
 * Drives a tabbed editorial web section by building a map from content type to tab, either from a
 * remote-config JSON list or from bundled string resources. setSelectedContentType updates both a
 * plain field and the selectedTab StateFlow, and selectedUrl LiveData carries the page to load.
 * The last tab's type string is kept in shared preferences. Web view navigation reports back
 * through onWebViewUrlAction and updateCurrentUrl, and the back-press callback is enabled only
 * while the page can go back.
 */
package ca.zalbezo.editorialreviews.ui

import android.app.Application
import android.content.Context
import android.net.Uri

import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.axle.compose.components.common.text.asTextResource
import ca.zalbezo.editorialreviews.ADVICE
import ca.zalbezo.editorialreviews.ZALBEZO_TV
import ca.zalbezo.editorialreviews.AWARDS
import ca.zalbezo.editorialreviews.COOL
import ca.zalbezo.editorialreviews.EditorialContentType
import ca.zalbezo.editorialreviews.EditorialTab
import ca.zalbezo.editorialreviews.HOME
import ca.zalbezo.editorialreviews.NEWS
import ca.zalbezo.editorialreviews.R
import ca.zalbezo.editorialreviews.REVIEWS
import ca.zalbezo.remoteconfig.RemoteConfig
import ca.zalbezo.remoteconfigutil.RemoteConfigFeature
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.utils.AndroidUtils
import ca.zalbezo.utils.ApplicationUtils

import java.util.Locale

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import org.json.JSONArray
import org.json.JSONTokener

class EditorialReviewsViewModel(application: Application) : AndroidViewModel(application),
    IEditorialReviewsViewModel {
    /**
     * Keys are data-class values, so a lookup matches only when type, analyticsValue and url are
     * all equal. mutableMapOf keeps insertion order, which decides the winner in getEditorialType
     * and loadLastSelectedContent.
     */
    private val editorialTabMap: MutableMap<EditorialContentType, EditorialTab> = mutableMapOf()
    /**
     * This initialiser runs before the init block, so on first construction it holds the
     * companion's previous home value, not the one loadEditorialTabs may set.
     */
    private var selectedContentType: EditorialContentType = EDITORIAL_HOME
    private val selectedTab = MutableStateFlow(EDITORIAL_HOME)
    private val canGoBack = MutableStateFlow(false)
    /**
     * Assigned in the init block once the map exists; it is null when neither the selected type
     * nor the home type is a key.
     */
    private val selectedUrl: MutableLiveData<String?>
    private var onBackPressedCallback: OnBackPressedCallback? = null

    companion object {
        private const val preferencesName = "editorial_reviews_preferences"
        private const val lastSelectedTypeKey = "last_selected_editorial_type_key"
        /**
         * Shared by every instance through the companion and replaced whenever loadEditorialTabs
         * registers a home entry, so the latest view model decides the home fallback for all.
         */
        private var EDITORIAL_HOME = EditorialContentType(
            "home",
            "expert advice - home",
            "https://motors.example/editorial"
        )

        fun setEDITORIAL_HOME(editorialContentType: EditorialContentType) {
            EDITORIAL_HOME = editorialContentType
        }

        fun getEDITORIAL_HOME() = EDITORIAL_HOME
    }

    init {
        loadEditorialTabs(application.applicationContext)
        // Falls back to the freshly loaded home entry when the stale selectedContentType is not a
        // key, for example when remote config gave home a different url.
        val initialUrl = editorialTabMap[selectedContentType]?.url
            ?: editorialTabMap[EDITORIAL_HOME]?.url

        selectedUrl = MutableLiveData(initialUrl)
    }

    private fun loadEditorialTabs(context: Context) {
        if (RemoteConfig.getRemoteConfig()
                .isFeatureEnabled(RemoteConfigFeature.EditorialTabValue)
        ) {
            val editorialTabsV4List = if (AndroidUtils.isFrench()) {
                RemoteConfig.getRemoteConfig()
                    .getFeatureVariableString(
                        RemoteConfigFeature.EditorialTabValue, "EditorialsTabsFrench"
                    )
            } else {
                RemoteConfig.getRemoteConfig()
                    .getFeatureVariableString(
                        RemoteConfigFeature.EditorialTabValue, "EditorialsTabsEnglish"
                    )
            }
            // nextValue returns an object, string or other value when the text is not an array,
            // and the cast then throws ClassCastException. Each getString below throws
            // JSONException when its key is absent.
            val editorialTabsList = JSONTokener(editorialTabsV4List).nextValue() as JSONArray

            for (index in 0 until editorialTabsList.length()) {
                val title = editorialTabsList.getJSONObject(index).getString("title")
                val url = editorialTabsList.getJSONObject(index).getString("url")
                // Lowercased so it compares equal to constants such as HOME and to the lowercased
                // stored preference.
                val tabType =
                    editorialTabsList.getJSONObject(index).getString("tabType").lowercase()
                val analyticsKey = editorialTabsList.getJSONObject(index).getString("analyticsKey")

                val titleTextResource = title.asTextResource()
                val editorialTab = EditorialTab(title = titleTextResource, url = url)
                val editorialContentType = EditorialContentType(
                    type = tabType, analyticsValue = analyticsKey, url = url
                )
                editorialTabMap[editorialContentType] = editorialTab

                // When several entries have type home, the last one in the array becomes
                // EDITORIAL_HOME.
                if (tabType == HOME) {
                    setEDITORIAL_HOME(editorialContentType)
                }
            }
        } else {
            // EDITORIAL_HOME and the home map key are built from the same resources, so they are
            // equal and lookups with EDITORIAL_HOME find the home tab.
            setEDITORIAL_HOME(
                EditorialContentType(
                    HOME,
                    context.getString(R.string.home_analytics),
                    context.getString(R.string.url_home)
                )
            )
            editorialTabMap[EditorialContentType(
                HOME,
                context.getString(R.string.home_analytics),
                context.getString(R.string.url_home)
            )] = EditorialTab(
                title = R.string.title_home.asTextResource(),
                url = context.getString(R.string.url_home)
            )
            editorialTabMap[EditorialContentType(
                ADVICE,
                context.getString(R.string.advice_analytics),
                context.getString(R.string.url_advice)
            )] = EditorialTab(
                title = R.string.title_advice.asTextResource(),
                url = context.getString(R.string.url_advice)
            )
            editorialTabMap[EditorialContentType(
                REVIEWS,
                context.getString(R.string.reviews_analytics),
                context.getString(R.string.url_reviews)
            )] = EditorialTab(
                title = R.string.title_reviews.asTextResource(),
                url = context.getString(R.string.url_reviews)
            )
            editorialTabMap[EditorialContentType(
                NEWS,
                context.getString(R.string.news_analytics),
                context.getString(R.string.url_news)
            )] = EditorialTab(
                title = R.string.title_news.asTextResource(),
                url = context.getString(R.string.url_news)
            )
            editorialTabMap[EditorialContentType(
                COOL,
                context.getString(R.string.cool_analytics),
                context.getString(R.string.url_cool)
            )] = EditorialTab(
                title = R.string.title_cool.asTextResource(),
                url = context.getString(R.string.url_cool)
            )
            editorialTabMap[EditorialContentType(
                AWARDS,
                context.getString(R.string.awards_analytics),
                context.getString(R.string.url_awards)
            )] = EditorialTab(
                title = R.string.title_awards.asTextResource(),
                url = context.getString(R.string.url_awards)
            )
            if (Locale.getDefault().language != "fr") {
                editorialTabMap[EditorialContentType(
                    ZALBEZO_TV,
                    context.getString(R.string.zalbezo_tv_analytics),
                    context.getString(R.string.url_zalbezo_tv)
                )] = EditorialTab(
                    title = R.string.title_zalbezo_tv.asTextResource(),
                    url = context.getString(R.string.url_zalbezo_tv)
                )
            }
        }
    }

    private fun storeLastSelectedType(type: EditorialContentType) {
        // Only the type string is stored, so restoring matches by type alone, whatever the
        // analytics value or url now are.
        SharedPrefHelper.storePreference(getApplication<Application>(), preferencesName, lastSelectedTypeKey, type.type)
    }

    override fun getSelectedTab(): StateFlow<EditorialContentType> {
        return selectedTab
    }

    fun getSelectedUrl(): LiveData<String?> {
        return selectedUrl
    }

    fun sendClickTabGA(type: EditorialContentType) {
        AnalyticsCore.sendEvent(AnalyticsEvent.ClickEditorialReviews(type.analyticsValue, null))
    }

    /**
     * With stored "news" and a news key in the map, that key is selected. A missing preference or
     * an unknown type gives EDITORIAL_HOME.
     */
    fun loadLastSelectedContent(): EditorialContentType {
        val lastSelectedType = SharedPrefHelper.getPreferenceString(
            getApplication<Application>(),
            preferencesName,
            lastSelectedTypeKey,
            null as String?
        )?.lowercase()

        // findLast returns the last key in insertion order with that type, which matters when
        // remote config lists a type twice.
        val type = editorialTabMap.keys.findLast { it.type == lastSelectedType } ?: EDITORIAL_HOME

        // Because the type is selected first, the type check in userSelectionChanged is false, so
        // it acts only when selectedUrl differs from that tab's url.
        setSelectedContentType(type)
        userSelectionChanged(selectedContentType)

        return selectedContentType
    }

    override fun getCanGoBack(): StateFlow<Boolean> {
        return canGoBack
    }

    fun getSelectedContentType(): EditorialContentType {
        return selectedContentType
    }

    fun getEditorialTabMap(): Map<EditorialContentType, EditorialTab> {
        return editorialTabMap
    }

    /**
     * A disabled callback lets back presses go to other handlers, so the web view only takes them
     * while it has history.
     */
    override fun onWebViewUrlAction(canGoBack: Boolean) {
        this.canGoBack.value = canGoBack
        onBackPressedCallback?.isEnabled = canGoBack
    }

    fun getEditorialType(url: String): EditorialContentType {
        if (url.isBlank()) return EDITORIAL_HOME
        val uri = Uri.parse(url)
        val path = uri.pathSegments
        editorialTabMap.keys.forEach { type ->
            val typeUri = Uri.parse(type.url)
            if (pathsMatch(path, typeUri.pathSegments))
                return type
        }
        return EDITORIAL_HOME
    }

    internal fun isCurrentEditorialTabValid() = editorialTabMap.containsKey(selectedContentType)

    private fun pathsMatch(path1: List<String>, path2: List<String>): Boolean {
        if (path1.size != path2.size) return false
        for (i in path1.indices)
            if (path1[i] != path2[i]) return false
        return true
    }

    /**
     * A non-blank url is kept exactly as selectedUrl, while its tab is derived and persisted. A
     * blank url resets to the home tab's root url without persisting.
     */
    internal fun updateCurrentUrl(url: String) {
        if (url.isNotBlank()) {
            setSelectedContentType(getEditorialType(url))
            storeLastSelectedType(selectedContentType)
            selectedUrl.value = url
        } else {
            setSelectedContentType(EDITORIAL_HOME)
            selectedUrl.value = editorialTabMap[EDITORIAL_HOME]?.url
        }
    }

    /**
     * Compares whole path strings, so a url counts as top level when its path equals some tab
     * url's path, whatever its host or query.
     */
    internal fun isTopLevelUrls(url: String): Boolean {
        val editorialTabUrlPaths = editorialTabMap.map { Uri.parse(it.value.url).path }
        return Uri.parse(url).path in editorialTabUrlPaths
    }

    /**
     * Acts when the tab changes or when the current url is not the current tab's root, so tapping
     * the selected tab after browsing deeper reloads its root. The url check uses the tab selected
     * before this call.
     */
    fun userSelectionChanged(type: EditorialContentType) {
        if (selectedContentType != type
            || selectedUrl.value != editorialTabMap[selectedContentType]?.url) {
            storeLastSelectedType(type)
            setSelectedContentType(type)
            selectedUrl.value = editorialTabMap[selectedContentType]?.url
        }
    }

    fun userSelectionToUrl(selectedTab: EditorialContentType): String? {
        return editorialTabMap[selectedTab]?.url
    }

    /**
     * Keeps the field and the StateFlow in step; the StateFlow emits nothing when the new value
     * equals the current one.
     */
    fun setSelectedContentType(value: EditorialContentType) {
        this.selectedContentType = value
        selectedTab.value = value
    }

    /**
     * The callback starts disabled, and onWebViewUrlAction or resumeEditorialPageHandling enables
     * it. The !! holds because the field was just assigned.
     */
    fun setOnBackPressedAction(owner: OnBackPressedDispatcherOwner?, onBackPressed: () -> Unit) {
        onBackPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        ApplicationUtils.handleBackPressed(owner, onBackPressedCallback!!)
    }

    /**
     * Leaves canGoBack untouched, so resumeEditorialPageHandling can restore the enabled state
     * from it.
     */
    fun pauseEditorialPageHandling() {
        onBackPressedCallback?.isEnabled = false
    }

    fun resumeEditorialPageHandling() {
        onBackPressedCallback?.isEnabled = getCanGoBack().value
    }
}
