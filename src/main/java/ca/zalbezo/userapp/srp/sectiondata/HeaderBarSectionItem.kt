/*
 * Reuses the promoted divider layout as a header row. createViewHolder inflates that layout, and
 * bindViewHolder writes the fixed results_from_area_divider_text string into its summary view. The
 * same text is written on every bind, regardless of the vehicle info passed in.
 */
package ca.zalbezo.userapp.srp.sectiondata

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.userapp.R
import ca.zalbezo.userapp.model.vehicle.VehicleBasicInfo
import ca.zalbezo.userapp.srp.BaseSrpSectionItem
import ca.zalbezo.userapp.srp.SrpViewType

class HeaderBarSectionItem(
    vehicleBasicInfo: VehicleBasicInfo
) : BaseSrpSectionItem(vehicleBasicInfo, SrpViewType.PROMOTED_DIVIDER_HEADER) {

    /**
     * Holds view for header divider in SRP.
     */
    class HeaderBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.run {
            // The !! throws if the inflated layout has no promotion_divider_result_summary view.
            findViewById<TextView>(R.id.promotion_divider_result_summary)!!.text = context.getString(R.string.results_from_area_divider_text)
        }
    }

    override fun createViewHolder(parent: ViewGroup?) = HeaderBarViewHolder(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.view_result_list_promoted_divider, parent, false
        )
    )
}
