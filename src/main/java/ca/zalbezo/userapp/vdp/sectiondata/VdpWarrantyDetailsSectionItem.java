/*
 * A single row that shows the vehicle's warranty details text in a view inflated from the warranty
 * layout. createViewHolder caches the text view, and bindViewHolder fills it from the vehicle each
 * time it is bound.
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
import ca.zalbezo.userapp.vdp.BaseVdpSectionItem;
import ca.zalbezo.userapp.vdp.VdpViewType;

public class VdpWarrantyDetailsSectionItem extends BaseVdpSectionItem {

    public VdpWarrantyDetailsSectionItem(final @NonNull ATVehicle vehicle) {
        super(vehicle, VdpViewType.WARRANTY_DETAILS);
    }

    @Override
    public void bindViewHolder(RecyclerView.ViewHolder holder) {
        // Holders of other types are ignored, so a mismatched view type leaves the row blank
        // rather than throwing.
        if (holder instanceof VdpWarrantyDetailsSectionViewHolder) {
            VdpWarrantyDetailsSectionViewHolder warrantyViewHolder = (VdpWarrantyDetailsSectionViewHolder) holder;
            // Set warranty details text
            warrantyViewHolder.getDetailsText().setText(this.mATVehicle.getWarrantyDetails());
        }
    }

    @Override
    public RecyclerView.ViewHolder createViewHolder(final ViewGroup parent) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.view_vdp_warranty_details, parent, false);
        return new VdpWarrantyDetailsSectionViewHolder(view);
    }

    /**
     * Looks up the details text view once per inflated view and exposes it to the section item
     * through a public getter.
     */
    public static class VdpWarrantyDetailsSectionViewHolder extends RecyclerView.ViewHolder {
        private TextView detailsText;

        public VdpWarrantyDetailsSectionViewHolder(View itemView) {
            super(itemView);
            detailsText = itemView.findViewById(R.id.warranty_details_text);
        }

        public TextView getDetailsText() {
            return detailsText;
        }
    }
}
