/*
 * Builds Firebase event bundles for editorial app widget installs and removals. Each builder makes
 * a fresh Bundle, sets the install or uninstall screen path through the inherited setScreen, and
 * stores the mapped widget type under "label". The two builders differ only in the screen path.
 */
package ca.zalbezo.analytics.provider.firebase.internal.bundler

import android.os.Bundle
import ca.zalbezo.analytics.lib.values.AnalyticEditorialAppWidgetType
import ca.zalbezo.analytics.provider.firebase.internal.mappers.FirebaseValueMapper

internal object AppWidgetBundler : BaseATFirebaseBundler() {

    private const val INSTALL_EVENT_SCREEN = "/widget-install-event/"
    private const val UNINSTALL_EVENT_SCREEN = "/widget-uninstall-event/"

    fun buildInstallAppWidget(widgetType: AnalyticEditorialAppWidgetType): Bundle {
        return Bundle().apply {
            setScreen(this, INSTALL_EVENT_SCREEN)
            putString("label", FirebaseValueMapper.toEditorialAppWidgetType(widgetType))
        }
    }

    fun buildUnInstallAppWidget(widgetType: AnalyticEditorialAppWidgetType): Bundle {
        return Bundle().apply {
            setScreen(this, UNINSTALL_EVENT_SCREEN)
            putString("label", FirebaseValueMapper.toEditorialAppWidgetType(widgetType))
        }
    }
}
