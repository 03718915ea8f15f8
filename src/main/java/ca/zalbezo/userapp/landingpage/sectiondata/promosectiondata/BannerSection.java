/*
 * Puts a promo banner's ad into a plain container cell. On each bind, the holder's FrameLayout is
 * handed to the item's ad controller.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;

/**
 * The promo carousel's banner: it shows the ad its item's controller loaded.
 */
public class BannerSection extends WidgetElementSectionBase<PromoWidgetItem> {

    public BannerSection(BannerPromoWidgetItem item) {
        super(item);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        FrameLayout container = new FrameLayout(viewGroup.getContext());
        // WRAP_CONTENT on both sides lets the cell take the size of whatever the controller places
        // in it.
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new RecyclerView.ViewHolder(container) {
        };
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        // The cast holds because the constructor only accepts a BannerPromoWidgetItem. Without a
        // controller, the container stays empty.
        BannerPromoWidgetItem item = (BannerPromoWidgetItem) mItem;
        if (item.getAdController() != null) {
            item.getAdController().setParent((ViewGroup) holder.itemView);
        }
    }
}
