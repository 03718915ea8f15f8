/*
 * Decides when to show the SplashPlus ad and records the state that decision reads, all in the
 * splashplus_pref preferences. recordLastSearch stores the latest search as JSON.
 * checkAndShowPopup runs shouldShowPopup, which needs a connection, a stored search, enough time
 * since the last show, and enough time since the last show for that search's category
 * (non-personal vehicles) or body type (personal vehicles). The timestamps behind both intervals
 * advance only when recordSplashPlusShow is called. IS_FROM_DEEPLINK works as a one-shot flag that
 * the next shouldShowPopup call consumes.
 */
package ca.zalbezo.userapp.popuplogicmanager.splashplus

import android.app.Activity
import android.content.Context
import androidx.annotation.VisibleForTesting
import ca.zalbezo.analytics.ATAnalytics
import ca.zalbezo.android.SessionTracker
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.shared_pref.SharedPrefHelper
import ca.zalbezo.userapp.legacy.analytic.firebase.FirebaseConfigEnum
import ca.zalbezo.userapp.legacy.sharedpreference.UserAppSharedPref
import ca.zalbezo.userapp.legacy.ui.controller.SplashPlusAdController
import ca.zalbezo.userapp.legacy.util.TimeHelper
import ca.zalbezo.userapp.model.search.SearchHistory
import ca.zalbezo.userapp.model.search.SearchParameters
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.AndroidUtils
import com.google.android.gms.ads.MobileAds
import com.google.gson.Gson

object SplashPlusManager {
    const val TAG = "SplashPlus"
    private const val prefName = "splashplus_pref"
    /**
     * Per-category and per-body-type timestamps are stored under the name plus this suffix; a body
     * type of SUV, for example, uses the key SUV_timestamp.
     */
    private const val timestampSuffix = "_timestamp"
    private const val lastSearchKey = "key_last_search"
    private const val lastShownTimestampKey = "last_shown_timestamp"
    private const val newUserMinutes = 30

    /**
     * The getter calls remote config on every access, so this object holds no copy of the value.
     */
    private val minimumDelaySeconds: Long
        get() = FirebaseConfigEnum.SplashPlusMinimumDelayInSeconds.getLong()

    private val bodyTypeOrCategoryIntervalSeconds: Long
        get() = FirebaseConfigEnum.SplashPlusBodyTypeOrCategoryIntervalInSeconds.getLong()


    // Null when no search has been recorded yet
    private fun getLastSearch(context: Context) =
        Gson()
            .fromJson<SearchHistory>(
                SharedPrefHelper.getPreferenceString(context, prefName, lastSearchKey, ""),
                SearchHistory::class.java
            )

    /**
     * Returns true only when the install is under 30 minutes old and the analytics session metrics
     * exist and mark the first session; null metrics yield false.
     */
    private fun isFirstSessionOfNewUser(context: Context): Boolean {
        val isNewInstall =
            TimeHelper.getMinutesBetween(
                UserAppSharedPref.getRateMyAppFirstInstalledDate(context),
                TimeHelper.nowInMs()
            ) < newUserMinutes
        return isNewInstall && ATAnalytics.getSessionMetricsInstance()?.isFirstSession == true
    }


    @JvmField
    var IS_FROM_DEEPLINK: Boolean = false

    internal fun shouldShowPopup(context: Context): Boolean {
        val currentTimestamp = TimeHelper.nowInMs()
        val lastSearch = getLastSearch(context)

        // The value is copied before the reset, so the flag is consumed whether or not the popup
        // is then allowed.
        val isFromDeeplink = IS_FROM_DEEPLINK
        if (isFromDeeplink) {
            IS_FROM_DEEPLINK = false
        }
        // Suppressed for a deeplink opened in the first session of a new user
        val isSplashPlusDeeplinkAllowed = !(RemoteConfigFeature.DeeplinkSplashPlusDisabled.isEnabled &&
                isFirstSessionOfNewUser(context) &&
                isFromDeeplink &&
                !SessionTracker.isNewSessionAfterAppInBackgroundAfter30Seconds())

        // The checks short-circuit in order, so the interval checks and their logs run only with a
        // connection and a stored search. NPV and PV never both pass, because one requires a
        // non-personal category and the other a personal one.
        if (AndroidUtils.checkConnection(context) &&
            didSearchBefore(lastSearch) &&
            exceedMinimumInterval(context, currentTimestamp) &&
            (isQualifiedForNPV(context, lastSearch, currentTimestamp) ||
                    isQualifiedForPV(context, lastSearch, currentTimestamp)) &&
            isSplashPlusDeeplinkAllowed) {
            return true
        }
        return false
    }

    internal fun didSearchBefore(searchHistory: SearchHistory?) = searchHistory != null


    /**
     * Uses a strict > comparison. For example, with a 600-second minimum and a show 450 seconds
     * ago, the check fails and logs "wait 150". With no recorded show, the stored time defaults to
     * 0.
     */
    internal fun exceedMinimumInterval(context: Context, currentTime: Long) =
        TimeHelper.getSecondsBetween(getLastShownTimestamp(context), currentTime).let {
            (it > minimumDelaySeconds).also { exceeded ->
                if (exceeded) {
                    ATLog.i(TAG, "exceedMinimumInterval: PASS")
                } else {
                    ATLog.i(TAG, "exceedMinimumInterval: FAIL - wait ${minimumDelaySeconds - it}")
                }
            }
        }


