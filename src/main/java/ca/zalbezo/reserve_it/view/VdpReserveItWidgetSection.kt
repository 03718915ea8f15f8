/*
 * Shows a reserve widget on a vehicle detail page and keeps it in step with the reserve status
 * LiveData of a ReserveItViewModel scoped to the parent fragment. createViewHolder builds the
 * views, shows the placeholder and wires the call-to-action. bindSectionHeaderViewHolder then
 * observes the status and switches the holder between the not-reserved, reserved and hidden looks.
 * A click opens a web view dialog for the current status and sends a click event. Dismissing the
 * dialog asks the view model for a fresh status, which comes back through the same observer.
 */
package ca.zalbezo.reserve_it.view

import android.animation.Animator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.reserve_it.R
import ca.zalbezo.reserve_it.ReserveItHelper
import ca.zalbezo.reserve_it.view_model.ReserveItViewModel
import ca.zalbezo.ui.dialogs.FullscreenWebViewDialog
import ca.zalbezo.utils.ImpressionTrackingHelper
import ca.zalbezo.utils.PreventMultipleClicks
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection
import java.lang.ref.WeakReference

/**
 * The fragment is held through a WeakReference, and each use checks get() and does nothing once it
 * returns null.
 */
class VdpReserveItWidgetSection(viewType: Enum<*>?,
                                spanCount: Int,
                                private val parentFragment: WeakReference<Fragment>,
                                private val analyticsVehicle: AnalyticsVehicleModel?,
                                private val listingLocation: AnalyticsListingLocation?,
                                private val viewModelFactory: ViewModelProvider.Factory) :
        AbstractVdpRecyclerSection(viewType, spanCount), FullscreenWebViewDialog.WebViewDialogListener {

    companion object {
        private const val reserveItTag: String = "reserveit"
    }

    /**
     * Set in createViewHolder before the click listener is attached, so onCtaClicked never sees it
     * uninitialised.
     */
    private lateinit var preventMultipleClicks: PreventMultipleClicks

    private var reserveItUrl: String? = null

    /**
     * Resolved on first access only; if the fragment is already gone then, lazy caches null and
     * the section stays without a view model for its lifetime.
     */
    private val viewModel: ReserveItViewModel? by lazy {
        parentFragment.get()?.let {
            ViewModelProvider(it, viewModelFactory)
                    .get(ReserveItViewModel::class.java)
        }
    }

    /**
     * The tracker receives data-available and visibility signals from this section and calls
     * sendImpressionEvent as its callback.
     */
    private val impressionTracker = ImpressionTrackingHelper(false) {
        sendImpressionEvent()
    }

    /**
     * Each lookup uses !!, so the inflated layout must contain every one of these ids or
     * construction throws.
     */
    class VdpReserveItWidgetSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val widgetContainer: View = itemView.findViewById<View>(R.id.reserveit_widget)!!
        private val placeholder: View = itemView.findViewById<View>(R.id.reserveit_placeholder)!!
        internal var cta: View = widgetContainer.findViewById<View>(R.id.vdp_reserve_it_widget_cta)!!
        private val titleView: TextView = widgetContainer.findViewById<TextView>(ca.zalbezo.vdp_ui.R.id.title)!!
        private val iconView: ImageView = widgetContainer.findViewById<ImageView>(R.id.reserve_icon)!!
        private val newBadgeView: ImageView = widgetContainer.findViewById<ImageView>(ca.zalbezo.vdp_ui.R.id.img_new_badge)!!
        private val bodyView: TextView = widgetContainer.findViewById<TextView>(R.id.reserve_body)!!
        private val ctaTitleView: TextView = cta.findViewById<TextView>(ca.zalbezo.vdp_ui.R.id.vdp_cta_title)!!

        fun displayNotReservedWidget() {
            placeholder.visibility = View.GONE
            widgetContainer.visibility = View.VISIBLE
            titleView.setText(R.string.reserve_vehicle_title)
            iconView.setImageResource(R.drawable.reserve_icon)
            bodyView.setText(R.string.reserve_description)
            ctaTitleView.setText(R.string.reserve_this_vehicle)
            newBadgeView.visibility = View.VISIBLE
        }

        /**
         * Initial state from createViewHolder, shown until the first status arrives.
         */
        fun displayPlaceHolder() {
            placeholder.visibility = View.VISIBLE
            widgetContainer.visibility = View.GONE
        }

        fun displayReservedWidget() {
            placeholder.visibility = View.GONE
            widgetContainer.visibility = View.VISIBLE
            titleView.setText(R.string.reserved_vehicle_title)
            iconView.setImageResource(R.drawable.reserved_icon)
            bodyView.setText(R.string.reserved_description)
            ctaTitleView.setText(R.string.join_waiting_list)
            newBadgeView.visibility = View.GONE
        }

        /**
         * Slides the placeholder up by its own height and marks it GONE only when the animation
         * ends. The widget container keeps its current visibility, so right after creation nothing
         * of the section stays visible.
         */
        fun hidePlaceHolderWithAnimation() {
            placeholder.animate().translationY(-placeholder.getHeight().toFloat()).setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    placeholder.visibility = View.GONE
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}
            })
        }
    }

    /**
     * Clicks within a second of the previous one are ignored. A null or NOT_AVAILABLE status
     * returns without opening anything.
     */
    private fun onCtaClicked(view: View) {
        if (!preventMultipleClicks.isLastClickLessThanOneSec) {

            viewModel?.let {
                when (it.isVehicleReserved().value) {
                    ReserveStatus.NOT_RESERVED -> {
                        showReserveItDialog(it.vehicleId, ReserveStatus.NOT_RESERVED)
                        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpReserveItCta(analyticsVehicle, listingLocation))
                    }

                    // RESERVED and PENDING_SALE both offer the waiting list and send the same
                    // click event. The !! cannot fail because the value just matched a non-null
                    // case.
                    ReserveStatus.RESERVED -> {
                        showReserveItDialog(it.vehicleId, it.isVehicleReserved().value!!)
                        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpReserveItJoinWaitingListCta(analyticsVehicle, listingLocation))
                    }

                    ReserveStatus.PENDING_SALE -> {
                        showReserveItDialog(it.vehicleId, it.isVehicleReserved().value!!)
                        AnalyticsCore.sendEvent(AnalyticsEvent.ClickVdpReserveItJoinWaitingListCta(analyticsVehicle, listingLocation))
                    }
                    else -> return
                }
            }
        }
    }

    override fun updateLayoutOnExpandOrCollapse() {
        // No layout changes
    }

    /**
     * Maps the current status to an impression event: NOT_RESERVED sends the widget impression,
     * RESERVED and PENDING_SALE send the waiting-list one, and null or any other status sends
     * nothing.
     */
    private fun sendImpressionEvent() {
        when (viewModel?.isVehicleReserved()?.value) {
            ReserveStatus.NOT_RESERVED -> {
                AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionVdpReserveItWidget(analyticsVehicle, listingLocation))
            }
            ReserveStatus.RESERVED -> {
                AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionVdpReserveItWaitingList(analyticsVehicle, listingLocation))
            }
            ReserveStatus.PENDING_SALE -> {
                AnalyticsCore.sendEvent(AnalyticsEvent.ImpressionVdpReserveItWaitingList(analyticsVehicle, listingLocation))
            }
            else -> {

            }
        }
    }

    /**
     * ReserveItHelper may return null, in which case no dialog is shown. Registering this section
     * as listener is what triggers onWebViewDialogDismissed later.
     */
    private fun showReserveItDialog(vehicleId: CompositeId, reserveItStatus: ReserveStatus) {
        val fragmentActivity = parentFragment.get() ?: return
        val dialog = ReserveItHelper.getReserveItWebViewDialog(reserveItUrl, vehicleId,
                fragmentActivity, reserveItStatus)
        dialog?.setListener(this)
        dialog?.show(fragmentActivity.requireFragmentManager(), reserveItTag)
    }


    /**
     * Renders only when the fragment is still alive and the holder is this section's own type.
     */
    override fun bindSectionHeaderViewHolder(e: RecyclerView.ViewHolder?, sectionIndex: Int) {
        val fragment = parentFragment.get()
        if (fragment == null || e !is VdpReserveItWidgetSectionViewHolder) {
            return
        }

        // The observer is tied to the fragment's view lifecycle, so it stops when that view is
        // destroyed. Each emission first tells the impression tracker that data is available and
        // then picks the widget look; statuses not listed leave the views as they are.
        viewModel?.let {
            it.isVehicleReserved()?.let { obs ->
                obs.observe(fragment.viewLifecycleOwner,
                            Observer {
                                impressionTracker.observeDataAvailable()
                                when (it) {
                                ReserveStatus.NOT_RESERVED -> e.displayNotReservedWidget()
                                ReserveStatus.RESERVED -> e.displayReservedWidget()
                                ReserveStatus.PENDING_SALE -> e.displayReservedWidget()
                                ReserveStatus.NOT_AVAILABLE -> e.hidePlaceHolderWithAnimation()
                                else -> {
                                }
                            }}
                )
            }
        }
    }

    /**
     * The wrapper and widget are inflated without attaching to parent, because RecyclerView
     * attaches the item view itself.
     */
    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
                .inflate(R.layout.view_vdp_reserveit_wrapper, parent, false)
        // Places the widget layout inside the wrapper's content_holder, full width and wrapping
        // its height.
        view.findViewById<View>(R.id.reserveit_widget)!!.findViewById<FrameLayout>(ca.zalbezo.vdp_ui.R.id.content_holder)!!
                .addView(
                        LayoutInflater.from(parent?.context).inflate(R.layout.view_vdp_reserveit_widget, parent, false),
                        ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                )

        // Seeds the impression tracker with the fragment's current visibility, since no visibility
        // callback may come before the first display.
        this.parentFragment.get()?.let {
            onVdpVisibilityChanged(it.userVisibleHint)
        }

        // Replaced on each holder creation, so all holders share whichever instance was made last.
        preventMultipleClicks = PreventMultipleClicks()
        val holder = VdpReserveItWidgetSectionViewHolder(view)
        holder.displayPlaceHolder()
        holder.cta.setOnClickListener { onCtaClicked(it) }
        return holder
    }

    /**
     * Forwards page visibility to the impression tracker: visible counts as displayed, hidden as
     * exiting the view.
     */
    override fun onVdpVisibilityChanged(isVisibleToUser: Boolean) {
        if (isVisibleToUser) {
            impressionTracker.observeViewDisplayed()
        } else {
            impressionTracker.observeExitingView()
        }
    }

    // When the webview dialog is dismissed we want to refresh the Vehicle Status
    override fun onWebViewDialogDismissed() {
        // The refreshed status reaches the UI through the observer registered in
        // bindSectionHeaderViewHolder, not through a return value.
        viewModel?.let {
            it.getLatestReserveStatus()
        }
    }

    /**
     * Must be called before a click to pass a URL to the dialog; otherwise null goes to
     * ReserveItHelper.
     */
    fun setReserveItUrl(url: String) {
        this.reserveItUrl = url
    }
}
