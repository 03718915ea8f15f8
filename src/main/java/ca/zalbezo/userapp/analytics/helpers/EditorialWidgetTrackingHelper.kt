/*
 * Reports an install event for each editorial home screen widget the first time its id is seen.
 * handleWidgetInstallTracking asks AppWidgetManager for the ids bound to the small, medium and
 * large providers. It passes each non-empty group to handleWidgetTracking with that size's
 * preference key and analytics type. handleWidgetTracking keeps a per-size set of already reported
 * ids in shared preferences, so repeated calls do not resend events for the same widget.
 */
package ca.zalbezo.userapp.analytics.helpers

import android.appwidget.AppWidgetManager
import android.content.ComponentName

import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.values.AnalyticEditorialAppWidgetType
import ca.zalbezo.android.ATApp
import ca.zalbezo.app_widgets.helper.EditorialWidgetHelper
import ca.zalbezo.app_widgets.provider.EditorialAppWidgetProviderLarge
import ca.zalbezo.app_widgets.provider.EditorialAppWidgetProviderMedium
import ca.zalbezo.app_widgets.provider.EditorialAppWidgetProviderSmall
import ca.zalbezo.shared_pref.SharedPrefHelper

object EditorialWidgetTrackingHelper {

    // Logic for sending events for firstWidget Installed
    fun handleWidgetInstallTracking() {
        val appWidgetManager = AppWidgetManager.getInstance(ATApp.getApp())
        val infoSmall =
            appWidgetManager
                .getAppWidgetIds(
                    ComponentName(
                        ATApp.getApp(), EditorialAppWidgetProviderSmall::class.java
                    )
                )
        // An empty id array means no widget of this size is placed, so its stored set is left
        // untouched.
        if (infoSmall.isNotEmpty()) {
            handleWidgetTracking(
                infoSmall,
                EditorialWidgetHelper.KEY_EDITORIAL_PREF_SMALL_WIDGETS,
                AnalyticEditorialAppWidgetType.SMALL
            )
        }

        val infoMedium = appWidgetManager
            .getAppWidgetIds(
                ComponentName(
                    ATApp.getApp(), EditorialAppWidgetProviderMedium::class.java
                )
            )
        if (infoMedium.isNotEmpty()) {
            handleWidgetTracking(
                infoMedium,
                EditorialWidgetHelper.KEY_EDITORIAL_PREF_MEDIUM_WIDGETS,
                AnalyticEditorialAppWidgetType.MEDIUM
            )
        }
        val infoLarge = appWidgetManager
            .getAppWidgetIds(
                ComponentName(
                    ATApp.getApp(), EditorialAppWidgetProviderLarge::class.java
                )
            )
        if (infoLarge.isNotEmpty()) {
            handleWidgetTracking(
                infoLarge,
                EditorialWidgetHelper.KEY_EDITORIAL_PREF_LARGE_WIDGETS,
                AnalyticEditorialAppWidgetType.LARGE
            )
        }
    }

    fun handleWidgetTracking(
        installedWidgetsIds: IntArray,
        prefsKey: String,
        widgetType: AnalyticEditorialAppWidgetType
    ) {
        // Starts empty when nothing is stored yet; otherwise the stored set is copied into a
        // mutable HashSet that new ids can be added to.
        var tempGarageWidget = HashSet<String>()
        if (SharedPrefHelper.getPreferenceStringSet(
                ATApp.getApp(), EditorialWidgetHelper.KEY_EDITORIAL_PREF_FILE, prefsKey
            ) != null
        ) {
            val widgetStringSet = SharedPrefHelper.getPreferenceStringSet(
                ATApp.getApp(), EditorialWidgetHelper.KEY_EDITORIAL_PREF_FILE, prefsKey
            )
            tempGarageWidget = HashSet(widgetStringSet)
        }
        // Ids are compared and stored as strings. Example: stored {"5"} with installed ids [5, 7]
        // sends one event, for 7, and leaves {"5", "7"}.
        for (id in installedWidgetsIds) {
            if (tempGarageWidget.contains(id.toString())) {
                // nothing
            } else {
                tempGarageWidget.add(id.toString())
                AnalyticsCore.sendEvent(AnalyticsEvent.InstallAppWidget(widgetType))
            }
        }
        // The set only grows here, so ids of removed widgets stay recorded; nothing is written
        // while it is still empty.
        if (tempGarageWidget.isNotEmpty()) {
            SharedPrefHelper.storePreferenceStringSet(
                ATApp.getApp(),
                EditorialWidgetHelper.KEY_EDITORIAL_PREF_FILE,
                prefsKey,
                tempGarageWidget
            )
        }
    }
}
