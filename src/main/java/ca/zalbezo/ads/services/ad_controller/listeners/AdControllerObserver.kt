/*
 * Ties an ad controller's refresh timer to the host lifecycle. Resume and each finished ad request
 * start a timer refresh, pause clears the pending delay, and destroy tears down the controller.
 * The controller and the view are held only weakly, so destroy does nothing once the controller is
 * collected.
 */
package ca.zalbezo.ads.services.ad_controller.listeners

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import ca.zalbezo.ads.services.ad_controller.AdController
import ca.zalbezo.ads.services.ad_refresh.AdRefreshTimer
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

class AdControllerObserver(
    private val adController: WeakReference<AdController>,
    private val adView: WeakReference<AdManagerAdView>?,
) :
    DefaultLifecycleObserver {

    /**
     * Built eagerly for the controller; it becomes null after teardown.
     */
    private var refreshTimer: AdRefreshTimer? = AdRefreshTimer(adController)

    fun onAdRequestFinished() {
        refreshTimer?.executeTimerRefresh()
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        adController.get()?.teardown()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        refreshTimer?.clearTimerDelay()
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        refreshTimer?.executeTimerRefresh()
    }


    /**
     * Once the timer is null, later pause, resume and request callbacks do nothing. The observer
     * also unregisters itself from the view tree's lifecycle, but only while the view is alive and
     * has a lifecycle owner.
     */
    fun teardown() {
        refreshTimer?.clearTimerDelay()
        refreshTimer = null
        adView?.get()?.let { bannerView ->
            bannerView.findViewTreeLifecycleOwner()?.lifecycle?.removeObserver(this)
        }
    }
}
