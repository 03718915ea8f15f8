/*
 * Tracks the selected editorial tab and the URL to show, mapping loaded URLs back to tabs by
 * comparing URI paths with each tab's configured URL. Every assignment to selectedContentType is
 * mirrored into selectedTabFlow, while selectedUrlData carries the URL to load. The last chosen
 * type is saved in shared preferences and restored by loadLastSelectedContent. Back presses go
 * through a callback created in setOnBackPressedAction, which is enabled only while the reported
 * canGoBack is true and is turned off while paused. Tab clicks are sent to analytics.
 */
package ca.zalbezo.editorial_reviews.ui

import android.app.Application
import android.net.Uri
import androidx.activity.OnBackPressedCallback
import androidx.activity.OnBackPressedDispatcherOwner
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialContentType
import ca.zalbezo.editorial_reviews.ui.editorial_tabs.EditorialTabsConfig
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.utils.ApplicationUtils
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

internal class EditorialReviewsViewModel(
    application: Application,
    var config: EditorialTabsConfig = EditorialTabsConfig(
        application
    ),
) : AndroidViewModel(application), IEditorialReviewsViewModel {

    /**
     * The initializer sets the backing field directly, so the setter, and with it the flow update,
     * runs only on later assignments.
     */
    var selectedContentType: EditorialContentType = config.editorialHome
        set(value) {
            field = value
            selectedTabFlow.value = value
        }
    private val selectedTabFlow = MutableStateFlow(config.editorialHome)
    private val canGoBackFlow = MutableStateFlow(false)
    /**
     * Starts at the selected tab's URL and falls back to the home tab's URL; it is null when
     * neither has an entry in config.tabs.
     */
    private val selectedUrlData = MutableLiveData<String?>(
        config.tabs[selectedContentType]?.url
            ?: config.tabs[config.editorialHome]?.url
    )

    /**
     * Stays null until setOnBackPressedAction runs, so the safe calls that enable or disable it do
     * nothing before then.
     */
    private var backPressedCallback: OnBackPressedCallback? = null

    /**
     * Compares element by element after a size check, e.g. [news, cars] against [news] is false at
     * once.
     */
    private fun pathsEqual(path1: List<String>, path2: List<String>): Boolean {
        if (path1.size != path2.size) return false

        val limit = path1.size
        for (i in 0 until limit)
            if (path1[i] != path2[i]) return false

        return true
    }

    private fun storeLastSelectedType(editorialContentType: EditorialContentType) {
        SharedPrefHelper.storePreference(
            getApplication(),
            PREFERENCES_NAME,
            LAST_SELECTED_TYPE_KEY,
            editorialContentType.type
        )
    }

    /**
     * Returns the first tab key whose own url has the same path segments as the given URL; host
     * and query are ignored. Blank or unmatched input gives the home type.
     */
    fun getEditorialType(url: String): EditorialContentType {
        if (url.isBlank()) return config.editorialHome

        val currentPath = Uri.parse(url).pathSegments
        config.tabs.keys.forEach { contentType ->
            val deepLinkPath = Uri.parse(contentType.url).pathSegments

            if (pathsEqual(currentPath, deepLinkPath)) return contentType
        }

        return config.editorialHome
    }

    override val selectedTab: StateFlow<EditorialContentType>
        get() = selectedTabFlow

    val selectedUrl: LiveData<String?>
        get() = selectedUrlData

    override val canGoBack: StateFlow<Boolean>
        get() = canGoBackFlow

    override val editorialHome: EditorialContentType
        get() = config.editorialHome

    /**
     * False when the selected type has no entry in config.tabs.
     */
    internal fun isCurrentEditorialTabValid() = config.tabs.containsKey(selectedContentType)

    /**
     * Compares whole path strings rather than segment lists, so a trailing slash can make this
     * disagree with getEditorialType.
     */
    internal fun isTopLevelUrls(url: String): Boolean {
        val currentUri = Uri.parse(url)
        config.tabs.entries.forEach {
            val deepLinkUri = Uri.parse(it.value.url)
            if (deepLinkUri.path == currentUri.path) {
                return true
            }
        }

        return false
    }

    /**
     * The stored string is lowercased and matched against each key's type; the last match wins,
     * otherwise home is used.
     */
    fun loadLastSelectedContent(): EditorialContentType {
        val storedType = SharedPrefHelper.getPreferenceString(
            getApplication(),
            PREFERENCES_NAME,
            LAST_SELECTED_TYPE_KEY,
            null
        )?.lowercase()?.let { typeStored ->
            config.tabs.keys.lastOrNull { it.type == typeStored }
        }
        selectedContentType = storedType ?: config.editorialHome
        // The type is already set here, so this call only republishes and stores when the current
        // URL is not the tab's URL.
        userSelectionChanged(selectedContentType)

        return selectedContentType
    }

    override fun onWebViewUrlAction(canGoBack: Boolean) {
        canGoBackFlow.value = canGoBack
        // Lets the system back press reach the WebView handler only while the page can go back.
        backPressedCallback?.isEnabled = canGoBack
    }

    fun pauseEditorialPageHandling() {
        backPressedCallback?.isEnabled = false
    }

    fun resumeEditorialPageHandling() {
        // Restores the enabled state from the last value reported by onWebViewUrlAction.
        backPressedCallback?.isEnabled = canGoBack.value
    }

    fun sendClickTabGA(type: EditorialContentType) {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickEditorialReviews(
                type.analyticsValue,
                null
            )
        )
    }

    fun setOnBackPressedAction(
        owner: OnBackPressedDispatcherOwner?,
        onBackPressed: () -> Unit
    ) {
        // Created disabled; it turns on once onWebViewUrlAction reports that the page can go back.
        backPressedCallback = object : OnBackPressedCallback(false) {
            override fun handleOnBackPressed() {
                onBackPressed()
            }
        }
        ApplicationUtils.handleBackPressed(
            owner,
            backPressedCallback as OnBackPressedCallback
        )
    }

    internal fun updateCurrentUrl(url: String) {
        // A non-blank URL keeps the URL as given even when no tab matches and the type falls back
        // to home.
        if (url.isNotBlank()) {
            selectedContentType = getEditorialType(url)
            storeLastSelectedType(selectedContentType)
            selectedUrlData.value = url
        } else {
            // A blank URL resets to home without saving the type.
            selectedContentType = config.editorialHome
            selectedUrlData.value = config.tabs[config.editorialHome]?.url
        }
    }

    fun userSelectionChanged(type: EditorialContentType) {
        // Does nothing when the same tab is chosen and its root URL is already shown; choosing the
        // same tab after navigating deeper reloads its root URL.
        if (!(selectedContentType == type &&
                    selectedUrlData.value == config.tabs[selectedContentType]?.url)
        ) {
            storeLastSelectedType(type)
            selectedContentType = type
            selectedUrlData.value = config.tabs[selectedContentType]?.url
        }
    }

    fun userSelectionToUrl(selectedTab: EditorialContentType): String? {
        return config.tabs[selectedTab]?.url
    }

    companion object {
        private const val PREFERENCES_NAME = "editorial_reviews_preferences"
        private const val LAST_SELECTED_TYPE_KEY = "last_selected_editorial_type_key"
        /**
         * Builds the view model with its default config.
         */
        fun factory(application: Application): ViewModelProvider.Factory {
            return viewModelFactory {
                initializer {
                    EditorialReviewsViewModel(application)
                }
            }
        }
    }
}
