/*
 * Schedules one delayed refresh of a weakly held ad controller. executeTimerRefresh proceeds only
 * if a remote-config refresh rate exists, the controller is still reachable, its ad has loaded at
 * least once and AdRefreshConfig accepts its config.
 */
package ca.zalbezo.ads.services.ad_refresh

import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.utils.delegates.delayed
import java.lang.ref.WeakReference
import java.util.TimerTask

internal class AdRefreshTimer(
    val adController: WeakReference<AdController>
) {
    private var refreshTask: TimerTask? = null

    fun clearTimerDelay() {
        refreshTask?.cancel()
    }

    fun executeTimerRefresh() {
        // Make sure an ad already loaded and the config is valid
        val refreshRate = RemoteConfigFeature.AdRefreshRate.global ?: return
        val ad = adController.get() ?: return

        val isNotLoaded = !ad.isAdLoadFinishedAtLeastOnce

        val isConfigInvalid = !AdRefreshConfig.isConfigValid(ad.config)

        if (isNotLoaded || isConfigInvalid) {
            return
        }

        // Cancelling first keeps at most one pending refresh from this timer.
        clearTimerDelay()

        refreshTask = delayed(refreshRate) {
            adController.get()?.refresh()
        }
    }
}
