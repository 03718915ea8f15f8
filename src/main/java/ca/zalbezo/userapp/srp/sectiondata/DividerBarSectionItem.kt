/*
 * Renders the promoted divider bar row of the search results list. createViewHolder inflates the
 * promoted divider layout, and bindViewHolder changes it on first bind: the child at index 1 is
 * removed and a grey no-padding divider is appended as the last child. When the search result
 * interface is an SrpFragment, the summary text is filled from that fragment's result count text.
 * The swap flag lives on the holder, so a recycled holder keeps its changed layout.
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
import ca.zalbezo.userapp.srp.SearchResultInterface
import ca.zalbezo.userapp.srp.SrpViewType
import ca.zalbezo.userapp.srp.fragment.SrpFragment

class DividerBarSectionItem(
    val section: Int,
    vehicleBasicInfo: VehicleBasicInfo,
    private val searchResultInterface: SearchResultInterface
) : BaseSrpSectionItem(vehicleBasicInfo, SrpViewType.PROMOTED_DIVIDER_BAR) {

    /**
     * Holds view for the promoted divider bar in SRP.
     */
    class PromotedDividerBarViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Set on the first bind that swaps the layout and never reset, so later binds of this
         * holder skip the swap.
         */
        var dividerSwapped = false
    }

    /**
     * Child index replaced on first bind; a layout with only one child is left unchanged.
     */
    private val dividerViewIndex = 1
    override fun bindViewHolder(viewHolder: RecyclerView.ViewHolder) {
        (viewHolder.itemView as? ViewGroup)?.run {
            // The guard keeps a second bind of the same holder from removing views again.
            val holder = viewHolder as? PromotedDividerBarViewHolder
            if (holder?.dividerSwapped != true && childCount > dividerViewIndex) {
                holder?.dividerSwapped = true
                // Swap the view at dividerViewIndex for a grey divider appended at the end
                removeViewAt(dividerViewIndex)
                // Inflating with this as root but not attaching gives the divider the group's
                // layout params. Passing childCount places it after every other child.
                addView(LayoutInflater.from(context).inflate(R.layout.view_divider_no_padding_grey, this, false), childCount)
            }
            // Only an SrpFragment supplies the count text; with any other interface the summary
            // keeps its earlier text.
            if (searchResultInterface is SrpFragment) {
                findViewById<TextView>(R.id.promotion_divider_result_summary)!!.text =
                    searchResultInterface.generateResultCountText()
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup?) = PromotedDividerBarViewHolder(
        LayoutInflater.from(parent?.context).inflate(
            R.layout.view_result_list_promoted_divider, parent, false
        )
    )
}
