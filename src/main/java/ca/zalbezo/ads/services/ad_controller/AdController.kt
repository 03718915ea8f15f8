/*
 * Manages one Ad Manager banner view per controller, creating it lazily and holding it only
 * through a weak reference. A lifecycle observer is attached through a call posted on the view.
 * setParent moves the view into a container and, when that container has a view tree lifecycle
 * owner, moves the observer to that lifecycle. refresh builds a request from the config and loads
 * it. The view's load callbacks update the status flags, log the outcome, notify the observer and
 * then call the caller's success or failure listener. teardown clears the listeners, context and
 * observer, and removes the view from its parent.
 */
package ca.zalbezo.ads.services.ad_controller

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import ca.zalbezo.ads.services.ad_controller.listeners.AdControllerObserver
import ca.zalbezo.ads.services.ad_controller.listeners.adFailureEventLogger
import ca.zalbezo.ads.services.ad_controller.listeners.adSuccessEventLogger
import ca.zalbezo.ads.services.ad_controller.listeners.appEventLogger
import ca.zalbezo.extensions.getActivity
import ca.zalbezo.utils.ATLog
import ca.zalbezo.utils.CrashlyticsHelper
import ca.zalbezo.utils.interop.FunInterface
import ca.zalbezo.utils.interop.FunInterfaceIn
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.ads.admanager.AppEventListener
import java.lang.ref.WeakReference

/**
 * Built only through the companion factories; lifecycle is replaced whenever attachToParent finds
 * a new view tree lifecycle.
 */
