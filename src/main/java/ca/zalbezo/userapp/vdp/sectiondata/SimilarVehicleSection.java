/*
 * Header row whose text is the string given at construction; createViewHolder inflates the title
 * layout, and binding writes headerTitle into its text view.
 */
package ca.zalbezo.userapp.vdp.sectiondata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import ca.zalbezo.userapp.R;
import ca.zalbezo.userapp.model.vehicle.ATVehicle;
import ca.zalbezo.userapp.vdp.BaseVdpSection;
import ca.zalbezo.userapp.vdp.VdpViewType;

public class SimilarVehicleSection extends BaseVdpSection {
    private String headerTitle;

    public SimilarVehicleSection(@NonNull ATVehicle atVehicle, String headerTitle) {
        super(atVehicle, VdpViewType.SIMILAR_VEHICLE_HEADER);
        this.headerTitle = headerTitle;
    }

    /**
     * The cast assumes the holder came from this section's createViewHolder.
     */
    @Override
    public void bindSectionHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TitleViewHolder) holder).getTitleView().setText(headerTitle);
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(ViewGroup parent) {
        View inflatedView = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_vdp_similar_vehicle_title, parent, false);
        return new TitleViewHolder(inflatedView);
    }

    /**
     * Looks up the title view once, so binding only calls setText.
     */
    static class TitleViewHolder extends RecyclerView.ViewHolder {
        private TextView titleView;

        public TitleViewHolder(View itemView) {
            super(itemView);
            titleView = itemView.findViewById(R.id.ad_details_similar_vehicles_title);
        }

        public TextView getTitleView() {
            return titleView;
        }
    }
}
