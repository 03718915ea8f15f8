/*
 * Sets up a row for a saved vehicle that is still live when the holder is created. It shows the
 * photo, details, saved indicator, options and strike-through price, and hides the expired label.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import ca.zalbezo.userapp.R;

public class SavedNotExpiredVehicleItemViewHolder extends SavedVehicleRecyclerViewHolder {
    public SavedNotExpiredVehicleItemViewHolder(@NonNull View itemView, @NonNull SavedVehicleResultViewHolder viewHolder) {
        super(itemView);
        setViewHolder(viewHolder);
        View expiredIndicator = itemView.findViewById(R.id.text_expired);
        View msrpPrice = itemView.findViewById(R.id.strike_through_price_layout);
        expiredIndicator.setVisibility(View.GONE);
        viewHolder.mMainPhotoContainer.setVisibility(View.VISIBLE);
        viewHolder.mMainPhoto.setVisibility(View.VISIBLE);
        viewHolder.mDetailTextLeft.setVisibility(View.VISIBLE);
        viewHolder.mDetailTextRight.setVisibility(View.VISIBLE);
        viewHolder.mSavedVehicleIndicator.setVisibility(View.VISIBLE);
        viewHolder.mOptionContainer.setVisibility(View.VISIBLE);
        msrpPrice.setVisibility(View.VISIBLE);
        // Unlike the expired holder, the whole item view stays clickable here.
        itemView.setClickable(true);

        // Reset to wrap content in case a minimum height was applied
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
