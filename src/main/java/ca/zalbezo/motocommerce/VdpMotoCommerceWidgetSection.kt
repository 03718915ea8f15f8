/*
 * Adds a buy-online widget section to a vehicle details recycler. A call-to-action opens the web
 * view dialog built by MotoCommerceHelper, and two how-it-works views open an education fragment.
 * Every such open sends an analytics event that carries the same vehicle and listing location.
 * Both dialogs are shown on the injected fragment manager under fixed tags. The education tag is
 * also used when a view holder is created, to find an education fragment that is already shown and
 * hand it the get-started analytics callback again. Header binding, expand or collapse, and
 * visibility changes need no work here.
 */
package ca.zalbezo.motocommerce

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.motocommerce.education.MotoCommerceEducationFragment
import ca.zalbezo.uiutils.setOnSafeClickListener
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection

class VdpMotoCommerceWidgetSection(
    sectionViewType: Enum<*>?,
    spanCount: Int,
    private val fragmentManager: FragmentManager,
    private val buyOnlineWebviewUrl: String,
    private val analyticsVehicle: AnalyticsVehicleModel?,
    private val listingLocation: AnalyticsListingLocation?,
    private val gaClientId: String,
    private val adId: String,
    private val dealerId: String?,
) : AbstractVdpRecyclerSection(sectionViewType, spanCount) {

    override fun updateLayoutOnExpandOrCollapse() {
        // no-op
    }

    override fun onVdpVisibilityChanged(isVisibleToUser: Boolean) {
        // no-op
    }

    override fun bindSectionHeaderViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        // no-op
    }

    /**
     * Each view holder wires its three click targets to this section's handlers. Those handlers
     * read the constructor values, not anything stored on the holder.
     */
    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent?.context)
            .inflate(R.layout.view_moto_commerce_widget, parent, false)
        VdpMotoCommerceWidgetSectionViewHolder(view).apply {
            // Each tap builds a new dialog and sends one ClickDigitalRetailCta event.
            cta.setOnClickListener { showBuyOnlineDialog(it) }
            // re-attach the listener to an education fragment that is already shown
            (fragmentManager.findFragmentByTag(TAG_BUY_ONLINE_EDUCATION_FRAGMENT) as? MotoCommerceEducationFragment)?.setOnGetStartedClick(
                ::sendGetStartedClickGA
            )

            tvHowItWorks.setOnSafeClickListener {
                openMotoCommerceEducationModal()
            }

            // The invisible view leads to the same modal and the same analytics event as the
            // visible one.
            tvInvisibleHowItWorks.setOnSafeClickListener {
                openMotoCommerceEducationModal()
            }
            // This returns the holder from inside apply, so it becomes the result of
            // createViewHolder.
            return this
        }
    }

    /**
     * A new fragment is created on each open and shown under the tag that createViewHolder
     * searches for. The two must match for the callback to be reattached. The open event is sent
     * right after show is called.
     */
    private fun openMotoCommerceEducationModal() {
        MotoCommerceEducationFragment.newInstance(
            buyOnlineWebviewUrl,
            adId,
            dealerId,
            gaClientId,
        ).setOnGetStartedClick(::sendGetStartedClickGA).show(fragmentManager, TAG_BUY_ONLINE_EDUCATION_FRAGMENT)
        AnalyticsCore.sendEvent(
            AnalyticsEvent.OpenBuyOnlineEducationModal(
                analyticsVehicle,
                listingLocation,
            )
        )
    }

    /**
     * This is handed to the education fragment both when it is created and when it is found again
     * by tag. It sends one event per get-started click.
     */
    internal fun sendGetStartedClickGA() {
        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickBuyOnlineEducationModalCta(
                analyticsVehicle,
                listingLocation,
            )
        )
    }

    /**
     * The dealer id may be null and is passed through unchanged. The helper then drops its query
     * key.
     */
    private fun showBuyOnlineDialog(view: View) {
        // show fullscreen dialog
        MotoCommerceHelper.getBuyOnlineWebViewDialog(
            buyOnlineWebViewUrl = buyOnlineWebviewUrl,
            gaClientId = gaClientId,
            dealerId = dealerId,
            adId = adId,
        ).show(fragmentManager, TAG)

        AnalyticsCore.sendEvent(
            AnalyticsEvent.ClickDigitalRetailCta(
                vehicle = analyticsVehicle,
                listingLocation = listingLocation,
            )
        )
    }

    class VdpMotoCommerceWidgetSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The non-null assertions make the layout's lack of any of these ids fail at holder
         * creation, not later on click.
         */
        internal var cta: View = itemView.findViewById(R.id.layout_moto_commerce_cta)!!
        internal val tvHowItWorks: TextView = itemView.findViewById(R.id.tv_moto_commerce_how_it_works)!!
        internal val tvInvisibleHowItWorks: TextView = itemView.findViewById(R.id.tv_motocommerce_invisible_how_it_works)!!
    }

    companion object {
        private const val TAG = "VdpMotoCommerceWidgetSection"
        /**
         * This tag is shared by the show call and the lookup in createViewHolder.
         */
        private const val TAG_BUY_ONLINE_EDUCATION_FRAGMENT = "BuyOnlineEducationFragment"
    }
}
