/*
 * Builds the vehicle detail section for the buy-online widget and adds its layout when
 * constructed. The section provides no title and no new badge. createViewHolder inflates the view
 * through provideView. The holder then fills one list line with a remotely configured hours value.
 */
package ca.zalbezo.userapp.vdp.sectiondata

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.compose.runtime.internal.StabilityInferred
import androidx.recyclerview.widget.RecyclerView

import ca.zalbezo.remote_config_util.RemoteConfigFeature
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.vehicle.ATVehicle
import ca.zalbezo.userapp.vdp.BaseVdpNonCollapsibleWidgetSection
import ca.zalbezo.userapp.vdp.VdpViewType

@StabilityInferred(parameters = 1)
class VdpBuyOnlineWidgetSection(
    vehicle: ATVehicle,
) : BaseVdpNonCollapsibleWidgetSection(vehicle, VdpViewType.BUY_ONLINE_WIDGET) {

    override fun provideWidgetTitle(resources: Resources?): String? = null

    override fun getShouldShowNewBadge(): Boolean = false

    init {
        addContentView(R.layout.view_buy_vehicle_online_widget)
    }

    override fun createViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = provideView(parent)
        return VdpBuyOnlineWidgetSectionViewHolder(view)
    }

    class VdpBuyOnlineWidgetSectionViewHolder(itemView: View) :
        BaseVdpNonCollapsibleWidgetSection.BaseVdpNonCollapsibleWidgetSectionHolder(itemView) {
        init {
            // The hours value is wrapped in an Any array and spread as the vararg format arguments
            // of getString, so it fills the first placeholder of the string.
            val string = arrayOf<Any>(RemoteConfigFeature.TbybDynamicValue.hours)
            val buyOnlineText = itemView.resources.getString(
                R.string.buy_online_list_item_seven,
                *string,
            )
            // The text is set once in the holder's init block, so a later change to the configured
            // hours does not reach a holder that already exists.
            itemView.findViewById<TextView>(R.id.buy_online_text_seven)!!.text =
                buyOnlineText
        }
    }
}
