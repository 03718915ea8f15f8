/*
 * Logs each app event's key and value at verbose level, only when verbose logging is on, under the
 * literal tag "javaClass".
 */
@file:JvmName("AppEventLoggerKt")

package ca.zalbezo.ads.services.ad_controller.listeners

import ca.zalbezo.ads.services.ad_controller.AppEvent
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.interop.FunInterfaceIn

val appEventLogger = FunInterfaceIn<AppEvent> { appEvent ->
    if (ATLog.DEBUG_V_ON) {
        ATLog.v(
            "javaClass",
            "onAppEvent name:${appEvent.key} info${appEvent.value}"
        )
    }
}
