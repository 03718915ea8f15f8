/*
 * Draws a vehicle-detail section that offers try-before-you-buy and buy-online actions, and
 * switches to a reserved notice while the vehicle is reserved. createViewHolder inflates the row.
 * Binding the header subscribes to the reserve status from a ReserveItViewModel shared through the
 * parent fragment. Each status update rewrites the shared reserved flag and then redraws the
 * holder. The holder reads that flag to show either the notice or enabled buttons, and the
 * buttons' clicks go to the two callbacks and also send analytics events.
 */
package ca.zalbezo.try_before_you_buy

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.network.marketplace_api.common.entities.CompositeId
import ca.zalbezo.network.search_api.SearchApi
import ca.zalbezo.network.search_api.reserve_it.ReserveItEndpoint
import ca.zalbezo.network.search_api.reserve_it.ReserveStatus
import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.reserve_it.view_model.ReserveItViewModel
import ca.zalbezo.reserve_it.view_model.ReserveItViewModelFactory
import ca.zalbezo.try_before_you_buy.databinding.ViewVdpTbybWidgetBinding
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection
import java.lang.ref.WeakReference

class VdpTbybWidgetSection(
    private val tbybCallback: ITBYBCallback,
    private val buyOnlineCallback: BuyOnlineCallback,
    private val vehicle: TBYBVehicle?,
    viewType: Enum<*>?,
    spanCount: Int,
    private val analyticsVehicle: AnalyticsVehicleModel?,
    private val listingLocation: AnalyticsListingLocation?,
    private val isMoneyBackGuarantee: Boolean,
    private val parentFragment: WeakReference<Fragment>,
    private val vehicleId: CompositeId,
) : AbstractVdpRecyclerSection(viewType, spanCount) {
    companion object {
        private const val TAG = "VdpTbybWidgetSection"
    }
    // True while the vehicle is reserved; the TBYB and buy-online actions are then disabled
    private var reserved: Boolean = false
    /**
     * The endpoint is fetched from the SearchApi endpoints map and cast to Lazy, so it resolves
     * only when the factory is first built. The factory ties the view model to this vehicleId.
     */
    private val viewModelFactory: ViewModelProvider.Factory by lazy {
        val reserveItEndpoint: ReserveItEndpoint by
            (SearchApi.getInstance().endpoints[ReserveItEndpoint::class.java] as Lazy<ReserveItEndpoint>)
        ReserveItViewModelFactory(vehicleId, reserveItEndpoint)
    }
    /**
     * ViewModelProvider on the fragment returns that fragment's existing ReserveItViewModel, or
     * builds one with the factory. Because lazy caches its first result, a null from an
     * already-collected fragment stays null for the life of this section.
     */
    private val viewModel: ReserveItViewModel? by lazy {
            parentFragment.get()?.let {
                ViewModelProvider(it, viewModelFactory).get(ReserveItViewModel::class.java)
            }
    }

    /**
     * Visibility changes need no work here, because the reserve status arrives through the
     * observer.
     */
    override fun onVdpVisibilityChanged(isVisibleToUser: Boolean) {}

    /**
     * The holder redraws whenever the reserve status changes, not just once at bind time.
     */
    override fun bindSectionHeaderViewHolder(viewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        val pFrag = parentFragment.get()
        // Nothing is observed if the fragment is gone or the holder is of another type, and the
        // widget then keeps its layout defaults.
        if (pFrag != null && viewHolder is VdpTbybViewHolder){
            // Observing with viewLifecycleOwner removes the observer when the fragment's view is
            // destroyed.
            viewModel?.isVehicleReserved()
                ?.observe(
                    pFrag.viewLifecycleOwner,
                    Observer { reserveStatus ->
                        reserved = reserveStatus == ReserveStatus.RESERVED
                        // reserved must be set before the redraw, because displayTbybWidget reads
                        // it. Any status other than RESERVED counts as not reserved.
                        viewHolder.displayTbybWidget()
                    }
                )
        }
    }

    override fun updateLayoutOnExpandOrCollapse() {}

    /**
     * attachToRoot is false because RecyclerView attaches the row itself.
     */
    override fun createViewHolder(parent: ViewGroup?): VdpTbybViewHolder {
        val binding = ViewVdpTbybWidgetBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
        return VdpTbybViewHolder(binding, vehicle)
    }

    inner class VdpTbybViewHolder(val binding: ViewVdpTbybWidgetBinding, val vehicle: TBYBVehicle?) :
        RecyclerView.ViewHolder(binding.root) {

        fun displayTbybWidget() {
            // Reserved hides the TBYB group and disables both buttons; the other branch re-shows
            // the group and enables them again.
            if (reserved) {
                with(binding) {
                    reserveItDescription.visibility = View.VISIBLE
                    groupTbyb.visibility = View.GONE
                    tryBeforeYouBuyBtn.isEnabled = false
                    buyOnlineBtn.isEnabled = false
                }

            } else {
                with(binding) {
                    reserveItDescription.visibility = View.GONE
                    groupTbyb.visibility = View.VISIBLE
                    tryBeforeYouBuyBtn.isEnabled = true
                    buyOnlineBtn.isEnabled = true
                    // The listeners are attached only in this branch. In the reserved branch the
                    // buttons keep any listener from an earlier pass but are disabled.
                    buyOnlineBtn.setOnClickListener {
                        buyOnlineCallback.onBuyOnlineClicked()
                        AnalyticsCore.sendEvent(AnalyticsEvent.ClickDigitalRetailTBYBCta(
                            vehicle = analyticsVehicle,
                            listingLocation = listingLocation))
                    }
                    tryBeforeYouBuyBtn.setOnClickListener {
                        // Without a vehicle, the click does nothing and sends no event. The row's
                        // context is cast to Activity to start the flow.
                        this@VdpTbybViewHolder.vehicle?.let {
                            tbybCallback.startTBYBActivity((this@VdpTbybViewHolder.binding.root.context as Activity), it,
                                listingLocation, analyticsVehicle)
                            AnalyticsCore.sendEvent(AnalyticsEvent.VdpTBYBCtaClickEvent(
                                vehicle = analyticsVehicle,
                                listingLocation = listingLocation
                            ))
                        }
                    }
                    // The test-drive hours in this text come from remote config each time the
                    // widget is redrawn.
                    testDriveTextview.text = testDriveTextview.resources.getString(
                        R.string.vdp_tbyb_test_drive,
                        RemoteConfigFeature.TbybDynamicValue.hours
                    )
                }
            }
            // This method only makes the guarantee text visible. When isMoneyBackGuarantee is
            // false, the text keeps the visibility set by the layout.
            if(isMoneyBackGuarantee) {
                binding.moneyBackGuaranteeTextview.visibility = View.VISIBLE
            }
        }
    }
}