    private fun getLastShownTimestamp(context: Context): Long {
        return SharedPrefHelper.getPreferenceLong(context, prefName, lastShownTimestampKey, 0L)
    }

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun isNpvSplashPlusEnabled() = FirebaseConfigEnum.SplashPlusEnabledForNpv.getBoolean()

    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    internal fun isPvSplashPlusEnabled() = FirebaseConfigEnum.SplashPlusEnabledForPv.getBoolean()

    /**
     * Returns false when the NPV flag is off or the category is a personal vehicle. Otherwise the
     * interval is measured from the timestamp keyed by category name, and a gap exactly equal to
     * the interval still fails.
     */
    internal fun isQualifiedForNPV(context: Context, lastSearch: SearchHistory, currentTime: Long): Boolean {
        if (isNpvSplashPlusEnabled() && !lastSearch.category.isPersonalVehicle()) {
            return TimeHelper
                .getSecondsBetween(getCategoryTimestamp(context, lastSearch.category.name), currentTime)
                .let {
                    (it > bodyTypeOrCategoryIntervalSeconds).also { exceeded ->
                        if (exceeded) {
                            ATLog.i(TAG, "isQualifiedForNPV: PASS")
                        } else {
                            ATLog.i(TAG, "isQualifiedForNPV: FAIL - wait ${bodyTypeOrCategoryIntervalSeconds - it}")
                        }
                    }
                }
        }
        return false
    }

    internal fun isQualifiedForPV(context: Context, lastSearch: SearchHistory, currentTime: Long): Boolean {
        // A null category or a null body type returns false, because the personal-vehicle
        // timestamp is keyed by body type.
        if (isPvSplashPlusEnabled() && (lastSearch.category?.isPersonalVehicle() ?: false)) {
            lastSearch.bodyType?.let {
                return TimeHelper
                    .getSecondsBetween(getCategoryTimestamp(context, it), currentTime).let {
                        (it > bodyTypeOrCategoryIntervalSeconds).also { exceeded ->
                            if (exceeded) {
                                ATLog.i(TAG, "isQualifiedForPV: PASS")
                            } else {
                                ATLog.i(TAG, "isQualifiedForPV: FAIL - wait ${bodyTypeOrCategoryIntervalSeconds - it}")
                            }
                        }
                    }
            }
        }
        return false
    }

    /**
     * Missing keys read as 0, so a category or body type never shown before is measured from time
     * 0.
     */
    private fun getCategoryTimestamp(context: Context, bodyTypeOrCategory: String): Long {
        return SharedPrefHelper.getPreferenceLong(context, prefName, bodyTypeOrCategory + timestampSuffix, 0L)
    }

    /**
     * Stamps the current time under the last search's body type for personal vehicles or its
     * category name otherwise. With no stored search or a null category, only the global
     * last-shown stamp below is written.
     */
    fun recordSplashPlusShow(context: Context) {
        val lastSearch = getLastSearch(context)
        lastSearch?.category?.let {
            if (lastSearch.category.isPersonalVehicle()) {
                ATLog.i(TAG, "record PV - bodyType: ${lastSearch.bodyType}")
                SharedPrefHelper.storePreference(
                    context,
                    prefName,
                    lastSearch.bodyType + timestampSuffix,
                    TimeHelper.nowInMs()
                )
            } else {
                ATLog.i(TAG, "record NPV - vehicle: ${lastSearch.category?.name}}")
                SharedPrefHelper.storePreference(
                    context,
                    prefName,
                    lastSearch.category?.name + timestampSuffix,
                    TimeHelper.nowInMs()
                )
            }
        }

        // This is written in every case, so the minimum interval applies even when no per-category
        // stamp was stored.
        SharedPrefHelper.storePreference(context, prefName, lastShownTimestampKey, TimeHelper.nowInMs())
    }

    @JvmOverloads
    fun recordLastSearch(
        context: Context,
        searchParams: SearchParameters?,
        bodyType: String? = null
    ) {
        // A null searchParams stores nothing and leaves the previous search in place; otherwise
        // the previous search is overwritten.
        searchParams?.apply {
            ATLog.i(TAG, "recordLastSearch - vehicle: ${searchParams.category}/${bodyType}")

            val searchHistory = SearchHistory(searchParams, bodyType)
            SharedPrefHelper.storePreference(
                context,
                prefName,
                lastSearchKey,
                Gson().toJson(searchHistory)
            )
        }
    }

    fun checkAndShowPopup(activity: Activity) {
        val context = activity.applicationContext
        // This call reads and clears IS_FROM_DEEPLINK, and MobileAds is initialized only when an
        // ad is about to be requested.
        if (shouldShowPopup(context)) {
            MobileAds.initialize(context)

            // The search is read again from preferences; shouldShowPopup has already confirmed
            // that one is stored.
            val lastSearch = getLastSearch(context)
            ATLog.i(TAG, "show popup: ${lastSearch.category}/${lastSearch.bodyType}")
            val splashPlusController = SplashPlusAdController(activity, lastSearch)
            splashPlusController.requestAndShowAd()
        }
    }
}
