/*
 * Renders a mixed list of section titles and services in a RecyclerView. getItemViewType maps each
 * item to a view type, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts
 * the item at that position to the holder's model. updateServiceCtaClickListener changes a
 * service's listener on the shared item object and rebinds only that row. Service rows show their
 * CTA only when available, and grey it out and make it unclickable while no listener is set.
 */
package ca.zalbezo.contactlesseducation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import ca.zalbezo.contactlesseducation.models.ContactlessEducationListItem
import ca.zalbezo.contactlesseducation.models.ContactlessEducationSectionTitle
import ca.zalbezo.contactlesseducation.models.ContactlessEducationService

internal class ContactlessEducationAdapter(
    private var items: List<ContactlessEducationListItem>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /**
         * Every item that is not a service is given TYPE_TITLE.
         */
        private const val TYPE_TITLE = 0
        private const val TYPE_SERVICE = 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts depend on getItemViewType having picked the holder type for this same
        // position.
        when (holder) {
            is ContactlessEducationServiceViewHolder -> holder.bindData(items[position] as ContactlessEducationService)
            is ContactlessEducationTitleViewHolder -> holder.bindData(items[position] as ContactlessEducationSectionTitle)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        if (viewType == TYPE_SERVICE) {
            ContactlessEducationServiceViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_contactless_education_service, parent, false)
            )
        } else {
            ContactlessEducationTitleViewHolder(
                LayoutInflater
                    .from(parent.context)
                    .inflate(R.layout.item_contactless_education_section_title, parent, false)
            )
        }

    fun updateServiceCtaClickListener(
        title: String,
        clickListener: ContactlessEducationService.OnCtaListener,
    ) {
        // Only the first service with an equal title is matched; later services with the same
        // title keep their listener.
        val itemIndex = items.indexOfFirst {
            it is ContactlessEducationService && it.title == title
        }
        // With no match (-1), nothing is changed or rebound.
        if (itemIndex != -1) {
            (items[itemIndex] as ContactlessEducationService).onCtaClick = clickListener
            // Rebinding makes bindData run again, so the CTA turns clickable and its arrow
            // appears.
            notifyItemChanged(itemIndex)
        }
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int {
        return when (items[position]) {
            is ContactlessEducationService -> TYPE_SERVICE
            else -> TYPE_TITLE
        }
    }

    internal class ContactlessEducationTitleViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * The !! throws when the holder is created if the inflated layout lacks this id.
         */
        private val subTitleView: TextView = itemView.findViewById(R.id.tv_contactless_education_sub_title)!!

        fun bindData(item: ContactlessEducationSectionTitle) {
            subTitleView.text = item.title
        }
    }

    internal class ContactlessEducationServiceViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        private val iconView: ImageView = itemView.findViewById(R.id.img_contactless_education_icon)!!
        private val titleView: TextView = itemView.findViewById(R.id.tv_contactless_education_title)!!
        private val descriptionView: TextView = itemView.findViewById(R.id.tv_contactless_education_description)!!
        private val ctaNameView: TextView = itemView.findViewById(R.id.tv_contactless_education_cta_name)!!
        /**
         * Captured before any setTextColor call, so a recycled holder that was greyed can get its
         * original colors back.
         */
        private val ctaDefaultTextColors = ctaNameView.textColors
        private val ctaLayout: View = itemView.findViewById(R.id.layout_contactless_education_cta)!!
        private val ctaNextIcon: View = itemView.findViewById(R.id.img_cta_next_icon)!!

        fun bindData(item: ContactlessEducationService) {
            titleView.text = item.title
            descriptionView.text = item.description

            // For example, isAvailable = false shows inactiveIconId and hides the CTA; true with a
            // null listener shows activeIconId and a grey, unclickable CTA.
            if (item.isAvailable) {
                iconView.setImageResource(item.activeIconId)
                ctaLayout.visibility = View.VISIBLE
                ctaNameView.text = item.ctaName
                if (item.onCtaClick == null) {
                    ctaNameView.setTextColor(
                        ResourcesCompat.getColor(
                            itemView.resources,
                            ca.zalbezo.utils.android.R.color.dark_grey,
                            null
                        )
                    )
                    // The name and the layout are both made unclickable, and the arrow is hidden,
                    // so the row gives no cue to tap.
                    ctaNameView.isClickable = false
                    ctaLayout.isClickable = false
                    ctaNextIcon.visibility = View.GONE
                } else {
                    ctaNameView.setTextColor(ctaDefaultTextColors)
                    ctaNameView.isClickable = true
                    ctaLayout.isClickable = true
                    ctaNextIcon.visibility = View.VISIBLE
                    // Both views get a listener, so a tap on the name or the surrounding layout
                    // fires the CTA.
                    ctaLayout.setOnClickListener { handleLayoutClick(item, it) }
                    ctaNameView.setOnClickListener { handleCtaNameClick(item, it) }
                }
            } else {
                iconView.setImageResource(item.inactiveIconId)
                // Only the CTA container is hidden; the name's color and clickability keep their
                // earlier values.
                ctaLayout.visibility = View.GONE
            }
        }

        private fun handleLayoutClick(item: ContactlessEducationService, view: View) {
            // onCtaClick is read when the tap happens, so a listener set later through the adapter
            // is used.
            item.onCtaClick?.onClick()
        }

        private fun handleCtaNameClick(item: ContactlessEducationService, view: View) {
            item.onCtaClick?.onClick()
        }
    }
}