class AdController private constructor(
    var context: Context?,
    var config: AdRequestBuilderConfig,
    var lifecycle: Lifecycle,
) {
    /**
     * Stays null until the posted attachObserver runs, so load callbacks that arrive earlier skip
     * onAdRequestFinished.
     */
    private var observer: AdControllerObserver? = null
    /**
     * Because this reference is weak, the adView getter can return null after collection, and
     * ensureAdView then builds a fresh view.
     */
    private var adViewRef: WeakReference<AdManagerAdView>? = null
    private var appEventListener: FunInterfaceIn<AppEvent>? = null
    private var successListener: FunInterface? = null
    private var failureListener: FunInterface? = null
    /**
     * Set by refresh and cleared only by the load callbacks, so any refresh call made while a load
     * is pending returns immediately.
     */
    private var refreshing = false

    /**
     * Both flags are written only inside the load callbacks.
     */
    var isAdLoadFinishedAtLeastOnce = false
        private set
    var isAdLoadedFinishedSuccessfully = false
        private set

    // Height of the largest configured ad size (by width + height)
    val preferredHeight: Int
        get() = config.adSizes.maxByOrNull { it.width + it.height }?.height ?: 0

    /**
     * Defers the observer attach until the view's posted runnable runs, rather than doing it
     * during creation.
     */
    private fun scheduleObserverAttach(adView: AdManagerAdView) {
        adView.post {
            attachObserver(this)
        }
    }

    /**
     * On either early return adViewRef is left as it was, so adView can stay null and callers must
     * tolerate that.
     */
    private fun createAdView(
        config: AdRequestBuilderConfig, context: Context?
    ) {
        // Never create an AdView once the lifecycle is destroyed
        if (lifecycle.currentState == Lifecycle.State.DESTROYED) {
            ATLog.d("BannerAdController", "AdView creation skipped because the lifecycle is destroyed")
            return
        }

        // The AdView must be created from a context attached to an Activity
        if (context == null || context.getActivity() == null) {
            CrashlyticsHelper.logException(IllegalArgumentException("AdView must be created with an Activity context"))
            return
        }

        // Sizes and unit id come from the config passed in, not from the config property at
        // callback time.
        adViewRef = WeakReference(AdManagerAdView(context.applicationContext).apply {
            setAdSizes(*config.adSizes.toTypedArray())
            adUnitId = config.unitId

            // Inside apply, appEventListener alone would name the view's own property, so
            // this@AdController is needed to reach the caller's listener. The logger always runs
            // first.
            appEventListener = AppEventListener { key, value ->
                val appEvent = AppEvent(key, value)
                appEventLogger.invoke(appEvent)
                this@AdController.appEventListener?.invoke(appEvent)
            }

            adListener = object : AdListener() {
                override fun onAdFailedToLoad(error: LoadAdError) {
                    super.onAdFailedToLoad(error)
                    // Flags are updated before any listener runs, so a failure listener that calls
                    // refresh is not ignored and sees the finished state.
                    refreshing = false
                    isAdLoadedFinishedSuccessfully = false
                    isAdLoadFinishedAtLeastOnce = true

                    adFailureEventLogger(error, config)
                    observer?.onAdRequestFinished()
                    failureListener?.invoke()
                }

                override fun onAdLoaded() {
                    super.onAdLoaded()
                    // Same ordering as the failure path: state first, then logging, observer and
                    // caller listener.
                    refreshing = false
                    isAdLoadedFinishedSuccessfully = true
                    isAdLoadFinishedAtLeastOnce = true

                    adSuccessEventLogger(config)
                    observer?.onAdRequestFinished()
                    successListener?.invoke()
                }
            }
        })
    }

    private val adView: AdManagerAdView?
        get() = adViewRef?.get()

    /**
     * Ensures that there is an AdView instance
     */
    private fun ensureAdView() {
        // A view is created and gets an observer scheduled only when no live view exists, so
        // repeated calls reuse the same view.
        if (adView == null) {
            createAdView(config, context)
            adView?.let {
                scheduleObserverAttach(it)
            }
        }
    }

    /**
     * Detaches the previous adView from it's parent, if it's changing
     */
    private fun detachFromOldParent(newParent: ViewGroup) {
        // The view is removed only when its current parent differs from the target. When it is
        // already in newParent, it stays there, and attachToParent then returns early.
        if (adView?.parent != newParent) {
            adView?.parent?.let { oldParent ->
                (oldParent as ViewGroup).removeView(adView)
            }
        }
    }

    private fun attachToParent(newParent: ViewGroup) {
        //don't attach if we don't have an adView
        if (adView == null) return

        //don't attach if we're already attached to a parent
        if (adView?.parent != null) return

        //attach to the new parent
        newParent.addView(adView)

        //switch observer
        val newLifecycle = newParent.findViewTreeLifecycleOwner()?.lifecycle
        // Without a lifecycle owner on the new parent, the observer stays registered on the old
        // lifecycle.
        if (newLifecycle != null) {
            observer?.let { lifecycle.removeObserver(it) }
            observer?.let { newLifecycle.addObserver(it) }
            lifecycle = newLifecycle
        }
    }

    fun refresh() {
        // The flag is set before ensureAdView so that overlapping calls are dropped.
        if (refreshing) return
        refreshing = true

        ensureAdView()
        // Captured once, so the request callback loads into this view even if the weak reference
        // is cleared meanwhile.
        val adView = adView

        //we must initialise adView before passing to `loadAd` in AdManager
        AdRequestUtils.buildAdRequest(config) { adRequest ->
            loadAdRequest(adView, adRequest)
        }
    }

    /**
     * The order matters: the view must exist before it can be detached, and it must be detached
     * before attachToParent will add it.
     */
    fun setParent(newParent: ViewGroup) {
        ensureAdView()
        detachFromOldParent(newParent)
        attachToParent(newParent)
    }

    /**
     * Replaces any earlier listener; null clears it.
     */
    fun setOnAppEvent(
        onAppEvent: FunInterfaceIn<AppEvent>?,
    ) {
        this.appEventListener = onAppEvent
    }

    fun setOnSuccess(
        onSuccess: FunInterface?,
    ) {
        this.successListener = onSuccess
    }

    fun setOnFailure(
        onFailure: FunInterface?,
    ) {
        this.failureListener = onFailure
    }

    /**
     * The listeners are cleared before the view's callbacks are replaced, so a callback that fires
     * during teardown reaches no caller code.
     */
    fun teardown() {
        adView?.destroy()

        // Reset all listeners
        setOnAppEvent(null)
        setOnSuccess(null)
        setOnFailure(null)

        // Clear our context
        context = null

        // Free our observers
        observer?.teardown()

        // Clear our listeners
        adView?.adListener = object : AdListener() {}
        // The app event bridge is dropped from the view as well, so app events no longer reach the
        // logger.
        adView?.appEventListener = null

        // Dispose adview
        adView?.parent?.let { parent ->
            (parent as ViewGroup).removeView(adView)
        }
        adView?.destroy()
    }

    companion object {
        @Deprecated(
            "Use fromFragment instead",
            ReplaceWith("fromFragment(fragment, config)"),
        )
        /**
         * The cast throws when the context has no activity or its activity is not an
         * AppCompatActivity.
         */
        fun fromContext(
            context: Context,
            config: AdRequestBuilderConfig,
        ): AdController {
            return AdController(
                context,
                config,
                (context.getActivity() as AppCompatActivity).lifecycle,
            )
        }

        /**
         * viewLifecycleOwner is only available while the fragment's view exists, so call this
         * between view creation and destruction.
         */
        fun fromFragment(
            fragment: Fragment,
            config: AdRequestBuilderConfig,
        ): AdController {
            return AdController(
                fragment.context,
                config,
                fragment.viewLifecycleOwner.lifecycle,
            )
        }
    }

    /**
     * The controller and view are both held weakly, so the observer registered on the lifecycle
     * does not keep either alive.
     */
    private fun attachObserver(controller: AdController) {
        val observer = AdControllerObserver(
            adController = WeakReference(controller), adView = controller.adViewRef
        )
        controller.observer = observer
        controller.lifecycle.addObserver(observer)
    }

    /**
     * A null view means creation was skipped, and then nothing is loaded.
     */
    private fun loadAdRequest(adView: AdManagerAdView?, adRequest: AdManagerAdRequest) {
        adView?.loadAd(adRequest)
    }

}
