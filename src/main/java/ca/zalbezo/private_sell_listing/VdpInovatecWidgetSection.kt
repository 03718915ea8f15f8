/*
 * A recycler section for a vehicle detail page that shows a single widget card and opens the web
 * view dialog from InovatecHelper when its call-to-action is tapped. createViewHolder inflates a
 * wrapper layout, inflates the widget into the wrapper's content holder, sets the fixed texts
 * through the view holder and wires the click handler. The vehicle fields given to the constructor
 * are captured by that handler and passed unchanged to InovatecHelper. The header binding,
 * expand/collapse and visibility callbacks do nothing, so all setup happens when the holder is
 * created.
 */
package ca.zalbezo.private_sell_listing

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.analytics.AnalyticsCore
import ca.zalbezo.analytics.lib.AnalyticsEvent
import ca.zalbezo.analytics.lib.models.AnalyticsVehicleModel
import ca.zalbezo.analytics.lib.values.AnalyticsListingLocation
import ca.zalbezo.utils.PreventMultipleClicks
import ca.zalbezo.vdp_ui.AbstractVdpRecyclerSection

class VdpInovatecWidgetSection(
    viewType: Enum<*>?,
    spanCount: Int,
    private val fragmentManager: FragmentManager,
    private val year: String?,
    private val make: String?,
    private val model: String?,
    private val trim: String?,
    private val mileage: Int?,
    private val price: Int?,
    private val imgUrl: String?,
    private val adid: String?,
    private val category: String?,
    private val analyticsVehicle : AnalyticsVehicleModel?,
    private val listingLocation: AnalyticsListingLocation?
) : AbstractVdpRecyclerSection(
    viewType,
    spanCount
) {

    companion object {
        private const val TAG = "VdpInovatecWidgetSection"
    }

    /**
     * A new instance is made in every createViewHolder call, and each click handler reads this
     * property when clicked, so all holders share the most recent instance.
     */
    private lateinit var preventMultipleClicks: PreventMultipleClicks

    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent?.context)
        val view = inflater.inflate(
            R.layout.view_vdp_inovatec_wrapper,
            parent,
            false
        )

        // Each !! lookup throws if the inflated layout lacks the expected id.
        val vdpInovatecWidgetContainerView = view.findViewById<View>(R.id.inovatec_widget)!!

        val inovatecInflater = LayoutInflater.from(parent?.context)
        // Inflated with attachToRoot false so that it can be added to the content holder below
        // with explicit layout params.
        val responsiePayoffWidgetView = inovatecInflater.inflate(
            R.layout.view_inovatec_widget,
            parent,
            false
        )

        responsiePayoffWidgetView?.let {
            // The widget fills the holder's width and wraps its own height.
            vdpInovatecWidgetContainerView.findViewById<FrameLayout>(ca.zalbezo.vdp_ui.R.id.content_holder)!!
                .addView(responsiePayoffWidgetView, ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                ))
        }

        preventMultipleClicks = PreventMultipleClicks()

        val vdpInovatecHolder =  VdpInovatecWidgetSectionViewHolder(view)

        vdpInovatecHolder.displayInovatecWidget()

        vdpInovatecHolder.cta.setOnClickListener {
                // A click that comes within a second of the previous one is ignored, so one tap
                // cannot open stacked dialogs.
                if (!preventMultipleClicks.isLastClickLessThanOneSec) {
                    // The analytics event is sent only for accepted clicks, before the dialog is
                    // built.
                    AnalyticsCore.sendEvent(
                        AnalyticsEvent.ClickInovatecFinanceCta(analyticsVehicle, listingLocation)
                    )
                    // If parent was null, the event above is still sent but no dialog opens.
                    val context = parent?.resources

                    // Open FullscreenWebViewDialog to display inovatec widget
                    context?.let {
                        InovatecHelper.getInovatecWebViewDialog(
                            baseUrl = it.getString(R.string.inovatec_base_url),
                            vehicleYear = year,
                            vehicleMake = make,
                            vehicleModel = model,
                            vehicleTrim = trim,
                            vehicleMileage = mileage,
                            vehiclePrice = price,
                            vehicleImgUrl = imgUrl,
                            vehicleAdid = adid,
                            vehicleCategory = category
                        ).show(fragmentManager, TAG)
                    }
                }

        }

        return vdpInovatecHolder
    }

    override fun bindSectionHeaderViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {

    }

    override fun updateLayoutOnExpandOrCollapse() {

    }

    override fun onVdpVisibilityChanged(isVisibleToUser: Boolean) {

    }

    class VdpInovatecWidgetSectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val widgetView: View = itemView.findViewById(R.id.inovatec_widget)!!
        /**
         * This is internal and mutable so that the section can attach its click handler after
         * constructing the holder.
         */
        internal var cta: View = widgetView.findViewById<View>(R.id.vdp_inovatec_widget_cta)!!
        private val titleView: TextView = widgetView.findViewById(ca.zalbezo.vdp_ui.R.id.title)!!
        private val newBadgeView: ImageView = widgetView.findViewById(ca.zalbezo.vdp_ui.R.id.img_new_badge)!!
        private val ctaTitleView: TextView = cta.findViewById(ca.zalbezo.vdp_ui.R.id.vdp_cta_title)!!

        fun displayInovatecWidget() {
            titleView.setText(R.string.inovatec_widget_title)
            ctaTitleView.setText(R.string.inovatec_cta_title)

            // The new badge is always hidden for this widget.
            newBadgeView.visibility = View.GONE

        }
    }
}
