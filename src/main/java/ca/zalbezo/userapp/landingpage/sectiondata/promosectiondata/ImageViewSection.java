/*
 * Builds a fixed-size image cell for a promo item, then binds the drawable and the tap handling to
 * it on each bind.
 */
package ca.zalbezo.userapp.landingpage.sectiondata.promosectiondata;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.model.landingpage.PromoWidgetItem;
import ca.zalbezo.utils.AndroidUtils;

/**
 * A promo element shown as one image of the item's size (dp); a tap goes to the listener.
 */
public class ImageViewSection extends WidgetElementSectionBase<PromoWidgetItem> {
    @DrawableRes
    private final int imageRes;

    public ImageViewSection(PromoWidgetItem item, @DrawableRes int imageRes) {
        super(item);
        this.imageRes = imageRes;
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup viewGroup) {
        ImageView image = new ImageView(viewGroup.getContext());
        // The size comes from the item's width and height when each holder is created, converted
        // in the parent's context.
        image.setLayoutParams(new RecyclerView.LayoutParams(
                AndroidUtils.INSTANCE.convertDpToInt(mItem.width, viewGroup.getContext()),
                AndroidUtils.INSTANCE.convertDpToInt(mItem.height, viewGroup.getContext())));
        // FIT_CENTER keeps the image's aspect ratio inside that fixed box.
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new RecyclerView.ViewHolder(image) {
        };
    }

    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int itemPosition) {
        ((ImageView) holder.itemView).setImageResource(imageRes);
        // mListener is read at tap time, so a listener set after binding still gets taps.
        // getAdapterPosition reports the position at that moment, or NO_POSITION (-1) once the
        // item is gone.
        holder.itemView.setOnClickListener(v -> {
            if (mListener != null) {
                mListener.onElementClicked(mItem, holder.getAdapterPosition());
            }
        });
    }
}
