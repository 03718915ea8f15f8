/*
 * Landing-page section for the buyers hub widget. createViewHolder inflates the widget layout, and
 * bindSectionHeaderViewHolder wires its learn-more text and search button to the section's widget
 * click listener.
 */
package ca.zalbezo.userapp.modules.buyershub

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ca.zalbezo.userapp.databinding.ViewBuyersHubWidgetBinding
import ca.zalbezo.userapp.landingpage.sectiondata.BaseWidgetSection
import ca.zalbezo.userapp.model.landingpage.BaseWidget
import ca.zalbezo.userapp.model.landingpage.BuyersHubWidget

class BuyersHubWidgetSection(widget: BaseWidget<BuyersHubWidget?>,
                             widgetClickListener: BaseWidgetSection.WidgetClickListener<Any?>
) : BaseWidgetSection(widget, widgetClickListener) {
    /**
     * Both views share one listener, which forwards the clicked view and this section's widget
     * with a null element; the suppression allows that null. The cast throws if the holder comes
     * from another section.
     */
    @Suppress("NULL_FOR_NONNULL_TYPE")
    override fun bindSectionHeaderViewHolder(sectionViewHolder: RecyclerView.ViewHolder?, sectionIndex: Int) {
        val viewHolder = sectionViewHolder as BuyersHubWidgetViewHolder
        viewHolder.setOnClickListener { view: View ->
            if (mWidgetClickListener != null) {
                mWidgetClickListener.onWidgetElementClicked(view, mWidget, null)
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup?): RecyclerView.ViewHolder {
        // Requires a non-null parent. The layout is inflated with the parent's layout params but
        // is not attached, so the RecyclerView does the attaching.
        val binding = ViewBuyersHubWidgetBinding.inflate(LayoutInflater.from(parent!!.context), parent, false)
        return BuyersHubWidgetViewHolder(binding)
    }

    class BuyersHubWidgetViewHolder(private val binding: ViewBuyersHubWidgetBinding) : RecyclerView.ViewHolder(binding.root) {
        fun setOnClickListener(onClickListener: View.OnClickListener) {
            binding.learnMoreTextview.setOnClickListener(onClickListener)
            binding.buyersHubSearchButton.setOnClickListener(onClickListener)
        }

    }
}
