/*
 * Binds the listing-history header for a vehicle, which has two columns: time on lot and price
 * drop. Each column sits in its own container, and a container is hidden when its headline string
 * is empty. When the device is in French and both headlines are present, both headlines are set to
 * the medium text size if the x value from AndroidUtils.getDisplaySizeInPoint is 1080 or less. The
 * nested view holder resolves the six views once from the fair-price cell layout and exposes them
 * through static getters.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.android.ATApp;
import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.transparency.ListingHistory;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;
import ca.zalbezo.utils.AndroidUtils;
import ca.zalbezo.utils.StringHelper;

public class VdpListingHistoryHeaderSectionItem extends BaseVdpSectionItem {

    public VdpListingHistoryHeaderSectionItem(@NonNull ATVehicle atVehicle) {
        super(atVehicle, VdpViewType.LISTING_HISTORY);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder viewHolder){
        if (viewHolder instanceof VdpListingHistoryHeaderViewHolder){
            VdpListingHistoryHeaderViewHolder view = (VdpListingHistoryHeaderViewHolder) viewHolder;
            // The listing history is dereferenced directly, so the vehicle must carry one before
            // this section is bound.
            ListingHistory history = mATVehicle.getListingHistory();

            VdpListingHistoryHeaderViewHolder.getDateContainer(view).setVisibility(StringHelper.isEmpty(history.getTimeOnLot()) ? View.GONE : View.VISIBLE);
            // Texts are set even when the container is hidden, so the views always hold the
            // current vehicle's values.
            VdpListingHistoryHeaderViewHolder.getDateTitle(view).setText(history.getTimeOnLot());
            VdpListingHistoryHeaderViewHolder.getDateSubTitle(view).setText(history.getTimeOnLotText());

            VdpListingHistoryHeaderViewHolder.getDropContainer(view).setVisibility(!StringHelper.isEmpty(history.getPriceDrop()) ? View.VISIBLE : View.GONE);
            VdpListingHistoryHeaderViewHolder.getDropTitle(view).setText(history.getPriceDrop());
            VdpListingHistoryHeaderViewHolder.getDropSubTitle(view).setText(history.getPriceDropText());

            // For example, in French with both headlines set, a width of 1080 gets the medium size
            // and a width of 1440 keeps the layout's size; if either headline is empty, only one
            // column shows and no resizing happens.
            if(AndroidUtils.isFrench() && StringHelper.isNotEmpty(history.getTimeOnLot()) && StringHelper.isNotEmpty(history.getPriceDrop())){
                if(AndroidUtils.getDisplaySizeInPoint(ATApp.getApp()).x <= 1080){
                    // getDimension returns pixels, so the size is applied with COMPLEX_UNIT_PX;
                    // any other unit would scale the value a second time.
                    VdpListingHistoryHeaderViewHolder.getDateTitle(view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ATApp.getApp().getResources().getDimension(R.dimen.dimen_medium_text_size));
                    VdpListingHistoryHeaderViewHolder.getDropTitle(view).setTextSize(TypedValue.COMPLEX_UNIT_PX, ATApp.getApp().getResources().getDimension(R.dimen.dimen_medium_text_size));
                }
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {

        // attachToRoot is false because the RecyclerView attaches the row itself.
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.view_vdp_fair_price_cell, parent, false);
        return new VdpListingHistoryHeaderViewHolder(itemView);
    }

    public static class VdpListingHistoryHeaderViewHolder extends RecyclerView.ViewHolder {

        private View dateContainer;
        private TextView dateTitle;
        private TextView dateSubTitle;
        private View dropContainer;
        private TextView dropTitle;
        private TextView dropSubTitle;

        public VdpListingHistoryHeaderViewHolder(View itemView) {
            super(itemView);

            dateContainer = itemView.findViewById(R.id.fair_price_date_container);
            dateTitle = itemView.findViewById(R.id.fair_price_date_title);
            dateSubTitle = itemView.findViewById(R.id.fair_price_date_sub_title);
            dropContainer = itemView.findViewById(R.id.fair_price_drop_container);
            dropTitle = itemView.findViewById(R.id.fair_price_drop_title);
            dropSubTitle = itemView.findViewById(R.id.fair_price_drop_sub_title);
        }

        static View getDateContainer(VdpListingHistoryHeaderViewHolder viewHolder){
            return viewHolder.dateContainer;
        }

        static TextView getDateTitle(VdpListingHistoryHeaderViewHolder viewHolder){
            return viewHolder.dateTitle;
        }

        static TextView getDateSubTitle(VdpListingHistoryHeaderViewHolder viewHolder){
            return viewHolder.dateSubTitle;
        }

        static View getDropContainer(VdpListingHistoryHeaderViewHolder viewHolder){
            return viewHolder.dropContainer;
        }

        static TextView getDropTitle(VdpListingHistoryHeaderViewHolder viewHolder){
            return viewHolder.dropTitle;
        }

        static TextView getDropSubTitle(VdpListingHistoryHeaderViewHolder viewHolder){
            return viewHolder.dropSubTitle;
        }
    }
}
