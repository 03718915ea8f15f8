/*
 * Sets up a row for an expired or removed saved vehicle when the holder is created. It shows the
 * status label and hides the photo, details, indicators and prices, then enforces a minimum row
 * height. Because this is done at creation, the adapter's bind does not repeat it.
 */
package ca.zalbezo.userapp.legacy.mygarage.savedvehiclepage.viewholder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;

public class SavedExpiredVehicleItemViewHolder extends SavedVehicleRecyclerViewHolder {
    public SavedExpiredVehicleItemViewHolder(@NonNull View itemView, @NonNull SavedVehicleResultViewHolder viewHolder, boolean isRemoved) {
        super(itemView);
        setViewHolder(viewHolder);
        View expiredIndicator = itemView.findViewById(R.id.text_expired);
        View msrpPrice = itemView.findViewById(R.id.strike_through_price_layout);
        expiredIndicator.setVisibility(View.VISIBLE);
        // Removed rows say "removed" and hide the option container. Expired rows keep the options
        // visible.
        if(isRemoved){
            ((TextView) expiredIndicator).setText(R.string.item_sell_status_removed);
            viewHolder.mOptionContainer.setVisibility(View.GONE);
        }else {
            ((TextView) expiredIndicator).setText(R.string.expired_sold);
            viewHolder.mOptionContainer.setVisibility(View.VISIBLE);
        }
        viewHolder.mMainPhotoContainer.setVisibility(View.GONE);
        viewHolder.mPhotoCountContainer.setVisibility(View.GONE);
        viewHolder.mDetailTextLeft.setVisibility(View.GONE);
        viewHolder.mDetailTextRight.setVisibility(View.GONE);
        viewHolder.mSavedVehicleIndicator.setVisibility(View.GONE);
        viewHolder.mCompareVehicleIndicator.setVisibility(View.GONE);
        viewHolder.mSimilarVehiclesCount.setVisibility(View.GONE);
        viewHolder.mNewVehicleIndicator.setVisibility(View.GONE);
        viewHolder.mPrivateVehicleIndicator.setVisibility(View.GONE);
        viewHolder.mFeaturedBanner.setVisibility(View.GONE);
        viewHolder.mMsrpPriceFrame.setVisibility(View.GONE);
        msrpPrice.setVisibility(View.GONE);
        // Clicks are disabled on the item view itself; the adapter attaches its listener to the
        // inner search_result_item_container instead.
        itemView.setClickable(false);

        // Enforce the minimum cell height
        ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
        int height = ATApp.getApp().getResources().getDimensionPixelSize(R.dimen.dimen_vehicle_cell_min_height);
        // Only a smaller height is raised. WRAP_CONTENT is -2 and MATCH_PARENT is -1, both below
        // any positive minimum, so both become that minimum.
        if (layoutParams.height < height) {
            layoutParams.height = height;
        }
    }
}
